/*
 * Onboarding presenter that gets five collaborators lazily from Koin and keeps a writable book
 * starting as Book.NEW.
 */
package com.qualeren.app.presentation.onboarding

import views.OnboardingView
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.Book
import auth.AuthRepository
import books.BookRepository
import analytics.AnalyticsTracker
import resources.ResourceProvider
import preferences.PreferenceStorage
import moxy.InjectViewState
import org.koin.core.component.inject

/**
 * Moxy pairs this with OnboardingPresenter$$ViewStateProvider, so view commands pass through
 * OnboardingViewState.
 */
@InjectViewState
class OnboardingPresenter : BasePresenter<OnboardingView>() {

	/**
	 * Koin resolves these on first access, so Koin must be started before any is read.
	 */
	private val authRepository by inject<AuthRepository>()
	private val bookRepository by inject<BookRepository>()
	private val analyticsTracker by inject<AnalyticsTracker>()
	private val resourceProvider by inject<ResourceProvider>()
	private val preferenceStorage by inject<PreferenceStorage>()

	var book = Book.NEW

}
