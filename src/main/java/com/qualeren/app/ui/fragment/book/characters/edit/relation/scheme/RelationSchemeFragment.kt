/*
 * Shows a character's relations scheme as a web page in a WebView, with a legend list of relation
 * types beside it. onCreate passes the character and book ids to the presenter, and the
 * presenter's call to showTitledMessage builds the page URL and loads it. The page and the
 * fragment talk both ways. The fragment pulls data with evaluateJavascript: relation types on
 * every resume, and scheme data on pause and on refresh, where refresh takes the export path. The
 * page calls back through the "android" interface when an image is ready or highlighting is reset.
 * populateLegend builds the legend from the shared relationTypes and highlight fields.
 */
package com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.relation.scheme.RelationSchemePresenter
import com.qualeren.data.network.model.UserModel
import com.qualeren.domain.model.RelationFeatureType
import com.qualeren.app.databinding.FragmentRelationSchemeBinding as RelationSchemeBinding
import app.relation.RelationSchemeBindingFactory
import app.gallery.GalleryItemDecoration
import adapterdiff.updateItems as updateProperty
import adapterfactory.createAdapter
import insets.applyInsets as applySystemInsets
import app.ui.adapter.TypedItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.ActionCallback
import listadapter.BookListAdapter
import moxy.presenter.InjectPresenter
import moxy.presenterScope
import org.koin.android.ext.android.inject
import app.prefs.AppPreferences
import app.presentation.relationscheme.RelationSchemeView
import app.relation.FragmentWebViewClient
import app.relation.RelationTypesCallback
import app.relation.SchemeValueCallback

class RelationSchemeFragment : BaseFragment<RelationSchemeBinding>(), RelationSchemeView {

