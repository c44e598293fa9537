/*
 * Writes a BookEntity into the store as one put split over seven native collect calls, because
 * each call takes only a fixed number of string, long and int slots. The first call opens the put
 * with PUT_FLAG_FIRST and five more add properties with flag 0. The last call passes the entity's
 * id with PUT_FLAG_COMPLETE and returns the stored id. A pending group ToOne target is stored
 * before the calls, and after the id is set, pending changes to the characters and scenes ToMany
 * lists are applied.
 */
package com.qualeren.data.storage.entity;

import com.qualeren.data.storage.DefaultBooleanConverter;
import com.qualeren.data.storage.converter.BookStepsConverter;

import app.factory2.ResourceFactory;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class BookEntityCursor extends Cursor<BookEntity> {
    public static final ResourceFactory idProperty = BookEntityMeta.tableInfo;

    // Property ids passed to the native collect calls
    public static final int fullTitleColumn = 14;

    public static final int subtitleColumn = 2;

    public static final int coverColumn = 17;

    public static final int sourceColumn = 3;

    public static final int summaryColumn = 4;

    public static final int authorColumn = 5;

    public static final int publisherColumn = 6;

    public static final int languageColumn = 18;

    public static final int stepsColumn = 19;

    public static final int imageColumn = 20;

    public static final int coverImageColumn = 21;

    public static final int sortOrderColumn = 7;

    public static final int pagesColumn = 8;

    public static final int noteColumn = 9;

    public static final int createdColumn = 10;

    public static final int updatedColumn = 11;

    public static final int versionColumn = 12;

    public static final int listColumn = 22;

    public static final int flagsColumn = 15;

    public static final int revisionColumn = 16;

    public static final int isbnColumn = 24;

    public static final int endColumn = 25;

    public static final int statusColumn = 26;

    public static final int genreColumn = 27;

    public static final int tagColumn = 28;

    public static final int keywordColumn = 29;

    public static final int ratingColumn = 30;

    public static final int codeColumn = 31;

    public static final int hashColumn = 32;

    public static final int boolColumn = 33;

    public static final int groupIdColumn = 13;

    public BookEntityCursor(Transaction tx, long id, BoxStore boxStore) {
        super(tx, id, BookEntityMeta.INSTANCE, boxStore);
    }

    @Override
    public final long getId(BookEntity entity) {
        return entity.getId();
    }

    @Override
    public final long put(BookEntity entity) {
        ToOne<GroupEntity> group = entity.getGroup();
        // A group target that is set but not yet stored is put first through its own cursor, so
        // getGroup().getTargetId() below has an id to write.
        if (group != null && group.internalRequiresPutTarget()) {
            //noinspection ConstantConditions
            Cursor<GroupEntity> targetCursor = getRelationTargetCursor(GroupEntity.class);
            try {
                group.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the relation cursor is released even if putting the target
                // fails.
                targetCursor.close();
            }
        }
        String uuid = entity.getUuid();
        // Each nullable string is paired with a property id that is 0 when the value is null. The
        // native side skips slots whose id is 0, so null strings are left out of the put.
        int __id1 = uuid != null ? fullTitleColumn : 0;
        String name = entity.getName();
        int __id2 = name != null ? subtitleColumn : 0;
        String search = entity.getSearchName();
        int __id3 = search != null ? coverColumn : 0;
        String summary1 = entity.getSummary1();
        int __id4 = summary1 != null ? sourceColumn : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, uuid, __id2, name, __id3, search, __id4, summary1);

        String summary2 = entity.getSummary2();
        int __id5 = summary2 != null ? summaryColumn : 0;
        String summary3 = entity.getSummary3();
        int __id6 = summary3 != null ? authorColumn : 0;
        String summary4 = entity.getSummary4();
        int __id7 = summary4 != null ? publisherColumn : 0;
        String searchSummary1 = entity.getSearchSummary1();
        int __id8 = searchSummary1 != null ? languageColumn : 0;
        // Intermediate calls pass key 0 and flag 0, and only add properties to the put that the
        // first call opened.
        collect400000(cursor, 0,  0,
                __id5, summary2, __id6, summary3, __id7, summary4, __id8, searchSummary1);

        String searchSummary2 = entity.getSearchSummary2();
        int __id9 = searchSummary2 != null ? stepsColumn : 0;
        String searchSummary3 = entity.getSearchSummary3();
        int __id10 = searchSummary3 != null ? imageColumn : 0;
        String searchSummary4 = entity.getSearchSummary4();
        int __id11 = searchSummary4 != null ? coverImageColumn : 0;
        List list = entity.getSteps();
        int __id12 = list != null ? listColumn : 0;
        // The converter runs only for a non-null list. For a null list the id is 0 and the value
        // stays null, so no steps value is written.
        String stepsValue = __id12 != 0 ? stepsConverter.convertToDatabaseValue(list) : null;
        collect400000(cursor, 0,  0,
                __id9, searchSummary2, __id10, searchSummary3, __id11, searchSummary4, __id12, stepsValue);

        String type1 = entity.getGroupUuid();
        int __id13 = type1 != null ? isbnColumn : 0;
        String type2 = entity.getCoverPath();
        int __id14 = type2 != null ? genreColumn : 0;
        String id = entity.getCoverUuid();
        int __id15 = id != null ? tagColumn : 0;
        String character = entity.getCoverUrl();
        int __id16 = character != null ? keywordColumn : 0;
        collect400000(cursor, 0, 0,
                __id13, type1, __id14, type2, __id15, id, __id16, character);

        String coverColor = entity.getCoverColor();
        int __id17 = coverColor != null ? codeColumn : 0;
        String coverTextColor = entity.getCoverTextColor();
        int __id18 = coverTextColor != null ? hashColumn : 0;
        long coverColorValue = entity.getCreateTimestamp();
        long coverTextColorValue = entity.getEditTimestamp();
        long group1 = entity.getGroup().getTargetId();
        int flags = entity.getCompletion();
        int rating = entity.getLimitParagraphSummary();
        int revision = entity.getLimitPageSummary();
        // Fills two string slots with the cover colors, the three long slots with the timestamps
        // and group id, and the three int slots with completion and the two summary limits. Unused
        // slots keep id 0.
        collect313311(cursor, 0, 0,
                __id17, coverColor, __id18, coverTextColor, 0, null, 0, null,
                flagsColumn, coverColorValue, revisionColumn, coverTextColorValue, groupIdColumn, group1,
                sortOrderColumn, flags, pagesColumn, rating, noteColumn, revision,
                0, 0, 0, 0);

        long pages = entity.getLimitSynopsis();
        long note = entity.getLimitScenes();
        long created = entity.getOrder();
        // isDeleted is stored in a long slot as 1L or 0L.
        long updated = entity.isDeleted() ? 1L : 0L;
        collect004000(cursor, 0, 0,
                createdColumn, pages, updatedColumn, note,
                versionColumn, created, endColumn, updated);

        Boolean version = entity.getShowCoverText();
        int __id19 = version != null ? boolColumn : 0;
        long revisionValue = entity.getId();
        long statusValue = entity.getNeedToUpload() ? 1L : 0L;
        long ratingValue = entity.getCoverNeedUpload() ? 1L : 0L;
        // For a null getShowCoverText the id is 0, so the value 0 is ignored. Otherwise the
        // converter's result becomes 1 or 0 under id 33.
        long result = __id19 != 0 ? (long) (booleanConverter.convertToDatabaseValue(version) ? 1 : 0) : 0;
        // Completing call: the entity's id is the key, and the returned id, a new one when the key
        // is 0, is the stored object's id.
        long id1 = collect004000(cursor, revisionValue, PUT_FLAG_COMPLETE,
                statusColumn, statusValue, ratingColumn, ratingValue,
                __id19, result,
                0, 0);
        entity.setId(id1);
        // Attaching the entity to the store lets its relations resolve their targets later.
        entity.__boxStore = boxStoreForEntities;

        // Pending ToMany changes need this book's id, so they are applied only after setId.
        checkApplyToManyToDb(entity.getCharacters(), CharacterEntity.class);
        checkApplyToManyToDb(entity.getScenes(), SceneEntity.class);

        return id1;
    }

    /**
     * Each cursor holds its own converters, which put uses for the steps list and the cover-text
     * flag.
     */
    public final BookStepsConverter stepsConverter = new BookStepsConverter();
    public final DefaultBooleanConverter booleanConverter = new DefaultBooleanConverter();
}
