/*
 * Dismisses the AlertDialog it receives and then asks the presenter to delete the section captured
 * at construction. Kind 0 and every other kind run identical code, so kind has no effect on
 * behavior.
 */
package app.ui.world

import com.qualeren.app.ui.fragment.book.world.WorldFeatureSectionsFragment
import com.qualeren.domain.model.world.WorldFeatureSection
import androidx.appcompat.app.AlertDialog

class WorldFeatureSectionDialogAction(private val fragment: WorldFeatureSectionsFragment, private val section: WorldFeatureSection, private val kind: Int) : Function1<Any?, Unit> {
   override fun invoke(p1: Any?) {
      when (kind) {
   0 -> { (p1 as AlertDialog).dismiss()
                        fragment.presenter.deleteSection(section)
                        }

   else -> { (p1 as AlertDialog).dismiss()
                        fragment.presenter.deleteSection(section)
                        }
   }
   }
}
