package app.cache

/** Glide's pooled resource (recycle() gives it back). */
typealias Resource = com.bumptech.glide.load.engine.Resource<*>
