package com.qualeren.app.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.listeners.FieldTextWatcher
import app.tasks.DispatchRunnable

class UndoableEditText(context: Context, attributeSet: AttributeSet) :
        AppCompatEditText(context, attributeSet) {

    var currentText = ""
    val undoStack = ArrayList<String>()
    val redoStack = ArrayList<String>()
    /**
     * Handler bound to the main thread's looper.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var listener: DispatchRunnable? = null

    init {
        addTextChangedListener(FieldTextWatcher(this, 8))
    }

    /**
     * Does nothing when undoStack is empty. Otherwise the current text goes onto redoStack, the
     * last undo entry is restored, and the cursor moves to its end.
     */
    fun undo() {
        // The step kept once typing paused is the shown text: the one under it is restored, and
        // stays on top, as a pause after it would keep it (so that pause clears no redo step).
        if (undoStack.size > 1 && undoStack.last() == currentText) undoStack.removeAt(undoStack.size - 1)
        if (undoStack.isNotEmpty()) {
            redoStack.add(currentText)
            currentText = undoStack.last()
            setText(currentText)
            setSelection(currentText.length)
        }
    }

    /**
     * Mirror of undo(), with the two stacks swapped.
     */
    fun redo() {
        if (redoStack.isNotEmpty()) {
            currentText = redoStack.removeAt(redoStack.size - 1)
            undoStack.add(currentText)
            setText(currentText)
            setSelection(currentText.length)
        }
    }
}
