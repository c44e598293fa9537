/*
 * Resolves one of five dependencies for the picture-editing presenter by integer index and returns
 * it as Any, which the caller must cast. Indices 0 to 3 map to fixed types, and every other index
 * yields SettingsStore.
 */
package pictureedit

import app.core.di.AppDependencies
import app.coroutine.continuation.ContinuationDependency
import app.coroutine2.DeleteCharacterPicture
import app.coroutine2.UpdateCharacterPicture
import app.usecase2.SettingsStore
import com.qualeren.app.presentation.book.characters.edit.gallery.EditCharacterPicturePresenter
import kotlin.jvm.internal.Reflection

/** Resolves the dependency with the given index from the DI container. */
fun EditCharacterPicturePresenter.lookupService(index: Int): Any {
	val koin = (xr.o(this).d as zw.a_2).b
	// For example, index 3 resolves UpdateCharacterPicture, and both 7 and -1 resolve
	// SettingsStore.
	return when (index) {
		0 -> koin.a(null, Reflection.getOrCreateKotlinClass(AppDependencies::class.java), null)
		1 -> koin.a(null, Reflection.getOrCreateKotlinClass(ContinuationDependency::class.java), null)
		2 -> koin.a(
				null, Reflection.getOrCreateKotlinClass(DeleteCharacterPicture::class.java), null)
		3 -> koin.a(
				null, Reflection.getOrCreateKotlinClass(UpdateCharacterPicture::class.java), null)
		else -> koin.a(
				null, Reflection.getOrCreateKotlinClass(SettingsStore::class.java), null)
	}
}
