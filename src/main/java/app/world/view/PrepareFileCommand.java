/*
 * Moxy command that carries one RemoteFile and, when applied, hands it to a view chosen by kind.
 * It is always queued under the tag "prepareAndStoreFile" and runs once.
 */
package app.world.view;

import com.qualeren.domain.model.RemoteFile;

import app.character.view.CharacterView;
import app.presentation.EditBookView;
import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import notes.RemoteFileSync;

public final class PrepareFileCommand extends ViewCommand {
    public final int kind;
    public PrepareFileCommand(RemoteFile remoteFile, int i) {
        // OneExecutionStateStrategy keeps the command only until a view has applied it, so the
        // file is not handed over again when a view attaches later.
        super("prepareAndStoreFile", OneExecutionStateStrategy.class);
        kind = i;
        file = remoteFile;
    }

    /**
     * Set once in the constructor and passed unchanged to whichever view method apply picks.
     */
    public final RemoteFile file;

    @Override
    public final void apply(MvpView mvpView) {
        // Kind 0 needs a WorldFeatureView, 1 a CharacterView, and 2 an EditBookView. Any other
        // value needs a RemoteFileSync and uploads instead of showing.
        switch (kind) {
            case 0:
                ((WorldFeatureView) mvpView).showFile(file);
                return;
            case 1:
                ((CharacterView) mvpView).showRemoteFile(file);
                return;
            case 2:
                ((EditBookView) mvpView).showRemoteFile(file);
                return;
            default:
                ((RemoteFileSync) mvpView).uploadFile(file);
                return;
        }
    }
}
