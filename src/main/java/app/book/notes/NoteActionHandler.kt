/*
 * Untyped three-argument callback that does one of two unrelated jobs depending on mode. Mode 0
 * casts the fragment to NotesFragment and, when the first argument is 3, drives the refresh icon's
 * fade, spin and tint from the slide offset. Any other mode casts it to SceneFragment and
 * navigates to EditSceneFragment with a newly built Scene. Each argument is cast for its mode, so
 * a caller that passes the wrong types gets a ClassCastException.
 */
package app.book.notes

import app.screens.ScreenFactory
import android.content.res.ColorStateList
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Router
import com.qualeren.app.databinding.FragmentNotesBinding
import app.scenes.SceneFragment
import app.util.AppUtils
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.notes.NotesFragment
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import com.qualeren.domain.model.Scene

class NoteActionHandler(
   val fragment: Fragment,
   val mode: Int
) : (Any?, Any?, Any?) -> Any {
   override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any {
      when(mode) {
         0 -> {
            val target = fragment as NotesFragment
            val position = o1 as Int?
            val slideOffset = o2 as Float?
            o3 as Boolean

            if (position == 3) {
               val refreshIcon = (target.binding!! as FragmentNotesBinding).refreshIcon
               // A null offset counts as 0, which hides the icon; an offset of 0.5 gives alpha 0.5
               // and a 180 degree turn.
               refreshIcon.alpha = slideOffset ?: 0.0f
               refreshIcon.rotation = (slideOffset ?: 0.0f) * 360.0f
               // Only an offset of exactly 1.0 switches the tint to the accent colour, so any pull
               // short of full stays dark.
               val tint = if (slideOffset == 1.0f) R.color.colorAccent else R.color.colorTextDark
               (target.binding!! as FragmentNotesBinding).refreshIcon.imageTintList = ColorStateList.valueOf(
                  target.resources.getColor(tint, target.requireActivity().theme)
               )
            }
         }
         else -> {
            val target = fragment as SceneFragment
            val id = o1 as Long
            val name = o2 as String
            val bookId = o3 as Int
            (target.sceneDependency.value as Router).navigateTo(
               ScreenFactory.create(EditSceneFragment::class,
                  Pair("SCENE", Scene(
                     bookId = id,
                     order = bookId,
                     createTimestamp = AppUtils.getNtpTimeMillis(),
                     editTimestamp = AppUtils.getNtpTimeMillis(),
                     bookName = name
                  )),
                  Pair("BOOK_NAME", name)
               )
            )
         }
      }
      // Always returns Unit to meet the Any result of the function type.
      return Unit
   }
}
