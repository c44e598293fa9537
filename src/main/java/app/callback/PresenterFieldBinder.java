/*
 * Creates and injects presenters for a fixed set of Moxy fragments, using one PresenterField
 * subclass whose presenterKind number picks the pair. providePresenter builds a new presenter of
 * the kind's type. bind writes a presenter into the presenter field of the matching fragment type,
 * casting both of its arguments. The two switches share one numbering from 0 to 28 plus a default,
 * so kind 3, for example, means SettingsPresenter in one and SettingsFragment in the other.
 */
package app.callback;

import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter;
import com.qualeren.app.presentation.book.characters.edit.appearance.EditAppearancePresenter;
import com.qualeren.app.presentation.book.characters.edit.gallery.AddCharacterPicturePresenter;
import com.qualeren.app.presentation.book.characters.edit.gallery.EditCharacterPicturePresenter;
import com.qualeren.app.presentation.book.characters.edit.image.CropImagePresenter;
import com.qualeren.app.presentation.book.characters.edit.personality.EditPersonalityPresenter;
import com.qualeren.app.presentation.book.characters.edit.relation.edit.EditRelationPresenter;
import com.qualeren.app.presentation.book.characters.edit.relation.scheme.RelationSchemePresenter;
import com.qualeren.app.presentation.book.characters.edit.relation.type.EditRelationTypePresenter;
import com.qualeren.app.presentation.book.characters.edit.relation.type.RelationTypesPresenter;
import com.qualeren.app.presentation.book.edit.EditBookPresenter;
import com.qualeren.app.presentation.book.edit.color.EditBookColorPresenter;
import com.qualeren.app.presentation.book.edit.cover.BookCoverPresenter;
import com.qualeren.app.presentation.book.notes.NotesPresenter;
import com.qualeren.app.presentation.book.notes.tags.NoteTagsPresenter;
import com.qualeren.app.presentation.book.scenes.edit.EditSceneContainerPresenter;
import com.qualeren.app.presentation.book.scenes.edit.EditScenePresenter;
import com.qualeren.app.presentation.book.scenes.tags.EditSceneTagPresenter;
import com.qualeren.app.presentation.book.scenes.tags.SceneTagsPresenter;
import com.qualeren.app.presentation.search.SearchPresenter;
import com.qualeren.app.presentation.settings.SettingsPresenter;
import com.qualeren.app.presentation.settings.profile.ProfilePresenter;
import com.qualeren.app.presentation.settings.profile.changeEmail.ChangeEmailPresenter;
import com.qualeren.app.presentation.settings.profile.changeEmail.EmailConfirmationPresenter;
import com.qualeren.app.presentation.settings.profile.delete.DeleteProfilePresenter;
import com.qualeren.app.presentation.settings.subscriptions.SubscriptionsPresenter;
import com.qualeren.app.presentation.settings.theme.ThemesPresenter;
import com.qualeren.app.presentation.share.SharingPresenter;
import com.qualeren.app.presentation.splash.SplashPresenter;
import com.qualeren.app.presentation.survey.SurveyFormDialogPresenter;
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment;
import com.qualeren.app.ui.fragment.book.characters.edit.appearance.EditAppearanceFragment;
import com.qualeren.app.ui.fragment.book.characters.edit.gallery.AddCharacterPictureFragment;
import com.qualeren.app.ui.fragment.book.characters.edit.gallery.EditCharacterPictureFragment;
import com.qualeren.app.ui.fragment.book.characters.edit.image.CropImageFragment;
import com.qualeren.app.ui.fragment.book.characters.edit.personality.EditPersonalityFragment;
import com.qualeren.app.ui.fragment.book.characters.edit.relation.edit.EditRelationFragment;
import com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme.RelationSchemeFragment;
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.EditRelationTypeFragment;
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.RelationTypesFragment;
import com.qualeren.app.ui.fragment.book.edit.EditBookFragment;
import com.qualeren.app.ui.fragment.book.edit.color.EditBookColorFragment;
import com.qualeren.app.ui.fragment.book.edit.cover.BookCoverFragment;
import com.qualeren.app.ui.fragment.book.notes.NotesFragment;
import com.qualeren.app.ui.fragment.book.notes.tags.NoteTagsFragment;
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneContainerFragment;
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment;
import com.qualeren.app.ui.fragment.book.scenes.tags.EditSceneTagFragment;
import com.qualeren.app.ui.fragment.book.scenes.tags.SceneTagsFragment;
import com.qualeren.app.ui.fragment.search.SearchFragment;
import com.qualeren.app.ui.fragment.settings.SettingsFragment;
import com.qualeren.app.ui.fragment.settings.profile.ProfileFragment;
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.ChangeEmailFragment;
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.EmailConfirmationFragment;
import com.qualeren.app.ui.fragment.settings.profile.delete.DeleteProfileFragment;
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment;
import com.qualeren.app.ui.fragment.settings.theme.ThemesFragment;
import com.qualeren.app.ui.fragment.share.SharingFragment;
import com.qualeren.app.ui.fragment.splash.SplashFragment;
import com.qualeren.app.ui.fragment.survey.SurveyFormDialogFragment;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

