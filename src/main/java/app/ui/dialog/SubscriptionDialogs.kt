/*
 * Shows two paywall dialogs, a compact subscribe prompt and one that also offers to watch an ad,
 * and fills their offer texts. Each dialog first binds the default trial at once, then starts a
 * coroutine that asks the billing service for the annual product's free trial and binds the texts
 * again with that answer. The coroutine's job belongs to the dialog and is cancelled when the
 * dialog is dismissed. loadSubscriptionOffer turns every failure except cancellation into the
 * default trial, so the dialog always has texts to show.
 */
package app.ui.dialog

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.billing.BillingManager
import app.billing.InAppProduct
import app.billing.SubscriptionProducts
import app.billing.BillingService
import app.billing.connect
import com.qualeren.app.R
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import popups.OfferState
import popups.OfferStates
import popups.TrialOffer
import androidx.viewbinding.ViewBindings
import viewbindings.SubscriptionPlanBinding
import viewbindings.SubscriptionPlanCompactBinding
import kotlin.coroutines.cancellation.CancellationException

/**
 * The subscribe button calls onSubscribe and then dismisses the dialog; the close button only
 * dismisses it.
 */
fun showSubscriptionContentDialog(context: Context, onSubscribe: () -> Unit) {
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_subscription_content, null, false)
    // Each required child is looked up by id, and a missing one throws with the resource name. The
    // header is only checked for, not kept.
    val buttonClose = ViewBindings.findChildViewById<View>(view, R.id.buttonClose) as AppCompatImageView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonClose))
    val buttonSubscribe = ViewBindings.findChildViewById<View>(view, R.id.buttonSubscribe) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonSubscribe))
    val root = view as LinearLayout
    ViewBindings.findChildViewById<View>(view, R.id.textViewDialogHeader) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewDialogHeader))
    val textViewDialogText = ViewBindings.findChildViewById<View>(view, R.id.textViewDialogText) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewDialogText))
    val binding = SubscriptionPlanCompactBinding(root, buttonClose, buttonSubscribe, textViewDialogText)

    val builder = AlertDialog.Builder(context, R.style.AppTheme_Dialog_Alert)
    builder.setView(root).setCancelable(true)
    val dialog = builder.create()

    // Days shown until the offer loads, and again if billing cannot tell: 5 when the package name
    // equals this id, 7 for any other package.
    val trialDays = if (context.packageName == "com.qualeren.app") 5 else 7

    bindSubscriptionOfferCompact(context, binding, OfferStates.DEFAULT_TRIAL, trialDays)

    buttonSubscribe.setOnClickListener {
        onSubscribe()
        dialog.dismiss()
    }

    buttonClose.setOnClickListener {
        dialog.dismiss()
    }

    // Dismissing the dialog cancels this job, which stops a load still in flight. Main.immediate
    // keeps the rebinding on the main thread.
    val job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.Main.immediate)
    dialog.setOnDismissListener {
        job.cancel(null)
    }

    // Launched before show(); the immediate dispatcher runs the coroutine at once, up to its first
    // suspension.
    scope.launch {
        bindSubscriptionOfferCompact(context, binding, loadSubscriptionOffer(context), trialDays)
    }

    dialog.show()
}

/**
 * Returns the default trial when Koin is not started, the billing service cannot be resolved or
 * connected, the query throws, or the annual product is missing. Cancellation is rethrown so that
 * a dismissed dialog's load ends.
 */
suspend fun loadSubscriptionOffer(context: Context): OfferState {
    // runCatching turns a missing Koin application or definition into null, which becomes the
    // default trial.
    val billing = runCatching {
        val application = GlobalContext.getKoinApplicationOrNull()
            ?: throw IllegalStateException("KoinApplication has not been started")
        application.koin.get<BillingService>()
    }.getOrNull() ?: return OfferStates.DEFAULT_TRIAL
    // Connects only when not yet connected, on the manager's own dispatcher. A connect that throws
    // or leaves the manager disconnected gives the default trial.
    if (!(billing as BillingManager).connected) {
        val connected = runCatching {
            val manager = billing as BillingManager
            withContext(manager.dispatcher) { manager.connect(context) }
            manager.connected
        }.getOrDefault(false)
        if (!connected) {
            return OfferStates.DEFAULT_TRIAL
        }
    }
    val products = try {
        billing.exec(listOf(SubscriptionProducts.annualProductId))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return OfferStates.DEFAULT_TRIAL
    }
    try {
        val product: InAppProduct? = products.firstOrNull { it.productId == SubscriptionProducts.annualProductId }
        // Only a positive trial length counts. A 3-day period gives TrialOffer(3); a zero or
        // absent period gives NO_TRIAL; no matching product gives DEFAULT_TRIAL.
        val trialDays = product?.freeTrialPeriod?.days?.takeIf { it > 0 }
        if (product == null) {
            return OfferStates.DEFAULT_TRIAL
        }
        return if (trialDays != null) TrialOffer(trialDays) else OfferStates.NO_TRIAL
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return OfferStates.DEFAULT_TRIAL
    }
}

