package callbacks

import androidx.fragment.app.Fragment

/** Hands the biography row the screen that shows it (kind 1: the character screen). */
class BiographyCallback(val target: Fragment, val kind: Int)