/**
 * Each instance serves one fragment type, fixed by the kind passed in, so different fragments need
 * different instances.
 */
public final class PresenterFieldBinder extends PresenterField {
    /**
     * Shared index into both switches below. A value outside 0 to 28 is not rejected and selects
     * the SceneTagsPresenter and SceneTagsFragment pair.
     */
    public final int presenterKind;

    /**
     * Takes field type, tag and presenter id in a different order from the PresenterField
     * constructor, which receives tag, presenter id, then field type.
     */
    public PresenterFieldBinder(Class fieldType, String tag, String presenterId, int i) {
        super(tag, presenterId, fieldType);
        // Stored once; the class holds no other state of its own, so an instance picks the same
        // branch on every call.
        this.presenterKind = i;
    }

    /**
     * The target argument is ignored here, so the presenter type follows from presenterKind alone.
     */
    @Override // moxy.presenter.PresenterField
    public final MvpPresenter providePresenter(Object target) {
        // Every call returns a new presenter object, and nothing here caches or reuses one. Kind
        // numbers are not grouped by screen area (1 is search and 3 is settings, between
        // character-editing kinds), so look a kind up by its case, not by position.
        switch (this.presenterKind) {
            case 0:
                // Every branch calls a no-argument constructor, so each presenter class listed
                // must keep one.
                return new EditCharacterPresenter();
            case 1:
                return new SearchPresenter();
            case 2:
                return new EditAppearancePresenter();
            case 3:
                return new SettingsPresenter();
            case 4:
                return new AddCharacterPicturePresenter();
            case 5:
                return new EditCharacterPicturePresenter();
            case 6:
                return new CropImagePresenter();
            case 7:
                return new ProfilePresenter();
            case 8:
                return new EditPersonalityPresenter();
            case 9:
                return new ChangeEmailPresenter();
            case 10:
                return new EmailConfirmationPresenter();
            case 11:
                return new EditRelationPresenter();
            case 12:
                return new DeleteProfilePresenter();
            case 13:
                return new RelationSchemePresenter();
            case 14:
                return new SubscriptionsPresenter();
            case 15:
                return new EditRelationTypePresenter();
            case 16:
                return new RelationTypesPresenter();
            case 17:
                return new ThemesPresenter();
            case 18:
                return new EditBookPresenter();
            case 19:
                return new EditBookColorPresenter();
            case 20:
                return new SharingPresenter();
            case 21:
                return new BookCoverPresenter();
            case 22:
                return new SplashPresenter();
            case 23:
                return new NotesPresenter();
            case 24:
                return new SurveyFormDialogPresenter();
            case 25:
                return new NoteTagsPresenter();
            case 26:
                return new EditSceneContainerPresenter();
            case 27:
                return new EditScenePresenter();
            case 28:
                return new EditSceneTagPresenter();
            // Any kind not matched above, such as 29 or -1, builds a SceneTagsPresenter. A new
            // kind therefore needs a case with the same number both here and in bind, or it
            // silently falls into this default.
            default:
                return new SceneTagsPresenter();
        }
    }

