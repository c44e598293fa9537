/*
 * Shows one line of text, taken from a string resource through the given fragment, centred in a
 * box 56 dp tall with 5 dp of start padding. The text uses the active or inactive colour depending
 * on the flag. Content is an extension on AnimatedVisibilityScope, so it can only be called inside
 * an AnimatedVisibility block.
 */
package app.book.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.qualeren.app.ui.fragment.book.BookFragment

class AnimatedTextContent(
    private val isActive: Boolean,
    private val activeColor: Color,
    private val inactiveColor: Color,
    private val fragment: BookFragment,
    private val resId: Int
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        Box(
            modifier = Modifier
                .height(56.dp)
                .padding(start = 5.dp),
            contentAlignment = Alignment.Center
        ) {
            // The colour is fixed when the object is built, so changing it needs a new instance.
            val color = (if (isActive) activeColor else inactiveColor)
            Text(
                color = color,
                text = fragment.getString(resId)
            )
        }
    }
}
