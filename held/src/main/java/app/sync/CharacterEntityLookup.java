/*
 * Builds, on each invoke, the entity combined with its related items through ListUtils.combine,
 * with kind choosing how a null entity is handled.
 */
package app.sync;

import com.qualeren.data.storage.entity.CharacterEntity;

import kotlin.jvm.functions.Function0;
import util.ListUtils;

public final class CharacterEntityLookup implements Function0 {

    public final int kind;
    public final CharacterEntity entity;

    public CharacterEntityLookup(CharacterEntity characterEntity, int i) {
        this.kind = i;
        this.entity = characterEntity;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 2 return null for a null entity without calling combine. Kind 1 and any
        // other value, say 7, still call combine(null, null).
        switch (kind) {
            case 0: {
                CharacterEntity entity = this.entity;
                return entity != null ? ListUtils.combine(entity, entity.getRelated()) : null;
            }
            case 1: {
                CharacterEntity entity = this.entity;
                return ListUtils.combine(entity, entity != null ? entity.getRelated() : null);
            }
            case 2: {
                CharacterEntity entity = this.entity;
                return entity != null ? ListUtils.combine(entity, entity.getRelated()) : null;
            }
            default: {
                CharacterEntity entity = this.entity;
                return ListUtils.combine(entity, entity != null ? entity.getRelated() : null);
            }
        }
    }
}
