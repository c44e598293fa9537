/*
 * Shows one language in the app's language chooser. The DEFAULT entry shows the theme_default
 * string resource; every other language shows its localizedName. The indicator is visible for the
 * selected entry and invisible otherwise. itemId is the language's id widened to Long.
 * createBinding requires two children and throws with the name of the first one missing.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.LanguageBinding
import com.qualeren.app.R
import com.qualeren.domain.model.enums.Language
import app.ui.base.BaseItem
import app.ui.binding.context

/**
 * Элемент выбора языка приложения
 */
class LanguageItem constructor(
    val language: Language,
    val selected: Boolean) : BaseItem<ViewBinding>() {

    //region Item properties
    override var itemId = language.id.toLong()
    //endregion

    //region Item public properties
    override val layoutId = R.id.languageItem
    //endregion

    //region Item overridden methods
    override fun bind(viewBinding: ViewBinding, payloads: List<Any>) {
        val binding = viewBinding as LanguageBinding
        with(binding) {
            super.bind(viewBinding, payloads)
            // DEFAULT is the only value that reads its label from a resource; the rest use the
            // enum's own localized name.
            textViewName.text = if (language == Language.DEFAULT)
                context.getString(R.string.theme_default)
            else
                language.localizedName
            // INVISIBLE rather than GONE keeps the indicator's width, so names line up whether or
            // not a row is selected.
            if (selected)
                imageViewIndicator.visibility = View.VISIBLE
            else
                imageViewIndicator.visibility = View.INVISIBLE
        }
    }

    /**
     * id follows the lookup order, so the exception names the first missing child.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.item_language, parent, false)
        // Идентификатор последнего искомого представления для сообщения об ошибке
        var id = R.id.imageViewIndicator
        val imageViewIndicator = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.imageViewIndicator)
        if (imageViewIndicator != null) {
            id = R.id.textViewName
            val textViewName = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.textViewName)
            if (textViewName != null) {
                return LanguageBinding(root as LinearLayout, imageViewIndicator, textViewName)
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    //endregion
}
