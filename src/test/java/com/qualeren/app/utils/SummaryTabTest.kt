/*
 * Checks that a SummaryTab written to a Parcel is carried as its name string and that CREATOR
 * reads that string back as the same constant.
 */
package com.qualeren.app.utils

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SummaryTabTest {

    @Test
    fun parcelCarriesTheTabByName() {
        val parcel = Parcel.obtain()
        SummaryTab.SUMMARY_3.writeToParcel(parcel, 0)
        // Reading starts where writing ended, so the position is rewound to 0 before each read.
        parcel.setDataPosition(0)
        assertEquals("SUMMARY_3", parcel.readString())
        parcel.setDataPosition(0)
        assertEquals(SummaryTab.SUMMARY_3, SummaryTab.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
