package com.qualeren.app.account

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Parcel
import android.text.Spanned
import android.text.style.ClickableSpan
import app.billing.BillingManager
import app.billing.BillingService
import app.billing.PurchaseDetails
import app.prefs.AppPreferences
import app.subscriptions.InactiveSubscriptionFragment
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.ui.AppActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import com.qualeren.app.BackendServerRule
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Collections

/** Job 18, from AppActivity through the library's settings: billing answers unpaid, the plans screen offers the annual plan first, and the inactive-subscription screen sends the user to the store's subscriptions; a store whose setup succeeds leaves the activity's billing connected and ready, and the user still unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SubscriptionsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun unpaidUserIsSentToTheStoreSubscriptionsPage() {
        assertEquals(emptyList<PurchaseDetails>(), runBlocking { GlobalContext.get().get<BillingService>().exec() })

        runBlocking { backend.signIn("unpaid@example.org") }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        StartTest.openSettings(activity).binding.subscriptionInfo.performClick()
        idleUntil { StartTest.screen(activity) is InactiveSubscriptionFragment }
        val screen = StartTest.screen(activity) as InactiveSubscriptionFragment

        // The header and the four benefit pages.
        assertEquals(5, screen.fastAdapter.itemCount)
        val message = screen.binding.activeMessage.text as Spanned
        message.getSpans(0, message.length, ClickableSpan::class.java).single().onClick(screen.binding.activeMessage)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://play.google.com/store/account/subscriptions", opened.dataString)
    }

    // The header and four benefit pages; the annual plan is the one checked.
    @Test
    fun thePlansScreenOffersTheAnnualPlanFirst() {
        val storeCalls = installStore()
        runBlocking { backend.signIn("plans@example.org") }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        StartTest.goOnline(activity)
        StartTest.openSettings(activity).binding.buttonOpenSubscriptions.performClick()
        idleUntil { StartTest.screen(activity) is SubscriptionsFragment }
        val screen = StartTest.screen(activity) as SubscriptionsFragment
        assertEquals(5, screen.binding.slider.adapter!!.itemCount)
        assertTrue(screen.binding.checkBoxAnnual.isChecked)
        assertFalse(screen.binding.checkBoxMonthly.isChecked)

        // Once connected the prices are asked of the store (getSkuDetailsExtraParams, 901); then Continue asks
        // again for the plans' products, Restore for the purchases (getPurchasesExtraParams, 11); the store
        // answers OK with nothing, and the user stays unpaid.
        assertTrue(idleUntil { 901 in storeCalls })
        storeCalls.clear()
        screen.binding.buttonContinue.performClick()
        assertTrue(idleUntil { 901 in storeCalls })
        screen.binding.restorePurchaseButton.performClick()
        assertTrue(idleUntil { 11 in storeCalls })
        assertFalse(GlobalContext.get().get<AppPreferences>().isSubscribed.get())
    }

    @Test
    fun aStoreThatSetsUpLeavesBillingConnectedAndTheUserUnpaid() {
        installStore()
        val billing = Robolectric.buildActivity(AppActivity::class.java).setup().get().billingManager as BillingManager
        assertTrue(idleUntil { billing.connected })
        assertTrue(billing.ready)
        assertEquals(emptyList<PurchaseDetails>(), runBlocking { billing.exec() })
    }

    /** A store on the device that answers every call with "OK" and nothing else; the codes of the calls it gets. */
    private fun installStore(): MutableList<Int> {
        val calls = Collections.synchronizedList(mutableListOf<Int>())
        val app = RuntimeEnvironment.getApplication()
        val store = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        val bind = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage(store.packageName)
        shadowOf(app.packageManager).addResolveInfoForIntent(bind, ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = store.packageName; name = store.className } })
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = true.also { calls += code; reply?.run { writeNoException(); writeInt(0) } }
        })
        return calls
    }
}
