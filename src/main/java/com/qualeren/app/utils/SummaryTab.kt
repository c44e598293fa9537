/*
 * Four tab values passed through a Parcel as the constant's name and read back with valueOf.
 */
package com.qualeren.app.utils

import android.os.Parcel
import android.os.Parcelable

enum class SummaryTab : Parcelable {
  SUMMARY_1,
  SUMMARY_2,
  SUMMARY_3,
  SUMMARY_4;

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SummaryTab> =
      object : Parcelable.Creator<SummaryTab> {
        override fun createFromParcel(parcel: Parcel): SummaryTab {
          // Throws if the read string is null or names no constant, so renaming a constant breaks
          // reading older parcels.
          return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SummaryTab?> {
          return arrayOfNulls(size)
        }
      }
  }
}
