// Stand-ins for the ad SDK's bundled animation parser's inputs (obfuscated internals that can't be had).
package shapes

class LinearShape

class RadialShape
