package app.util3

import java.io.InputStream

/** Reads one element of a queue file: its bytes come from [inputStream], [dataLength] of them. */
fun interface ElementReader {
    fun read(inputStream: InputStream, dataLength: Int)
}
