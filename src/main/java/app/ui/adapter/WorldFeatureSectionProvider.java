/*
 * Contract for any type that can return a WorldFeatureSectionElement when asked.
 */
package app.ui.adapter;

import com.qualeren.domain.model.world.WorldFeatureSectionElement;

public interface WorldFeatureSectionProvider {
    WorldFeatureSectionElement getSectionElement();
}
