package navigation

import com.github.terrakok.cicerone.androidx.FragmentScreen

private const val RELATION_SCHEME = "com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme.RelationSchemeFragment"

/**
 * The relation scheme of the book the characters screen shows (opened by its class name: the
 * scheme screen waits on its web page's helpers).
 */
fun SchemeScreen(): FragmentScreen = FragmentScreen(RELATION_SCHEME) { factory ->
    factory.instantiate(FragmentScreen::class.java.classLoader!!, RELATION_SCHEME)
}