/**
 * Fills the ad dialog's header and button. A TrialOffer shows its own days, NO_TRIAL uses the
 * texts without a trial, and DEFAULT_TRIAL puts fullPrice into the trial texts.
 */
fun bindSubscriptionOffer(
    context: Context,
    binding: SubscriptionPlanBinding,
    state: OfferState,
    fullPrice: Int
) {
    val button = binding.textViewOfferButton
    val header = binding.textViewOfferHeader
    if (state is TrialOffer) {
        val days = state.days.toString()
        header.text = context.getString(R.string.subscription_offer_header_message_2, days)
        button.text = context.getString(R.string.subscription_start_trial, days)
        return
    }
    if (state == OfferStates.NO_TRIAL) {
        header.text = context.getString(R.string.subscription_offer_header_message_4)
        button.text = context.getString(R.string.subscription_start)
        return
    }
    // Any state other than the three known ones throws, as an exhaustive when would.
    if (state != OfferStates.DEFAULT_TRIAL) {
        throw NoWhenBranchMatchedException()
    }
    header.text = context.getString(
        R.string.subscription_offer_header_message_2,
        fullPrice.toString()
    )
    button.text = context.getString(
        R.string.subscription_start_trial,
        fullPrice.toString()
    )
}

/**
 * Works like bindSubscriptionOffer, but with the compact dialog's header strings.
 */
fun bindSubscriptionOfferCompact(
    context: Context,
    binding: SubscriptionPlanCompactBinding,
    state: OfferState,
    fullPrice: Int
) {
    val button = binding.textViewOfferButton as AppCompatTextView
    val header = binding.textViewOfferHeader as AppCompatTextView
    if (state is TrialOffer) {
        val days = state.days.toString()
        header.text = context.getString(R.string.subscription_offer_header_message_1, days)
        button.text = context.getString(R.string.subscription_start_trial, days)
        return
    }
    if (state == OfferStates.NO_TRIAL) {
        header.text = context.getString(R.string.subscription_offer_header_message_3)
        button.text = context.getString(R.string.subscription_start)
        return
    }
    if (state != OfferStates.DEFAULT_TRIAL) {
        throw NoWhenBranchMatchedException()
    }
    header.text = context.getString(
        R.string.subscription_offer_header_message_1,
        fullPrice.toString()
    )
    button.text = context.getString(
        R.string.subscription_start_trial,
        fullPrice.toString()
    )
}

/**
 * Like the compact dialog, plus a watch-ad button that calls onWatch and then dismisses the
 * dialog.
 */
fun showAdDialog(context: Context, onSubscribe: () -> Unit, onWatch: () -> Unit) {
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_show_ad, null, false)
    val buttonClose = ViewBindings.findChildViewById<View>(view, R.id.buttonClose) as AppCompatImageView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonClose))
    val buttonSubscribe = ViewBindings.findChildViewById<View>(view, R.id.buttonSubscribe) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonSubscribe))
    val buttonWatchAd = ViewBindings.findChildViewById<View>(view, R.id.buttonWatchAd) as FrameLayout?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonWatchAd))
    val root = view as LinearLayout
    ViewBindings.findChildViewById<View>(view, R.id.textViewDialogHeader) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewDialogHeader))
    val textViewDialogText = ViewBindings.findChildViewById<View>(view, R.id.textViewDialogText) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewDialogText))
    val binding = SubscriptionPlanBinding(root, buttonClose, buttonSubscribe, buttonWatchAd, textViewDialogText)

    val builder = AlertDialog.Builder(context, R.style.AppTheme_Dialog_Alert)
    builder.setView(root).setCancelable(true)
    val dialog = builder.create()

    val trialDays = if (context.packageName == "com.qualeren.app") 5 else 7

    bindSubscriptionOffer(context, binding, OfferStates.DEFAULT_TRIAL, trialDays)

    buttonSubscribe.setOnClickListener {
        onSubscribe()
        dialog.dismiss()
    }

    buttonClose.setOnClickListener {
        dialog.dismiss()
    }

    buttonWatchAd.setOnClickListener {
        onWatch()
        dialog.dismiss()
    }

    // Same lifecycle as the compact dialog: dismissing the dialog cancels the offer load.
    val job = SupervisorJob()
    val scope = CoroutineScope(job + Dispatchers.Main.immediate)
    dialog.setOnDismissListener {
        job.cancel(null)
    }

    scope.launch {
        bindSubscriptionOffer(context, binding, loadSubscriptionOffer(context), trialDays)
    }

    dialog.show()
}
