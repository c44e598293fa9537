package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentActivity, which the file and image pickers
 * (com.kbeanie:multipicker, built before AndroidX and not jetified here) name as the type of a
 * fragment's activity; on AndroidX that is androidx's FragmentActivity.
 */
public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
