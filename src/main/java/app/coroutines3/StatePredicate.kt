package app.coroutines3

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import kotlin.jvm.internal.Lambda

class StatePredicate(
  arity: Int,
  val _idx: Int,
) : Lambda<Any>(arity), (Any?) -> Any {
  /**
   * Index 0 accepts every target; any other index rejects changes from a mouse.
   */
  override fun invoke(target: Any?): Any = when (_idx) {
    0 -> true
    else -> (target as PointerInputChange).type != PointerType.Mouse
  }

  companion object {
    @JvmField
    val ALWAYS_TRUE = StatePredicate(1, 0)

    @JvmField
    val TYPE_IS_NOT_TWO = StatePredicate(1, 1)
  }
}
