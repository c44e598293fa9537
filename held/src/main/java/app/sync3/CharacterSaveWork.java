/*
 * Copies four lists onto a CharacterEntity through a six-argument suspend function and returns
 * that same entity. Nothing here writes it to storage. invoke builds a fresh instance from its
 * arguments and runs invokeSuspend at once. That never suspends, so the caller gets the entity or
 * null directly.
 */
package app.sync3;

import com.qualeren.data.storage.entity.CharacterEntity;

import java.util.List;

public final class CharacterSaveWork extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
    /**
     * Set only on the copy that invoke builds; the constructor leaves all five fields null.
     */
    public CharacterEntity character;
    public List aliases;
    public List relationships;
    public List appearances;
    public List traits;

    public CharacterSaveWork(kotlin.coroutines.Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        // The sixth argument must be the caller's Continuation, and the first five are cast to the
        // entity and four lists, so a wrong type throws ClassCastException here.
        CharacterSaveWork work = new CharacterSaveWork((kotlin.coroutines.Continuation) obj6);
        work.character = (CharacterEntity) obj;
        work.aliases = (List) obj2;
        work.relationships = (List) obj3;
        work.appearances = (List) obj4;
        work.traits = (List) obj5;
        return work.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CharacterEntity characterEntity = this.character;
        List list = this.aliases;
        List list2 = this.relationships;
        List list3 = this.appearances;
        List list4 = this.traits;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // A null entity returns null and leaves every list untouched.
        if (characterEntity != null) {
            // Each target is cleared before addAll so it ends with exactly the given items:
            // aliases fills appearance, relationships fills personality, appearances fills
            // relations and traits fills pictures.
            characterEntity.getAppearance().clear();
            characterEntity.getAppearance().addAll(list);
            characterEntity.getPersonality().clear();
            characterEntity.getPersonality().addAll(list2);
            characterEntity.getRelations().clear();
            characterEntity.getRelations().addAll(list3);
            characterEntity.getPictures().clear();
            characterEntity.getPictures().addAll(list4);
            return characterEntity;
        }
        return null;
    }
}
