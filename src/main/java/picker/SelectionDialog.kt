package picker

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The bottom sheet the editors pick a character, a relation type or a picture layout from.
 */
class SelectionDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