    /**
     * Casts target to the fragment type and the presenter to the presenter type for the kind, then
     * assigns the presenter to that fragment's presenter field. If either cast does not match,
     * ClassCastException is thrown before the field is written.
     */
    @Override // moxy.presenter.PresenterField
    public final void bind(Object target, MvpPresenter mvpPresenter) {
        // Each case must cast to the same presenter type that providePresenter creates for that
        // number. For example, case 9 builds a ChangeEmailPresenter there and casts to
        // ChangeEmailPresenter here.
        switch (this.presenterKind) {
            // Writes each fragment's presenter field directly from another package, so every such
            // field must stay public and non-final for these assignments to compile.
            case 0:
                ((EditCharacterFragment) target).presenter = (EditCharacterPresenter) mvpPresenter;
                return;
            case 1:
                ((SearchFragment) target).presenter = (SearchPresenter) mvpPresenter;
                return;
            case 2:
                ((EditAppearanceFragment) target).presenter = (EditAppearancePresenter) mvpPresenter;
                return;
            case 3:
                ((SettingsFragment) target).presenter = (SettingsPresenter) mvpPresenter;
                return;
            // Kinds 4 and 5 bind two different fragments to two different picture presenters, so
            // the numbers are not interchangeable.
            case 4:
                ((AddCharacterPictureFragment) target).presenter = (AddCharacterPicturePresenter) mvpPresenter;
                return;
            case 5:
                ((EditCharacterPictureFragment) target).presenter = (EditCharacterPicturePresenter) mvpPresenter;
                return;
            case 6:
                ((CropImageFragment) target).presenter = (CropImagePresenter) mvpPresenter;
                return;
            case 7:
                ((ProfileFragment) target).presenter = (ProfilePresenter) mvpPresenter;
                return;
            case 8:
                ((EditPersonalityFragment) target).presenter = (EditPersonalityPresenter) mvpPresenter;
                return;
            // Kinds 9 and 10 pair ChangeEmailFragment with ChangeEmailPresenter and
            // EmailConfirmationFragment with EmailConfirmationPresenter. Swapping the numbers in
            // only one switch would make a cast here fail.
            case 9:
                ((ChangeEmailFragment) target).presenter = (ChangeEmailPresenter) mvpPresenter;
                return;
            case 10:
                ((EmailConfirmationFragment) target).presenter = (EmailConfirmationPresenter) mvpPresenter;
                return;
            case 11:
                ((EditRelationFragment) target).presenter = (EditRelationPresenter) mvpPresenter;
                return;
            case 12:
                ((DeleteProfileFragment) target).presenter = (DeleteProfilePresenter) mvpPresenter;
                return;
            case 13:
                ((RelationSchemeFragment) target).presenter = (RelationSchemePresenter) mvpPresenter;
                return;
            case 14:
                ((SubscriptionsFragment) target).presenter = (SubscriptionsPresenter) mvpPresenter;
                return;
            case 15:
                ((EditRelationTypeFragment) target).presenter = (EditRelationTypePresenter) mvpPresenter;
                return;
            case 16:
                ((RelationTypesFragment) target).presenter = (RelationTypesPresenter) mvpPresenter;
                return;
            case 17:
                ((ThemesFragment) target).presenter = (ThemesPresenter) mvpPresenter;
                return;
            case 18:
                ((EditBookFragment) target).presenter = (EditBookPresenter) mvpPresenter;
                return;
            case 19:
                ((EditBookColorFragment) target).presenter = (EditBookColorPresenter) mvpPresenter;
                return;
            case 20:
                ((SharingFragment) target).presenter = (SharingPresenter) mvpPresenter;
                return;
            case 21:
                ((BookCoverFragment) target).presenter = (BookCoverPresenter) mvpPresenter;
                return;
            case 22:
                ((SplashFragment) target).presenter = (SplashPresenter) mvpPresenter;
                return;
            case 23:
                ((NotesFragment) target).presenter = (NotesPresenter) mvpPresenter;
                return;
            // Kind 24 targets SurveyFormDialogFragment, so this branch's cast expects that dialog
            // fragment type.
            case 24:
                ((SurveyFormDialogFragment) target).presenter = (SurveyFormDialogPresenter) mvpPresenter;
                return;
            case 25:
                ((NoteTagsFragment) target).presenter = (NoteTagsPresenter) mvpPresenter;
                return;
            case 26:
                ((EditSceneContainerFragment) target).presenter = (EditSceneContainerPresenter) mvpPresenter;
                return;
            case 27:
                ((EditSceneFragment) target).presenter = (EditScenePresenter) mvpPresenter;
                return;
            case 28:
                ((EditSceneTagFragment) target).presenter = (EditSceneTagPresenter) mvpPresenter;
                return;
            // Any kind without its own case, including values above 28 and negatives, casts target
            // to SceneTagsFragment, matching the default branch of providePresenter. A null
            // presenter passes the cast and is stored as null.
            default:
                ((SceneTagsFragment) target).presenter = (SceneTagsPresenter) mvpPresenter;
                return;
        }
    }
}
