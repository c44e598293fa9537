/*
 * Receives step events from the step list and, by kind, either posts a presenter event naming a
 * book tab and summary kind (kind 0) or opens the step info screen for the step (any other kind).
 * Both listener methods feed into invoke; selecting passes StepEdge.CLICK and clearing passes Unit
 * as the event.
 */
package app.steps

import app.files.BookTab
import app.files.StepEdge
import com.qualeren.app.utils.SummaryTab as SummaryKind
import navigation.createRecordFor
import steps.StepsEventListener
import com.qualeren.app.ui.fragment.book.steps.StepsFragment
import com.qualeren.app.ui.fragment.book.steps.StepsInfoFragment
import com.qualeren.domain.model.enums.BookStepType

class StepsEventHandler(private val fragment: StepsFragment, private val kind: Int) :
    Function2<BookStepType, Any, Unit>, StepsEventListener {
    // The step row reports a tap as a click on its step.
    override fun onStepSelected(stepType: BookStepType) = invoke(stepType, StepEdge.CLICK)

    /**
     * Clearing sends Unit, which the non-zero kind ignores because only StepEdge.CLICK navigates;
     * kind 0 ignores the event and reacts to the step type alone.
     */
    override fun onClearStep(stepType: BookStepType) = invoke(stepType, Unit)

    override fun invoke(step: BookStepType, event: Any) {
        when (kind) {
            // The summary steps map in order to SUMMARY_1 through SUMMARY_4, so EXTENDED_SUMMARY
            // posts SUMMARY with SUMMARY_4.
            0 -> when (step) {
                BookStepType.IDEA -> fragment.presenter.postStepEvent(
                    BookTab.SUMMARY,
                    SummaryKind.SUMMARY_1
                )
                BookStepType.SHORT_DESCRIPTION -> fragment.presenter.postStepEvent(
                    BookTab.SUMMARY,
                    SummaryKind.SUMMARY_2
                )
                BookStepType.SUMMARY -> fragment.presenter.postStepEvent(
                    BookTab.SUMMARY,
                    SummaryKind.SUMMARY_3
                )
                BookStepType.EXTENDED_SUMMARY -> fragment.presenter.postStepEvent(
                    BookTab.SUMMARY,
                    SummaryKind.SUMMARY_4
                )
                // All three character steps post the same target, CHARACTERS with SUMMARY_1, so
                // the presenter cannot tell them apart.
                BookStepType.CHARACTERS_LIST -> fragment.presenter.postStepEvent(
                    BookTab.CHARACTERS,
                    SummaryKind.SUMMARY_1
                )
                BookStepType.CHARACTER_DESCRIPTIONS -> fragment.presenter.postStepEvent(
                    BookTab.CHARACTERS,
                    SummaryKind.SUMMARY_1
                )
                BookStepType.DETAILED_CHARACTER_DESCRIPTIONS -> fragment.presenter.postStepEvent(
                    BookTab.CHARACTERS,
                    SummaryKind.SUMMARY_1
                )
                // Only SCENES_LIST and SCENE_DESCRIPTIONS post a scene event; other step types post nothing.
                BookStepType.SCENES_LIST -> fragment.presenter.postStepEvent(
                    BookTab.SCENES,
                    SummaryKind.SUMMARY_1
                )
                BookStepType.SCENE_DESCRIPTIONS -> fragment.presenter.postStepEvent(
                    BookTab.SCENES,
                    SummaryKind.SUMMARY_1
                )
                else -> {}
            }

            else -> when (event) {
                // The tapped step is passed under the key STEP, unlike the toolbar click, which
                // passes null.
                StepEdge.CLICK -> fragment.showBook(
                    StepsInfoFragment::class.createRecordFor(
                        "STEP" to step
                    )
                )
                else -> {}
            }
        }
    }
}
