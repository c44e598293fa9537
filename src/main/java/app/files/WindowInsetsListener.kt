/*
 * Handles window insets in one of two ways chosen by the variant. Both ways return the insets
 * unchanged, so they are not consumed here.
 */
package app.files

import android.view.View
import android.view.WindowInsets
import app.binding.SwitchableLayoutBinding
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment

class WindowInsetsListener(
    private val target: Any,
    private val variant: Int
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsets
    ): WindowInsets {
        when (variant) {
            0 -> {
                // Variant 0 expects a SwitchableLayoutBinding. It sets the root's bottom padding
                // to the system window bottom inset and keeps the current start, top and end
                // padding.
                val binding = target as SwitchableLayoutBinding
                val backgroundPaddingStart = binding.linearRoot.paddingStart
                binding.linearRoot.setPaddingRelative(
                    backgroundPaddingStart,
                    binding.linearRoot.paddingTop,
                    binding.linearRoot.paddingEnd,
                    insets.systemWindowInsetBottom
                )
                return insets
            }

            else -> {
                // Other variants expect an EditSceneFragment and only ask it to recompute the
                // editor's minimum height.
                val fragment = target as EditSceneFragment
                fragment.updateEditorMinHeight()
                return insets
            }
        }
    }
}
