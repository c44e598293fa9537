/*
 * Maps one regex match of a hashtag in note text to its stored NoteTagEntity, reusing an existing
 * tag or saving a new one. Both caseIndex branches run the same lookup: strip the leading '#',
 * query the NoteTagEntity box case-insensitively by name, and insert a new tag when nothing
 * matches.
 */
package app.sync3;


import com.qualeren.data.storage.entity.NoteTagEntity;
import com.qualeren.data.storage.entity.NoteTagEntity_;
import kotlin.jvm.functions.Function1;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.Box;




public final class NoteTagFinder implements Function1 {
    public final int caseIndex;
    public final NoteRepository context;

    public NoteTagFinder(NoteRepository noteRepository, int i) {
        this.caseIndex = i;
        this.context = noteRepository;
    }

    /** Returns the stored tag for the matched text, creating it when it does not exist yet. */
    @Override
    public final Object invoke(Object obj) {
        // The argument is the regex match of a "#tag" in the note text.
        kotlin.text.MatchResult keyedItem = (kotlin.text.MatchResult) obj;
        switch (caseIndex) {
            case 0:
                // removePrefix drops a single leading '#', so "#work" becomes "work", while a
                // value without '#' is kept as is.
                String tagName = kotlin.text.StringsKt.removePrefix(keyedItem.getValue(), (CharSequence) "#");
                Box box = context.getBoxStore().boxFor(NoteTagEntity.class);
                QueryBuilder builder = box.query();
                builder.equal(NoteTagEntity_.name, tagName, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                Query query = builder.build();
                NoteTagEntity noteTagEntity;
                try {
                    noteTagEntity = (NoteTagEntity) query.findFirst();
                } finally {
                    // Closed in finally so the query is released even when findFirst throws.
                    query.close();
                }
                if (noteTagEntity == null) {
                    // put returns the id under which it stored the new entity, and get reloads the
                    // entity by that id; so a first "#Work" creates a tag and a later "#work"
                    // finds that same one.
                    noteTagEntity = (NoteTagEntity) box.get(box.put((Object) new NoteTagEntity(0, tagName)));
                }
                return noteTagEntity;
            default:
                String tagName2 = kotlin.text.StringsKt.removePrefix(keyedItem.getValue(), (CharSequence) "#");
                Box box2 = context.getBoxStore().boxFor(NoteTagEntity.class);
                QueryBuilder builder2 = box2.query();
                builder2.equal(NoteTagEntity_.name, tagName2, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                Query query2 = builder2.build();
                NoteTagEntity noteTagEntity2;
                try {
                    noteTagEntity2 = (NoteTagEntity) query2.findFirst();
                } finally {
                    query2.close();
                }
                // Same create-if-absent step as branch 0, returning either the found or the newly
                // stored tag.
                if (noteTagEntity2 == null) {
                    noteTagEntity2 = (NoteTagEntity) box2.get(box2.put((Object) new NoteTagEntity(0, tagName2)));
                }
                return noteTagEntity2;
        }
    }

}
