/*
 * Runs the subscription purchase screen: a slider of one header and four feature items, annual and
 * monthly plan buttons, a continue button and a restore button. onCreate starts a billing setup
 * job (SubscriptionsSetupCoroutine kind 2) in the fragment's lifecycleScope. Kind 1, which runs
 * after view creation, and the restore path both wait for that job before touching billing.
 * Continue shows progress and runs kind 0. onDestroy ends the billing client connection. Dialog
 * callbacks and the back arrow all go through onRefresh, which does nothing while the progress
 * view is visible.
 */
package com.qualeren.app.ui.fragment.settings.subscriptions

import dialogs.showDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import app.util.AppUtils
import app.billing.BillingManager
import app.billing.PurchaseDetails
import app.billing.SubscriptionProducts
import app.binding.FragmentSubscriptionsBinding as SubscriptionsBinding
import app.subscriptions.SubscriptionsBindingInflater
import com.qualeren.app.R
import com.qualeren.app.presentation.settings.subscriptions.SubscriptionsPresenter
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import dialog.DialogAction
import dialog.DialogType
import insets.applyInsets
import app.ui.adapter.SubscriptionFeatureItem
import app.ui.adapter.SubscriptionHeaderItem
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import app.ui.dialog.showSubscriptionDialog
import app.subscriptions2.SubscriptionsView
import app.subscriptions2.restoreSubscription
import app.subscriptions.SubscriptionsSetupCoroutine
import moxy.presenterScope

class SubscriptionsFragment : BaseFragment<SubscriptionsBinding>(), SubscriptionsView {

    private val screen: (LayoutInflater, ViewGroup?, Boolean) -> SubscriptionsBinding = SubscriptionsBindingInflater

