package app.billing

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 18: with no store behind it, billing answers unpaid: no purchases and no products. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingManagerTest {

    @Test
    fun storeThatIsNotConnectedAnswersUnpaid() = runBlocking {
        val billing = BillingManager()
        assertEquals(emptyList<PurchaseDetails>(), billing.exec())
        assertEquals(emptyList<InAppProduct>(), billing.exec(listOf(SubscriptionProducts.monthlyProductId)))
    }
}
