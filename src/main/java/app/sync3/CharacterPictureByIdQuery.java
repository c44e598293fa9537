/*
 * Runs a coroutine body for one character picture id against the repository's ObjectBox box. Mode
 * 0 queries for the matching CharacterPictureEntity and returns it or null. Any other mode removes
 * the object with that id and yields Unit. create copies repository and id into a fresh instance,
 * and invoke runs it with Unit.
 */
package app.sync3;

import app.data.DataRepository;
import com.qualeren.data.storage.entity.CharacterPictureEntity;
import com.qualeren.data.storage.entity.CharacterPictureEntity_;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public final class CharacterPictureByIdQuery extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int mode;
    /**
     * Matched exactly in the query branch and passed to Box.remove in the other.
     */
    public final long id;
    public final CharacterPictureRepository repository;

    public CharacterPictureByIdQuery(CharacterPictureRepository characterPictureRepository, long pictureId, kotlin.coroutines.Continuation continuation, int i) {
        super(1, continuation);
        this.mode = i;
        this.repository = characterPictureRepository;
        this.id = pictureId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        int i = this.mode;
        CharacterPictureRepository characterPictureRepository = this.repository;
        long pictureId = this.id;
        // Mode 0 is copied as 0 and any other mode as 1.
        switch (i) {
            case 0:
                return new CharacterPictureByIdQuery(characterPictureRepository, pictureId, continuation, 0);
            default:
                return new CharacterPictureByIdQuery(characterPictureRepository, pictureId, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation)obj;
        switch (i) {
            case 0:
                return ((CharacterPictureByIdQuery)this.create(continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                // The removal branch's return value is dropped and Unit is returned, so callers
                // get Unit for any non-zero mode.
                CharacterPictureByIdQuery characterPictureByIdQuery = (CharacterPictureByIdQuery)this.create(continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                characterPictureByIdQuery.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        long pictureId = this.id;
        DataRepository characterPictureRepository = this.repository;
        switch (i) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                QueryBuilder builder = ((io.objectbox.Box)characterPictureRepository.getBox()).query();
                builder.equal(CharacterPictureEntity_.id, pictureId);
                Query query = builder.build();
                CharacterPictureEntity entity;
                try {
                    // findFirst returns null when no picture has this id.
                    entity = (CharacterPictureEntity)query.findFirst();
                } catch (Throwable th) {
                    // closeFinally closes the query and rethrows the original throwable; the close
                    // after the try covers the normal path.
                    try {
                        throw th;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(query, th);
                    }
                }
                query.close();
                return entity;
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Box.remove(long) returns false when no object has that id, and that value is
                // ignored, so removing a missing picture changes nothing and still yields Unit.
                kotlin.ResultKt.throwOnFailure(obj);
                ((io.objectbox.Box)characterPictureRepository.getBox()).remove(pictureId);
                return kotlin.Unit.INSTANCE;
        }
    }
}
