package files

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

/**
 * Puts [bitmap] into the shared pictures with [description] and gives its content address, or
 * null when the store refuses it.
 */
@Suppress("DEPRECATION")
fun Context.bitmapToShareUri(bitmap: Bitmap, description: String): Uri? =
    MediaStore.Images.Media.insertImage(contentResolver, bitmap, description, description)?.let(Uri::parse)

/**
 * Offers the picture at [uri] to the apps that take an image.
 */
fun Context.shareImage(uri: Uri) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("image/*")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
