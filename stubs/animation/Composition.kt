// Stand-in for the ad SDK's bundled animation composition (an obfuscated internal that can't be had).
package animation

class Composition
