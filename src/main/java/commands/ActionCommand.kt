package commands

import arguments.ActionArgs

/** A navigation the screen runs by name ("actionAppSettings": the app's system settings). */
class ActionCommand(val action: String, val args: ActionArgs)
