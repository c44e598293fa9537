package signin

import androidx.fragment.app.Fragment

/**
 * Gives the sign-in code the screen it runs for, read anew on each access.
 */
interface FragmentHolder {
    val fragment: Fragment
}
