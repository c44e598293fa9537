/*
 * Acts as both a TabLayoutMediator tab-configuration strategy and an r13 callback, sharing the two
 * captured values a and b. As a strategy it expects a WorldFeature and a WorldFeatureFragment and
 * titles each tab from the feature's section at that position. As r13 it expects oe_2 and fk5 and
 * forwards them with the argument to si0.a.
 */
package app.dispatch4

import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import com.qualeren.domain.model.enums.world.WorldFeatureSectionType
import com.qualeren.domain.model.world.WorldFeature
import com.qualeren.domain.model.world.WorldFeatureSection
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy as l_2
import com.google.android.material.tabs.TabLayout.Tab as h
import yads.fk5
import yads.oe_2
import yads.qe_2
import yads.r13
import yads.si0

class SectionTitleBinder(
    private val a: Any?,
    private val b: Any?,
) : l_2, r13 {

    /** Sets the tab title of the section at [p2]; blank titles of built-in sections fall back to the type's name. */
    override fun onConfigureTab(p1: h, p2: Int) {
        val feature = a as WorldFeature
        val fragment = b as WorldFeatureFragment
        val section: WorldFeatureSection? = feature.sections.getOrNull(p2)
        // A missing section yields a null title. A non-custom section with a blank title gets its
        // type's string resource. A custom section keeps its title as is, even when blank.
        val title = if (section?.worldFeatureSectionType != WorldFeatureSectionType.CUSTOM) {
            section?.let { s -> s.title?.let { if (it.isBlank()) fragment.getString(s.worldFeatureSectionType.nameResId) else it } }
        } else {
            section?.title
        }
        p1.text = title
    }

    override fun invoke(p1: Any?) {
        si0.a(a as oe_2, b as fk5, p1 as qe_2)
    }
}
