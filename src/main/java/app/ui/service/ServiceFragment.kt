/*
 * Shows the about-service screen. onViewCreated applies insets, colours the navigation bar, sets
 * up the toolbar's back button, fills in the version text and wires three text buttons. Every
 * click goes to a ServiceClickListener whose index, 0 to 3, picks exit, privacy policy, terms or
 * the developed-by link.
 */
package app.ui.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.base.BaseFragment
import com.qualeren.app.R
import app.binding.FragmentServiceBinding
import extensions.setNavigationBarColor
import insets.applyInsets
import java.util.Locale

class ServiceFragment : BaseFragment<FragmentServiceBinding>() {

    /**
     * ServiceBindingFactory supplies the binding, so every view used below must be among the IDs
     * that factory requires.
     */
    public override val bindingInflater: Function3< LayoutInflater, ViewGroup?, Boolean, FragmentServiceBinding> =
        ServiceBindingFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.content.applyInsets(bottom = true)
        binding.toolbar.constraintRoot.applyInsets(top = true)
        setNavigationBarColor(R.color.navigationBarColorExtra)

        binding.toolbar.apply {
            headerView.setText(R.string.about_service)
            buttonToolbarLeft.apply {
                isVisible = true
                setImageResource(R.drawable.ic_back)
                setOnClickListener(ServiceClickListener(this@ServiceFragment, 0))
            }
        }

        // The version text comes from fixed literals, formatted with the default locale; for
        // example, it reads v 3.6.5 (351).
        binding.textViewVersion.text = String.format(Locale.getDefault(), "v %s (%d)%s", "3.6.5", 351, "")
        binding.politicButton.setOnClickListener(
            ServiceClickListener(
                this@ServiceFragment,
                1
            )
        )
        binding.userConfirmButton.setOnClickListener(
            ServiceClickListener(
                this@ServiceFragment,
                2
            )
        )
        binding.buttonDevelopedBy.setOnClickListener(
            ServiceClickListener(
                this@ServiceFragment,
                3
            )
        )
    }
}
