package app.bundle

import android.os.Bundle
import android.os.Parcel
import app.state.BundleState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParcelableMapTest {

    // Saved state travels as a ParcelableMap; what its CREATOR reads back must be what
    // writeToParcel wrote, entry by entry.
    @Test
    fun entriesSurviveAParcel() {
        val first = Bundle().apply { putString("name", "Draft") }
        val second = Bundle().apply { putInt("order", 3) }
        val parcel = Parcel.obtain()
        ParcelableMap(hashMapOf("first" to first, "second" to second)).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val read = ParcelableMap.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(setOf("first", "second"), read.map.keys)
        assertEquals("Draft", (read.map["first"] as Bundle).getString("name"))
        assertEquals(3, (read.map["second"] as Bundle).getInt("order"))
    }

    // A holder made from state saved across a parcel holds the saved entries again.
    @Test
    fun aHolderTakesTheSavedEntriesBack() {
        val parcel = Parcel.obtain()
        BundleState(null).apply { parcelable = ParcelableMap(hashMapOf("first" to Bundle().apply { putString("name", "Draft") })) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)

        val holder = StateHolder(BundleState.CREATOR.createFromParcel(parcel))
        parcel.recycle()

        assertEquals("Draft", (holder.stateMap["first"] as Bundle?)?.getString("name"))
    }
}