    companion object {

        private const val CHARACTER_ID = "CHARACTER_ID"
        private const val BOOK_ID = "BOOK_ID"

        /**
         * Stores both ids in the arguments bundle, which outlives recreation of the fragment;
         * onCreate reads them back by the same keys.
         */
        fun newInstance(characterId: Long, bookId: Long) =
                RelationSchemeFragment().apply {
                    arguments = Bundle()
                            .apply {
                                putLong(CHARACTER_ID, characterId)
                                putLong(BOOK_ID, bookId)
                            }
                }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RelationSchemeBinding =
        RelationSchemeBindingFactory::inflate

    @Suppress("DEPRECATION")
    @InjectPresenter
    lateinit var presenter: RelationSchemePresenter

    private val userPreferences: AppPreferences by inject()

    lateinit var itemAdapter: ItemAdapter<GenericItem>
    lateinit var adapter: BookListAdapter

    /**
     * Current highlight, passed to every legend item; highlightResetEvent sets it back to empty.
     */
    var highlight = ""
    /**
     * populateLegend leaves the legend untouched while this is null.
     */
    var relationTypes: ArrayList<RelationFeatureType>? = null

    fun hideProgress() {
        binding.progressWall.visibility = View.GONE
        binding.progressView.hide(false)
    }

    /**
     * Shows the covering wall and the progress indicator together; hideProgress undoes both.
     */
    fun showProgress() {
        binding.progressWall.visibility = View.VISIBLE
        binding.progressView.show(false)
    }

    /**
     * Asks the loaded page to run getSchemeData() and hands the result to SchemeValueCallback
     * along with isExport, which is false when the fragment pauses and true on refresh.
     */
    fun requestSchemeData(isExport: Boolean) =
            try {
                binding.webView.evaluateJavascript(
                        "getSchemeData()",
                        SchemeValueCallback(this, isExport)
                )
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

    /**
     * Runs getCharactersRelationsTypesData() in the page and sends the result to
     * RelationTypesCallback; an exception from the call is logged rather than rethrown.
     */
    fun requestRelationTypes() =
            try {
                binding.webView.evaluateJavascript(
                        "getCharactersRelationsTypesData()",
                        RelationTypesCallback(this)
                )
            } catch (e: Exception) {
                Log.e("ERROR:RELATION::", e.message.toString())
            }

    /**
     * Both ids go to the presenter inside its own presenterScope, not the fragment's lifecycle
     * scope; a missing argument reads as 0 from getLong.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val characterId = requireArguments().getLong(CHARACTER_ID)
        val bookId = requireArguments().getLong(BOOK_ID)
        presenter.presenterScope.launch {
            presenter.attachCharacterAndBookId(characterId, bookId)
        }
    }

    /**
     * Relation types are requested again on every resume, so the callback gets page data each time
     * the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        try {
            requestRelationTypes()
        } catch (e: Exception) {
        }
    }

    /**
     * Scheme data is requested, not for export, before super.onPause, while the view and the
     * WebView are still in place.
     */
    override fun onPause() {
        requestSchemeData(false)
        super.onPause()
    }

    override fun showMessage(subtitle: String) {
        binding.toolbar.subHeaderView.apply {
            text = subtitle
            visibility = View.VISIBLE
        }
    }

    @SuppressLint("NonConstantResourceId", "SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The container is padded for the bottom system inset and the toolbar root for the top
        // one.
        binding.container.applySystemInsets(bottom = true)
        binding.toolbar.constraintRoot.applySystemInsets(top = true)

        val toolbar = binding.toolbar
        toolbar.headerView.text = getString(R.string.relations_scheme)
        toolbar.headerView.visibility = View.VISIBLE

        toolbar.buttonToolbarLeft.visibility = View.VISIBLE
        toolbar.buttonToolbarLeft.setImageResource(R.drawable.ic_back)
        toolbar.buttonToolbarLeft.setOnClickListener { _ -> presenter.backClicked() }

        toolbar.buttonToolbarRight.visibility = View.VISIBLE
        toolbar.buttonToolbarRight.setImageResource(R.drawable.ic_share)
        toolbar.buttonToolbarRight.setOnClickListener { _ -> presenter.shareClicked() }

        toolbar.headerView.isSelected = true
        toolbar.subHeaderView.isSelected = true
        binding.webView.webViewClient = FragmentWebViewClient(this, 0)
        WebView.setWebContentsDebuggingEnabled(false)
        // JavaScript must be on for the evaluateJavascript calls and the "android" interface to
        // work; DOM storage is turned on for the page's own storage.
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            defaultTextEncodingName = "utf-8"
        }
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        // Exposes this fragment to the page as window.android. Only the methods marked
        // @JavascriptInterface, onImageReady and highlightResetEvent, can be called from the page.
        // The object is seen by pages loaded after this call, such as the one from
        // showTitledMessage.
        binding.webView.addJavascriptInterface(this, "android")
        binding.buttonHideLegend.setOnClickListener { binding.layoutLegend.visibility = View.GONE }

        showProgress()

        // The adapter must exist before populateLegend runs, because populateLegend writes into
        // itemAdapter and reading the lateinit before this point would throw.
        itemAdapter = ItemAdapter<GenericItem>()
        adapter = itemAdapter.createAdapter()
        binding.legendRecycler.layoutManager = LinearLayoutManager(binding.legendRecycler.context)
        binding.legendRecycler.adapter = adapter

        binding.legendRecycler.addItemDecoration(
                GalleryItemDecoration(
                        requireContext(),
                        R.dimen.baseline_grid_tiny,
                        true
                )
        )

        // Clears the highlighting and resets the stage in the page, then runs highlightResetEvent
        // itself, the same path the page uses, to empty highlight and rebuild the legend.
        binding.buttonResetScheme.setOnClickListener {
            binding.webView.evaluateJavascript("resetHighlighting()", null)
            binding.webView.evaluateJavascript("resetStage()", null)
            highlightResetEvent()
        }

        binding.buttonShowLegend.setOnClickListener { binding.layoutLegend.visibility = View.VISIBLE }
    }

    /**
     * Turns each relation type into a TypedItem that carries the current highlight, then hands the
     * list to itemAdapter; when relationTypes is null it returns without touching the list.
     */
    override fun populateLegend() {
        val types = relationTypes ?: return
        val texts = types.map { TypedItem(it, highlight, ActionCallback(this, 9)) }
        itemAdapter.updateProperty(texts)
    }

    /**
     * The page calls this with the scheme image as a base64 string, which may be null; the
     * presenter gets it on the IO dispatcher, off the JavaScript thread.
     */
    @JavascriptInterface
    fun onImageReady(base64: String?) {
        lifecycleScope.launch(Dispatchers.IO) {
            presenter.onImageSourceReceived(base64)
        }
    }

    @JavascriptInterface
    fun highlightResetEvent() {
        // Cleared at once on the calling thread, before the legend rebuild below reads it.
        highlight = ""
        // Called from the JavaScript thread, so the legend is refreshed on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            populateLegend()
        }
    }

    /**
     * Builds the scheme URL and loads it with an auth header. In night mode with user id 42, the
     * result is schemeUrl followed by ?theme=dark&header=<encoded title>&subheader=<encoded
     * subtitle>&user_id=42. Because the theme part starts with ?, schemeUrl is expected to have no
     * query of its own.
     */
    @SuppressLint("StringFormatMatches")
    override fun showTitledMessage(header: String, schemeUrl: String) {
        val title = getString(R.string.exported_scheme_title, header)

        val subTitle = getString(R.string.exported_scheme_subtitle)
        val userId = (userPreferences.store.get() as UserModel?)?.id
        val theme =
            if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) "?theme=dark" else "?theme=light"
        // Uri.encode percent-encodes the localized texts, so spaces and symbols in them cannot
        // break the query string.
        val titleParam = "&header=${Uri.encode(title)}"
        val subHeaderParam = "&subheader=${Uri.encode(subTitle)}"
        val userIdParam = "&user_id=$userId"

        val url = schemeUrl + theme + titleParam + subHeaderParam + userIdParam

        // Passing true drops the disk-cached files as well, so the page is fetched anew rather
        // than served from the cache.
        binding.webView.clearCache(true)

        // The token is sent as "JWT <token>" in the Authorization header, given as extra headers
        // for this load request.
        val headers: Map<String, String> = mapOf("Authorization" to "JWT ${userPreferences.authToken.get()}")

        binding.webView.loadUrl(
            url,
            headers
        )
    }


    /**
     * Refresh sends the scheme data down the export path, with isExport set to true.
     */
    override fun onRefresh() {
        requestSchemeData(true)
    }
}
