/*
 * Resume state for CharacterPictureSyncer.uploadImages, holding the picture iterator, the current
 * CharacterPictureEntity, an index and a count. invokeSuspend stores each delivered value and
 * restarts the method from this object.
 */
package app.sync;

import com.qualeren.data.storage.entity.CharacterPictureEntity;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CharacterPictureResumeState extends ContinuationImpl {
    public int count;
    public CharacterPictureEntity picture;
    public int index;
    public Iterator iterator;
    public int label;
    public final CharacterPictureSyncer owner;
    public Object result;

    public CharacterPictureResumeState(CharacterPictureSyncer characterPictureSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = characterPictureSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so the step number in the low bits is kept, e.g. 4 becomes
        // -2147483644.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadImages(this);
    }
}
