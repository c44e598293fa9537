// Stand-ins for the gallery loaders below API 33 (see stubs/loaders/MediaLoader.kt).
package legacyloaders

import loaders.MediaLoader

class LegacyPhotoLoader : MediaLoader()

class LegacyVideoLoader : MediaLoader()
