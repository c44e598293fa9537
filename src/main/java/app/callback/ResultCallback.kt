package app.callback

/**
 * What a FilePicker reports: the paths of the files it took in, or why it could not take them.
 */
interface ResultCallback {

    fun onResult(list: ArrayList<*>?)

    fun onError(str: String?)
}
