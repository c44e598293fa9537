package com.qualeren.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.qualeren.domain.model.enums.AppTheme

/**
 * Модель настроек пользователя.
 * Содержит параметры: выбранная тема приложения и включена ли вибрация.
 * Реализует Parcelable.
 */
data class UserSettings(
    val theme: AppTheme,
    val vibrate: Boolean,
    // Premium and the subscription's end (epoch ms) as the sync stores them; SettingsManager fills them.
    val isPremium: Boolean = false,
    val expirationDate: Long = 0L,

    ) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int)  {
        // Written in the order createFromParcel reads them back; theme goes by enum name, so
        // renaming an AppTheme constant makes valueOf throw on read.
        dest.writeString(theme.name)
        // Stored as 1 or 0; any nonzero value reads back as true.
        dest.writeInt(if (vibrate) 1 else 0)
    }

    class Creator : Parcelable.Creator<UserSettings> {
        override fun createFromParcel(parcel: Parcel): UserSettings {
            return UserSettings(
                AppTheme.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UserSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSettings> = Creator()
    }
}
