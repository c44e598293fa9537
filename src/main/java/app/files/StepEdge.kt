package app.files

/** What a step row reports to its handler: a tap on the step. */
enum class StepEdge {
    CLICK
}
