/*
 * View action carrying a typed name, which may be null, and its EditBookColorData type.
 */
package app.event

import app.dispatch3.ViewAction
import app.ui.editbookcolor.EditBookColorData

class TypedNameEvent(val name: String?, val type: EditBookColorData) : ViewAction()
