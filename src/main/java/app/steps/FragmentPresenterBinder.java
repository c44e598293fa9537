/*
 * Moxy presenter-field binding shared by twenty screen and presenter pairs. The integer passed at
 * construction picks one pair, and both methods switch on it. providePresenter creates a presenter
 * of the chosen type, and bind stores a presenter into that screen's presenter field. The two
 * switches must list the pairs in the same order; otherwise bind would cast a presenter to the
 * wrong class and throw ClassCastException. Indexes 0 to 18 are explicit, and every other value,
 * including negatives, selects the onboarding name-entry pair.
 */
package app.steps;

import com.qualeren.app.presentation.app.AppPresenter;
import com.qualeren.app.presentation.auth.AuthPresenter;
import com.qualeren.app.presentation.auth.email.AuthByEmailPresenter;
import com.qualeren.app.presentation.auth.email.CodeEnterPresenter;
import com.qualeren.app.presentation.book.BookPresenter;
import com.qualeren.app.presentation.book.characters.CharactersPresenter;
import com.qualeren.app.presentation.book.steps.StepsInfoPresenter;
import com.qualeren.app.presentation.book.steps.StepsPresenter;
import com.qualeren.app.presentation.book.summary.SummaryPresenter;
import com.qualeren.app.presentation.book.world.WorldFeaturePresenter;
import com.qualeren.app.presentation.book.world.WorldFeatureSectionsPresenter;
import com.qualeren.app.presentation.book.world.WorldPresenter;
import com.qualeren.app.presentation.camera.CameraPresenter;
import com.qualeren.app.presentation.camera.ConfirmMediaPresenter;
import com.qualeren.app.presentation.develop.DevelopPresenter;
import com.qualeren.app.presentation.library.LibraryFlowPresenter;
import com.qualeren.app.presentation.library.LibraryPresenter;
import com.qualeren.app.presentation.library.group.ManageGroupsPresenter;
import com.qualeren.app.presentation.onboarding.OnboardingCreateBookPresenter;
import com.qualeren.app.presentation.onboarding.OnboardingEnterNamePresenter;
import com.qualeren.app.ui.AppActivity;
import com.qualeren.app.ui.fragment.auth.AuthByEmailFragment;
import com.qualeren.app.ui.fragment.auth.AuthFragment;
import com.qualeren.app.ui.fragment.auth.CodeEnterFragment;
import com.qualeren.app.ui.fragment.book.BookFragment;
import com.qualeren.app.ui.fragment.book.characters.CharactersFragment;
import com.qualeren.app.ui.fragment.book.steps.StepsFragment;
import com.qualeren.app.ui.fragment.book.steps.StepsInfoFragment;
import com.qualeren.app.ui.fragment.book.summary.SummaryFragment;
import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment;
import com.qualeren.app.ui.fragment.book.world.WorldFeatureSectionsFragment;
import com.qualeren.app.ui.fragment.book.world.WorldFragment;
import com.qualeren.app.ui.fragment.camera.CameraFragment;
import com.qualeren.app.ui.fragment.camera.ConfirmMediaFragment;
import com.qualeren.app.ui.fragment.develop.DevelopFragment;
import com.qualeren.app.ui.fragment.library.LibraryFlowFragment;
import com.qualeren.app.ui.fragment.library.LibraryFragment;
import com.qualeren.app.ui.fragment.library.groups.ManageGroupsFragment;
import com.qualeren.app.ui.fragment.onboarding.OnboardingCreateBookFragment;
import com.qualeren.app.ui.fragment.onboarding.OnboardingEnterNameFragment;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public final class FragmentPresenterBinder extends PresenterField {
    /**
     * Fixed for the life of the instance. For example, 8 pairs the activity with AppPresenter, 14
     * pairs the library fragment with LibraryPresenter, and 19 or any unlisted value falls to the
     * default pair.
     */
    public final int presenterIndex;

    public FragmentPresenterBinder(Class cls, String str, String str2, int i) {
        // The superclass takes the class as its last argument, after the two strings, so the
        // argument order differs from this constructor's.
        super(str, str2, cls);
        this.presenterIndex = i;
    }

    @Override
    public void bind(Object obj, MvpPresenter mvpPresenter) {
        // obj must be the screen type that matches presenterIndex, and mvpPresenter the matching
        // presenter type. A mismatch fails on the cast with ClassCastException before any field is
        // written.
        switch (this.presenterIndex) {
            case 0:
                ((StepsFragment) obj).presenter = (StepsPresenter) mvpPresenter;
                return;
            case 1:
                ((StepsInfoFragment) obj).presenter = (StepsInfoPresenter) mvpPresenter;
                return;
            case 2:
                ((SummaryFragment) obj).presenter = (SummaryPresenter) mvpPresenter;
                return;
            case 3:
                ((WorldFeatureFragment) obj).presenter = (WorldFeaturePresenter) mvpPresenter;
                return;
            case 4:
                ((WorldFeatureSectionsFragment) obj).presenter = (WorldFeatureSectionsPresenter) mvpPresenter;
                return;
            case 5:
                ((WorldFragment) obj).presenter = (WorldPresenter) mvpPresenter;
                return;
            case 6:
                ((CameraFragment) obj).presenter = (CameraPresenter) mvpPresenter;
                return;
            case 7:
                ((ConfirmMediaFragment) obj).presenter = (ConfirmMediaPresenter) mvpPresenter;
                return;
            case 8:
                ((AppActivity) obj).presenter = (AppPresenter) mvpPresenter;
                return;
            case 9:
                ((DevelopFragment) obj).presenter = (DevelopPresenter) mvpPresenter;
                return;
            case 10:
                ((AuthByEmailFragment) obj).presenter = (AuthByEmailPresenter) mvpPresenter;
                return;
            case 11:
                ((AuthFragment) obj).presenter = (AuthPresenter) mvpPresenter;
                return;
            case 12:
                ((CodeEnterFragment) obj).presenter = (CodeEnterPresenter) mvpPresenter;
                return;
            case 13:
                ((LibraryFlowFragment) obj).presenter = (LibraryFlowPresenter) mvpPresenter;
                return;
            case 14:
                ((LibraryFragment) obj).presenter = (LibraryPresenter) mvpPresenter;
                return;
            case 15:
                ((BookFragment) obj).presenter = (BookPresenter) mvpPresenter;
                return;
            case 16:
                ((ManageGroupsFragment) obj).presenter = (ManageGroupsPresenter) mvpPresenter;
                return;
            case 17:
                ((CharactersFragment) obj).presenter = (CharactersPresenter) mvpPresenter;
                return;
            case 18:
                ((OnboardingCreateBookFragment) obj).presenter = (OnboardingCreateBookPresenter) mvpPresenter;
                return;
            // The default catches 19 and any out-of-range index alike. A wrong index therefore
            // never stops here quietly: it reaches these casts and fails there with
            // ClassCastException if obj is not this fragment.
            default:
                ((OnboardingEnterNameFragment) obj).presenter = (OnboardingEnterNamePresenter) mvpPresenter;
                return;
        }
    }

    @Override
    public MvpPresenter providePresenter(Object obj) {
        // Each call builds a new presenter through its no-argument constructor and caches nothing
        // here, so keeping or sharing instances is left to the caller.
        switch (this.presenterIndex) {
            case 0:
                // Case numbers here must match bind one for one; index 0 produces the presenter
                // that bind later casts to StepsPresenter for the steps fragment.
                return new StepsPresenter();
            case 1:
                return new StepsInfoPresenter();
            case 2:
                return new SummaryPresenter();
            case 3:
                return new WorldFeaturePresenter();
            case 4:
                return new WorldFeatureSectionsPresenter();
            case 5:
                return new WorldPresenter();
            case 6:
                return new CameraPresenter();
            case 7:
                return new ConfirmMediaPresenter();
            case 8:
                // Index 8 produces the activity's presenter; every other case produces a presenter
                // for a fragment.
                return new AppPresenter();
            case 9:
                return new DevelopPresenter();
            case 10:
                return new AuthByEmailPresenter();
            case 11:
                return new AuthPresenter();
            case 12:
                return new CodeEnterPresenter();
            case 13:
                return new LibraryFlowPresenter();
            case 14:
                return new LibraryPresenter();
            case 15:
                return new BookPresenter();
            case 16:
                return new ManageGroupsPresenter();
            case 17:
                return new CharactersPresenter();
            case 18:
                return new OnboardingCreateBookPresenter();
            // Same default as bind, which keeps the two switches aligned for every index outside 0
            // to 18.
            default:
                return new OnboardingEnterNamePresenter();
        }
    }
}
