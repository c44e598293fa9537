/*
 * One focus listener shared by several screens; kind decides which type target is cast to and what
 * happens. For kinds 0, 1 and any value above 3, gaining focus hides the keyboard from the
 * fragment. Kind 2 posts a RenameEvent when focus is gained. Kind 3 acts only when focus is lost,
 * passing the item's element to its start action.
 */
package app.ui.relationtype;

import android.view.View;

import keyboard.KeyboardKt;
import app.event.RenameEvent;
import app.ui.adapter.CharacterBiographyItem;
import app.ui.adapter.WorldFeatureSectionElementTextItem;

import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.EditRelationTypeFragment;
import com.qualeren.app.ui.fragment.book.edit.color.EditBookColorFragment;
import com.qualeren.app.ui.fragment.book.scenes.tags.EditSceneTagFragment;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    /**
     * target must be the type matching kind, otherwise the cast in onFocusChange throws
     * ClassCastException on the first focus event.
     */
    public FocusChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0:
                EditRelationTypeFragment relTypeFragment = (EditRelationTypeFragment)target;
                if (hasFocus) { KeyboardKt.hideKeyboardFromFragment(relTypeFragment); }
                break;
            case 1:
                EditBookColorFragment colorFragment = (EditBookColorFragment)target;
                if (hasFocus) { KeyboardKt.hideKeyboardFromFragment(colorFragment); }
                break;
            case 2:
                CharacterBiographyItem biographyItem = (CharacterBiographyItem)target;
                if (hasFocus) { biographyItem.getEventDispatcher().post(RenameEvent.INSTANCE); }
                break;
            case 3:
                WorldFeatureSectionElementTextItem elementTextItem = (WorldFeatureSectionElementTextItem)target;
                // Unlike the other branches this one fires on focus loss, with the element current
                // at that moment.
                if (!hasFocus) { elementTextItem.getStartAction().invoke(elementTextItem.getElement()); }
                break;
            default:
                // Any kind outside 0 to 3 lands here, so an unlisted kind is treated as the scene
                // tag fragment.
                EditSceneTagFragment sceneTagFragment = (EditSceneTagFragment)target;
                if (hasFocus) { KeyboardKt.hideKeyboardFromFragment(sceneTagFragment); }
        }
    }
}
