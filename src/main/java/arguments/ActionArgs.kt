package arguments

/** The argument of an [commands.ActionCommand]: the code of the screen that asked. */
class ActionArgs(val requestCode: Int)
