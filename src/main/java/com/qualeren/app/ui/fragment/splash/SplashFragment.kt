package com.qualeren.app.ui.fragment.splash

import android.os.Bundle
import android.view.View
import app.binding.FragmentSplashBinding
import app.splash.SplashAnimatorListener
import app.splash.SplashBindingInflater
import app.splash2.SplashView
import app.ui.base.BaseFragment
import com.qualeren.app.presentation.splash.SplashPresenter
import moxy.presenter.InjectPresenter

/**
 * The first screen: plays the logo animation while SplashPresenter gets ready, then the presenter
 * routes on.
 */
class SplashFragment : BaseFragment<FragmentSplashBinding>(), SplashView {

    @InjectPresenter
    lateinit var presenter: SplashPresenter

    override val bindingInflater = SplashBindingInflater

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The animation's end (or cancel) stands for the config being ready, see
        // SplashAnimatorListener.
        binding.lottieViewSplash.addAnimatorListener(SplashAnimatorListener(this, 0))
        binding.lottieViewSplash.playAnimation()
    }

    override fun navigateAfterDelay(j: Long) {
        view?.postDelayed({ proceedIfReady() }, j)
    }

    override fun showData() {
        binding?.lottieViewSplash?.playAnimation()
    }

    /**
     * The wait for ads is over: tell the presenter, which navigates once the config is in too.
     */
    fun proceedIfReady() {
        presenter.adsReady = true
        presenter.proceedIfReady()
    }
}
