package com.qualeren.app.ui.fragment.settings.subscriptions

import dialogs.showDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragment
import app.billing.BillingManager
import billing.GoogleBillingManager
import app.billing.PurchaseDetails
import app.billing.SubscriptionProducts
import bindings.SubscriptionsBinding
import com.qualeren.app.R
import com.qualeren.app.presentation.settings.subscriptions.SubscriptionsPresenter
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import app.filter.ItemAdapter
import dialog.DialogAction
import dialog.DialogType
import app.media.TypedHolder
import insets.updateInsetMargins
import app.ui.adapter.SubscriptionFeatureItem
import app.ui.adapter.SubscriptionHeaderItem
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import app.ui.dialog.showSubscriptionDialog
import app.subscriptions2.SubscriptionsView
import support.FastAdapterProvider

class SubscriptionsFragment : BaseFragment<SubscriptionsBinding>(), SubscriptionsView {

    private val screen: (LayoutInflater, ViewGroup?, Boolean) -> SubscriptionsBinding = SubscriptionsBinding::inflate

    /**
     * Created on first access and needs a context, so it must not be touched before the fragment
     * is attached.
     */
    private val billingManager: BillingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GoogleBillingManager(requireContext())
    }

    @InjectPresenter
    lateinit var presenter: SubscriptionsPresenter

    private var job: Deferred<*>? = null
    private var selectedPosition = 0
    private var monthlyPrice: String = ""
    private var yearlyPrice: String = ""
    private var lifetimePrice: String = ""

    private val itemAdapter: ItemAdapter<GenericItem> by TypedHolder(28)
    private val fastAdapter: FastAdapter<GenericItem> by FastAdapterProvider { FastAdapter.with(itemAdapter) }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> SubscriptionsBinding {
        return screen
    }

    override fun showProgress() {
        binding.progressView.show(false)
    }

    override fun hideProgress() {
        binding.progressView.hide(false)
    }

    /**
     * Only the monthly and annual product ids show the restored dialog. Any other id shows
     * nothing.
     */
    override fun showDialogRestored(details: PurchaseDetails) {
        when (details.productId) {
            SubscriptionProducts.monthlyProductId, SubscriptionProducts.annualProductId -> {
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
        showDialog(requireContext(), DialogType.DEFAULT, getString(R.string.app_gallery_dialog_title),
            getString(R.string.app_gallery_dialog_description), false,
            listOf(DialogAction(getString(R.string.app_gallery_dialog_cancel)) { onRefresh() },
                DialogAction(getString(R.string.app_gallery_dialog_go_to_app_gallery)) { onRefresh() }))
    }

    fun selectFirstPlan() {
        // This is 3 dp in pixels, using integer division. At 480 dpi, 480 / 160 = 3, giving 9 px.
        // At 420 dpi, 420 / 160 = 2, giving 6 px.
        binding.cardFirstPlan.strokeWidth = (3.0f * (requireContext().resources.displayMetrics.densityDpi / 160)).toInt()
        binding.checkFirstPlan.isChecked = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The async only touches billingManager, which forces its creation. onViewCreated and
        // onResume await this job.
        job = lifecycleScope.async { billingManager }
    }

    override fun onDestroy() {
        (billingManager as GoogleBillingManager).billingClient?.endConnection()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutContent.updateInsetMargins(bottom = true)
        binding.toolbar.toolbarLayout.updateInsetMargins(top = true)
        hideProgress()
        binding.toolbar.headerView.text = getString(R.string.pro_plan_label_inactive)
        with(binding.toolbar.buttonToolbarLeft) {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_back)
            setOnClickListener { onRefresh() }
        }
        // Every view creation resets the cards to the first plan checked and the second unchecked.
        // selectedPosition is left as it was, starting at 0.
        selectFirstPlan()
        binding.cardSecondPlan.strokeWidth = 0
        binding.checkSecondPlan.isChecked = false
        binding.cardFirstPlan.setOnClickListener { selectFirstPlan() }
        // These two clicks only record selectedPosition. They do not change card stroke or check
        // state.
        binding.cardSecondPlan.setOnClickListener { selectedPosition = 1 }
        binding.buttonThirdPlan.setOnClickListener { selectedPosition = 2 }
        // Showing progress also blocks back navigation until hideProgress runs.
        binding.buttonSubscribe.setOnClickListener { showProgress() }
        viewLifecycleOwner.lifecycleScope.launch {
            job?.await()
        }
        binding.textDescription.text = getString(R.string.annual_subscription_description_1, "5")
        binding.viewPager.adapter = fastAdapter
        binding.pageIndicator.setViewPager2(binding.viewPager)
        // One header page followed by four feature pages. The page indicator follows viewPager.
        itemAdapter.add(SubscriptionHeaderItem(1))
        itemAdapter.add(SubscriptionFeatureItem(R.drawable.bg_slider_ad, R.string.benefits_header_1, R.string.benefits_text_1, 1))
        itemAdapter.add(SubscriptionFeatureItem(R.drawable.bg_slider_gallery, R.string.benefits_header_2, R.string.benefits_text_2, 1))
        itemAdapter.add(SubscriptionFeatureItem(R.drawable.bg_slider_world, R.string.benefits_header_3, R.string.benefits_text_3, 1))
        itemAdapter.add(SubscriptionFeatureItem(R.drawable.bg_slider_cover, R.string.benefits_header_4, R.string.benefits_text_4, 1))
    }

    override fun onResume() {
        super.onResume()
        // Hiding progress on resume lets back navigation work again after returning to this
        // screen.
        hideProgress()
        viewLifecycleOwner.lifecycleScope.launch {
            job?.await()
        }
    }

    override fun onRefresh() {
        // Back is ignored while progressView is visible.
        if (binding.progressView.isVisible) return
        super.onRefresh()
    }
}
