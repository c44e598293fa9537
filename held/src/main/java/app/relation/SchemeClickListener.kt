/*
 * Routes clicks on the relation scheme screen by an action code fixed at construction. 0 resets
 * highlighting and the stage in the WebView, 1 and 2 show or hide the legend, and 3 requests
 * scheme data with saving. Any other code pushes the relation types into the page and asks it for
 * the scheme image string. Every branch reads fragment.binding with !!, so a click after the
 * binding is cleared throws a NullPointerException.
 */
package app.relation

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.coroutines.CoroutineLambda
import app.util.hide
import app.util.show
import com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme.RelationSchemeFragment
import com.qualeren.data.storage.entity.RelationFeatureTypeMapper
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SchemeClickListener(
    fragment: RelationSchemeFragment,
    action: Int
) : View.OnClickListener {

    private val fragment: RelationSchemeFragment
    private val action: Int
    init {
        this.fragment = fragment
        this.action = action
    }

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.binding!!.webView.evaluateJavascript("resetHighlighting()", null)
                fragment.binding!!.webView.evaluateJavascript("resetStage()", null)
                fragment.highlightResetEvent()
            }
            1 -> {
                fragment.binding!!.layoutLegend.show()
            }
            2 -> {
                fragment.binding!!.layoutLegend.hide()
            }
            3 -> {
                fragment.requestSchemeData(saveData = true)

            }
            else -> {
                // Any code other than 0 to 3, for example 4, lands here. Unlike 3, it requests
                // scheme data without saving and shows progress first.
                fragment.requestSchemeData(saveData = false)
                fragment.showProgress()
                fragment.highlightResetEvent()
                // relationTypes stays null until RelationTypesCallback fills it. Gson then writes
                // null as the text null, so the call becomes updateCharactersRelationsTypes(null).
                val relationTypes = fragment.relationTypes?.map { RelationFeatureTypeMapper.toEntity(it) }
                val json = Gson().toJson(relationTypes)
                fragment.binding!!.webView.evaluateJavascript("updateCharactersRelationsTypes($json)", null)
                fragment.binding!!.webView.evaluateJavascript("getSchemeImageString()", null)
                fragment.lifecycleScope.launch(Dispatchers.IO, block = CoroutineLambda(fragment, 8))
            }
        }
    }
}
