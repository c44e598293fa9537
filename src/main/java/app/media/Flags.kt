package app.media

import android.util.SparseBooleanArray

/** A set of int flags, built once by a flags builder from the keys it was given. */
class Flags(val flags: SparseBooleanArray)