    /**
     * Built once, on first access, under a lock, and shared by every billing step and by
     * onDestroy.
     */
    val billingManager: BillingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BillingManager()
    }

    @InjectPresenter
    lateinit var presenter: SubscriptionsPresenter

    /**
     * Null until onCreate sets it. Every await uses job?.await(), which skips waiting while it is
     * null.
     */
    private var job: Deferred<*>? = null
    /**
     * Starts at 0, and a click on the monthly button sets it to 1.
     */
    var selectedPosition = 0
    var monthlyPrice: String = ""
    var yearlyPrice: String = ""
    var lifetimePrice: String = ""

    /** Whether the billing manager's connection (job) left it ready. */
    val isBillingReady: Deferred<Boolean> by lazy { lifecycleScope.async { job?.await(); billingManager.ready } }

    private val itemAdapter: ItemAdapter<GenericItem> by lazy { ItemAdapter<GenericItem>() }
    /**
     * Both adapters are lazy and FastAdapter wraps this itemAdapter, so items added to itemAdapter
     * show in the slider.
     */
    private val fastAdapter: FastAdapter<GenericItem> by lazy { FastAdapter.with(itemAdapter) }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> SubscriptionsBinding get() = screen

    override fun showProgress() {
        binding.progressView.show(false)
    }

    override fun hideProgress() {
        binding.progressView.hide(false)
    }

    override fun showDialogRestored(details: PurchaseDetails) {
        when (details.productId) {
            SubscriptionProducts.monthlyProductId, SubscriptionProducts.annualProductId -> {
                // Only the monthly and annual product ids show a dialog; any other restored id
                // does nothing. Closing the dialog runs onRefresh.
                showSubscriptionDialog(requireContext(), R.string.subscription_restored, null) {
                    onRefresh()
                }
            }
        }
    }

    override fun showDialogPurchased(details: PurchaseDetails) {
        showSubscriptionDialog(requireContext(), R.string.congratulations, R.string.successful_purchase) {
            onRefresh()
        }
    }

    override fun showNowInAppGallery() {
        // Both actions, cancel and go, only call onRefresh.
        showDialog(requireContext(), DialogType.DEFAULT, getString(R.string.app_gallery_dialog_title),
            getString(R.string.app_gallery_dialog_description), false,
            listOf(DialogAction(getString(R.string.app_gallery_dialog_cancel)) { onRefresh() },
                DialogAction(getString(R.string.app_gallery_dialog_go_to_app_gallery)) { onRefresh() }))
    }

    fun selectFirstPlan() {
        // This is 3 dp in pixels. At 480 dpi, 480 / 160 = 3, giving 9 px.
        // At 420 dpi, 420 / 160 = 2.625, giving 7 px.
        binding.annualButton.strokeWidth = AppUtils.dpToPx(requireContext(), 3f).toInt()
        // Only the annual side is set here; onViewCreated clears the monthly stroke and check.
        binding.checkBoxAnnual.isChecked = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The billing manager connects (SubscriptionsSetupCoroutine's other kind). onViewCreated
        // and onResume await this job.
        job = lifecycleScope.async { SubscriptionsSetupCoroutine(this@SubscriptionsFragment, 2).run() }
    }

    override fun onDestroy() {
        // The safe call skips ending the connection when billingClient is null. This runs before
        // super.onDestroy.
        billingManager.billingClient?.endConnection()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.applyInsets(bottom = true)
        binding.toolbar.constraintRoot.applyInsets(top = true)
        // The progress view is hidden first, because onRefresh returns early while it is visible.
        hideProgress()
        binding.toolbar.headerView.text = getString(R.string.pro_plan_label_inactive)
        with(binding.toolbar.buttonToolbarLeft) {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_back)
            // The back arrow goes through onRefresh, so it is ignored while progress is shown.
            setOnClickListener { onRefresh() }
        }
        selectFirstPlan()
        binding.monthlyButton.strokeWidth = 0
        binding.checkBoxMonthly.isChecked = false
        binding.annualButton.setOnClickListener { selectFirstPlan() }
        binding.monthlyButton.setOnClickListener { selectedPosition = 1 }
        binding.buttonContinue.setOnClickListener {
            // Progress is shown before kind 0 starts, which also makes onRefresh return early
            // until it is hidden again.
            showProgress()
            viewLifecycleOwner.lifecycleScope.launch { SubscriptionsSetupCoroutine(this@SubscriptionsFragment, 0).run() }
        }
        // The restore runs in the view's scope and is cancelled if the view is destroyed first.
        binding.restorePurchaseButton.setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { restorePurchase() } }
        viewLifecycleOwner.lifecycleScope.launch {
            // Kind 1 waits for the onCreate setup job, or runs at once if job is null.
            job?.await()
            SubscriptionsSetupCoroutine(this@SubscriptionsFragment, 1).run()
        }
        binding.subscriptionDescriptionTextView.text = getString(R.string.annual_subscription_description_1, "5")
        binding.slider.adapter = fastAdapter
        binding.dotsIndicator.setViewPager2(binding.slider)
        // One header is followed by four feature cards, each with its own drawable, header and
        // text.
        itemAdapter.add(SubscriptionHeaderItem(1))
        itemAdapter.add(SubscriptionFeatureItem(R.drawable.bg_slider_ad, R.string.benefits_header_1, R.string.benefits_text_1, 1))
        itemAdapter.add(SubscriptionFeatureItem(R.drawable.bg_slider_gallery, R.string.benefits_header_2, R.string.benefits_text_2, 1))
        itemAdapter.add(SubscriptionFeatureItem(R.drawable.bg_slider_world, R.string.benefits_header_3, R.string.benefits_text_3, 1))
        itemAdapter.add(SubscriptionFeatureItem(R.drawable.bg_slider_cover, R.string.benefits_header_4, R.string.benefits_text_4, 1))
    }

    override fun onResume() {
        super.onResume()
        // Each resume hides the progress view, so onRefresh works again.
        hideProgress()
        viewLifecycleOwner.lifecycleScope.launch {
            job?.await()
        }
    }

    /**
     * The held CoroutineLambda2 kind 20: the newest active purchase of the two plans restored
     * (PurchaseBlock 2, which no file holds, taken for SubscriptionRestoreCoroutine's restore).
     */
    private suspend fun restorePurchase() {
        // isBillingReady is lazy. The first call waits for the setup job and reads
        // billingManager.ready, and later calls reuse that result. When it is false, nothing is
        // restored.
        if (!isBillingReady.await()) return
        val productIds = listOf(SubscriptionProducts.annualProductId, SubscriptionProducts.monthlyProductId)
        // Keeps valid purchases of the two plans and takes the newest by purchaseTime. For
        // example, annual at 1000 and monthly at 2000 picks monthly. No match gives null.
        val latest = billingManager.exec().filter { it.isValid && productIds.contains(it.productId) }.maxByOrNull { it.purchaseTime }
        // restoreSubscription runs in the presenter's scope, so it outlives the view's scope.
        if (latest != null) presenter.presenterScope.launch { presenter.restoreSubscription(latest) }
    }

    /** The prices' last step (SubscriptionsSetupCoroutine 1); fragment_subscriptions has no third plan to fill. */
    fun refreshPrices() {}

    override fun onRefresh() {
        // Returns without refreshing while the progress view is visible.
        if (binding.progressView.isVisible) return
        super.onRefresh()
    }
}
