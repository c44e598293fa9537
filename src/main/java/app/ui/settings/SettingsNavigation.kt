package app.ui.settings

import app.commands.AppView
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** The settings' view opens [screen] over itself (AppViewState hands showBookDetails on). */
fun AppView.navigate(screen: FragmentScreen) = showBookDetails(screen)
