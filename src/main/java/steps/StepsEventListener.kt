package steps

import com.qualeren.domain.model.enums.BookStepType

/** What a step row reports: the row tapped, or swiped to clear the step. */
interface StepsEventListener {
    fun onStepSelected(stepType: BookStepType)

    fun onClearStep(stepType: BookStepType)
}
