package com.qualeren.app.account

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import app.billing.BillingService
import app.billing.PurchaseDetails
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 18, from AppActivity through the library's settings: billing answers unpaid, the plans screen offers the annual plan first, and the inactive-subscription screen sends the user to the store's subscriptions. */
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
    }
}
