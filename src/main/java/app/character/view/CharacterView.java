/*
 * Declares what a character screen can be asked to do: show a character with its pictures and
 * appearance, list characters and pictures, show relations to groups and books, open dialogs and
 * the image picker, and report progress, errors and notifications. It adds these calls to those
 * inherited from PresenterView and BookView, and CharacterViewState implements the whole contract.
 */
package app.character.view;

import app.book.support.PresenterView;
import app.book.ui.BookView;

import com.qualeren.domain.model.Book;
import com.qualeren.domain.model.BookCharacter;
import com.qualeren.domain.model.BookGroup;
import com.qualeren.domain.model.RemoteFile;
import com.qualeren.domain.model.enums.PictureAppearance;

import java.util.List;

public interface CharacterView extends PresenterView, BookView {

	/**
	 * Interface fields are implicitly public, static and final, so this is one shared
	 * CharacterViewCompanion.INSTANCE reachable through the interface type.
	 */
	CharacterViewCompanion Companion = CharacterViewCompanion.INSTANCE;

	void showCharacter(BookCharacter character, boolean avatar, boolean isMine, List picturesList, PictureAppearance startAppearance);

	void showCharacters(List data);

	void showAppearance(PictureAppearance appearance);

	void forceNameInput();

	void showAdAvatarDialog();

	void showProgress();

	void vibrate();

	void setLoading(boolean loading);

	void showDialogNeedSubscribe();

	void showRemoteFile(RemoteFile file);

	void tryAddCharacterPicture();

	void dismissDialog();

	void showNotification(String message, boolean success);

	void showAdSchemeDialog();

	void showPictureList(List data);

	void showImagePicker();

	void onShowImagePicker();

	void showError(String message);

	void showRelations(List<BookGroup> parents, List<Book> children, BookCharacter current);

	void showPictureAppearance(PictureAppearance appearance);

	void collapseMotionLayout();

	void showMakeCharacterUniqueDialog();
}
