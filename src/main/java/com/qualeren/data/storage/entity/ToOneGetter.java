/*
 * Maps a numeric id, fixed at construction, to one ToOne getter on an entity class, so the
 * relation descriptors in the entity info classes can read a link from an entity passed in. The
 * final id is its only state.
 */
package com.qualeren.data.storage.entity;

import io.objectbox.relation.ToOne;

import java.io.Serializable;

public final class ToOneGetter implements Serializable {
    public final int classId;

    public ToOneGetter(int classId) {
        this.classId = classId;
    }

    /**
     * The entity must be of the class its case casts to, or the cast throws ClassCastException.
     * For example, id 0 expects an AppearanceFeatureEntity and returns getType().
     */
    public final ToOne getToOne(Object entity) {
        // Several ids lead to the same getter, such as 1 and 6, 3 and 5, 22 and 23, 24 and 26, so
        // two descriptors can differ in id yet read the same link.
        switch (classId) {
            case 0: return ((AppearanceFeatureEntity) entity).getType();
            case 1: return ((AppearanceFeatureEntity) entity).getCharacter();
            case 2: return ((BookEntity) entity).getGroup();
            case 3: return ((CharacterEntity) entity).getBook();
            case 4: return ((SceneEntity) entity).getBook();
            case 5: return ((CharacterEntity) entity).getBook();
            case 6: return ((AppearanceFeatureEntity) entity).getCharacter();
            case 7: return ((PersonalityFeatureEntity) entity).getCharacter();
            case 8: return ((RelationFeatureEntity) entity).getSource();
            case 9: return ((CharacterPictureEntity) entity).getCharacter();
            case 10: return ((CharacterPictureEntity) entity).getCharacter();
            case 11: return ((BookEntity) entity).getGroup();
            case 12: return ((NoteEntity) entity).getBook();
            case 13: return ((PersonalityFeatureEntity) entity).getType();
            case 14: return ((PersonalityFeatureEntity) entity).getCharacter();
            case 15: return ((RelationFeatureEntity) entity).getType();
            case 16: return ((RelationFeatureEntity) entity).getSource();
            case 17: return ((RelationFeatureEntity) entity).getDestination();
            case 18: return ((SceneEntity) entity).getTag();
            case 19: return ((SceneEntity) entity).getBook();
            case 20: return ((WorldEntity) entity).getBook();
            case 21: return ((WorldEntity) entity).getGroup();
            case 22: return ((WorldFeatureEntity) entity).getWorld();
            case 23: return ((WorldFeatureEntity) entity).getWorld();
            case 24: return ((WorldFeatureSectionEntity) entity).getWorldFeature();
            case 25: return ((WorldFeatureSectionElementEntity) entity).getWorldFeatureSection();
            case 26: return ((WorldFeatureSectionEntity) entity).getWorldFeature();
            // Every id outside 0 to 26 lands here, including 27 from sectionElementsRelation and
            // any negative value, and is read as a WorldFeatureSectionElementEntity.
            default: return ((WorldFeatureSectionElementEntity) entity).getWorldFeatureSection();
        }
    }
}
