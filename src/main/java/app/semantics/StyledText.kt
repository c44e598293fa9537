package app.semantics

/** A text with its style; PropertyMerger merges two of them field by field. */
data class StyledText(val text: Any?, val style: Any?)
