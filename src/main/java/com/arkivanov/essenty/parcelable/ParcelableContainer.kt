package com.arkivanov.essenty.parcelable

import android.os.Parcelable
import kotlin.reflect.KClass

/**
 * A holder for a single [Parcelable] object.
 */
interface ParcelableContainer : Parcelable {

    /**
     * Consumes the contained [Parcelable] object and returns it.
     *
     * @param clazz a [KClass] instance of a Parcelable object.
     * @return a [Parcelable] object if any, otherwise null.
     */
    fun <T : Parcelable> consume(clazz: KClass<out T>): T?
}
