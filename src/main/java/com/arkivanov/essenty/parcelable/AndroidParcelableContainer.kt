/*
 * Keeps one Parcelable inside a Bundle under a single key so it can be parceled, and hands it out
 * once through consume.
 */
package com.arkivanov.essenty.parcelable

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlin.reflect.KClass

internal class AndroidParcelableContainer(
    bundle: Bundle?,
) : ParcelableContainer {

    private var bundle: Bundle? = bundle
    private var parcelable: Parcelable? = null

    /**
     * The Bundle's class loader is set from clazz before reading, so the stored type can be
     * unparceled. A parcelable that is already held is returned without reading the Bundle.
     */
    override fun <T : Parcelable> consume(clazz: KClass<out T>): T? {
        val result = parcelable
            ?: bundle?.let {
                it.classLoader = clazz.java.classLoader
                it.getParcelable<Parcelable>(KEY)
            }

        // Both sources are cleared here, so a second consume returns null.
        this.parcelable = null

        this.bundle = null

        @Suppress("UNCHECKED_CAST")
        return result as T?
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the held parcelable wrapped under KEY, or else the original Bundle, which may be
        // null.
        dest.writeBundle(parcelable?.let { bundleOf(KEY to it) } ?: bundle)
    }

    companion object {
        private const val KEY = "key"

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<AndroidParcelableContainer> {
            override fun createFromParcel(source: Parcel): AndroidParcelableContainer =
                AndroidParcelableContainer(source.readBundle(AndroidParcelableContainer::class.java.classLoader))

            override fun newArray(size: Int): Array<AndroidParcelableContainer?> = arrayOfNulls(size)
        }
    }
}
