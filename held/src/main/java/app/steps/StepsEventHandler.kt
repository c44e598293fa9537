package app.steps

import app.files.Notification2
import app.files.StepEdge
import app.files.SummaryKind
import navigation.createRecordFor
import com.qualeren.app.ui.fragment.book.steps.StepsFragment
import com.qualeren.app.ui.fragment.book.steps.StepsInfoFragment
import com.qualeren.domain.model.enums.BookStepType

class StepsEventHandler(private val fragment: StepsFragment, private val kind: Int) :
    Function2<BookStepType, Any, Unit> {
    override fun invoke(step: BookStepType, event: Any) {
        // Kind 0 ignores the event and maps the step type to a notification category. Other kinds
        // ignore the step type unless the event is a click.
        when (kind) {
            0 -> when (step) {
                // The four summary steps map to SUMMARY_1 through SUMMARY_4 in this order.
                BookStepType.SUMMARY_URL_PARTNER -> fragment.presenter.postStepEvent(
                    Notification2.SUMMARY,
                    SummaryKind.SUMMARY_1
                )
                BookStepType.SUMMARY_TWO_AI -> fragment.presenter.postStepEvent(
                    Notification2.SUMMARY,
                    SummaryKind.SUMMARY_2
                )
                BookStepType.SUMMARY_FILE -> fragment.presenter.postStepEvent(
                    Notification2.SUMMARY,
                    SummaryKind.SUMMARY_3
                )
                BookStepType.SUMMARY_USER -> fragment.presenter.postStepEvent(
                    Notification2.SUMMARY,
                    SummaryKind.SUMMARY_4
                )
                // All three character steps post the same CHARACTERS/SUMMARY_1 pair.
                BookStepType.CHARACTER -> fragment.presenter.postStepEvent(
                    Notification2.CHARACTERS,
                    SummaryKind.SUMMARY_1
                )
                BookStepType.CHARACTER_SUMMARY -> fragment.presenter.postStepEvent(
                    Notification2.CHARACTERS,
                    SummaryKind.SUMMARY_1
                )
                BookStepType.CHARACTER_CATEGORY -> fragment.presenter.postStepEvent(
                    Notification2.CHARACTERS,
                    SummaryKind.SUMMARY_1
                )
                // Only SCENE_1 and SCENE_3 post a scene event; other step types post nothing.
                BookStepType.SCENE_1 -> fragment.presenter.postStepEvent(
                    Notification2.SCENES,
                    SummaryKind.SUMMARY_1
                )
                BookStepType.SCENE_3 -> fragment.presenter.postStepEvent(
                    Notification2.SCENES,
                    SummaryKind.SUMMARY_1
                )
                else -> {}
            }

            else -> when (event) {
                // Opens the info screen for the clicked step, passed under the "STEP" key.
                StepEdge.CLICK -> fragment.showBook(
                    createRecordFor(
                        StepsInfoFragment::class,
                        "STEP" to step
                    )
                )
                else -> {}
            }
        }
    }
}
