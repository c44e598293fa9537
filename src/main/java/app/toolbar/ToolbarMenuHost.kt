package app.toolbar

import android.view.Window
import androidx.appcompat.widget.Toolbar

/** A screen's toolbar and the window callback its menus report to. */
interface ToolbarMenuHost {
    val toolbar: Toolbar
    val windowCallback: Window.Callback
}
