/*
 * A Comparator whose mode selects one of fourteen orderings over books, groups, tag and item
 * counts, feature types and notes. Each case casts both arguments to one type, so callers must
 * pass objects of the type their mode expects.
 */
package app.sync3;

import animation3.Helpers;
import app.counts.ItemCount;
import app.notes.NoteTagCount;
import com.qualeren.data.storage.entity.BookEntity;
import com.qualeren.data.storage.entity.GroupEntity;
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity;
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity;
import com.qualeren.domain.model.Book;
import com.qualeren.domain.model.Note;

import java.util.Comparator;

public final class EntityComparator implements Comparator {
    /**
     * Valid values run from 0 to 13; any other value makes compare throw.
     */
    public final int mode;

    public EntityComparator(int i) {
        this.mode = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // compareValues puts null before any non-null value and otherwise compares
                // naturally, giving ascending order; orders 1, 3, 2 sort as 1, 2, 3.
                return kotlin.comparisons.ComparisonsKt.compareValues(((BookEntity)obj).getOrder(), ((BookEntity)obj2).getOrder());
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(((GroupEntity)obj).getOrder(), ((GroupEntity)obj2).getOrder());
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues(((BookEntity)obj).getOrder(), ((BookEntity)obj2).getOrder());
            case 3:
                // descending by count
                return kotlin.comparisons.ComparisonsKt.compareValues(((NoteTagCount)obj2).count, ((NoteTagCount)obj).count);
            case 4:
                return kotlin.comparisons.ComparisonsKt.compareValues(((PersonalityFeatureTypeEntity)obj).getId(), ((PersonalityFeatureTypeEntity)obj2).getId());
            case 5:
                return kotlin.comparisons.ComparisonsKt.compareValues(((PersonalityFeatureTypeEntity)obj).getId(), ((PersonalityFeatureTypeEntity)obj2).getId());
            case 6:
                return kotlin.comparisons.ComparisonsKt.compareValues(((PersonalityFeatureTypeEntity)obj).getId(), ((PersonalityFeatureTypeEntity)obj2).getId());
            case 7:
                return kotlin.comparisons.ComparisonsKt.compareValues(((RelationFeatureTypeEntity)obj).getId(), ((RelationFeatureTypeEntity)obj2).getId());
            case 8:
                return kotlin.comparisons.ComparisonsKt.compareValues(((RelationFeatureTypeEntity)obj).getId(), ((RelationFeatureTypeEntity)obj2).getId());
            case 9:
                return kotlin.comparisons.ComparisonsKt.compareValues(((RelationFeatureTypeEntity)obj).getName(), ((RelationFeatureTypeEntity)obj2).getName());
            case 10:
                // Uses the natural ordering of the arguments themselves; an argument that is not
                // Comparable makes the cast throw ClassCastException.
                return ((Comparable)obj).compareTo((Comparable)obj2);
            case 11:
                return kotlin.comparisons.ComparisonsKt.compareValues(((ItemCount)obj).count, ((ItemCount)obj2).count);
            case 12:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Note)obj).getCreateTimestamp(), ((Note)obj2).getCreateTimestamp());
            case 13:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Book)obj).getOrder(), ((Book)obj2).getOrder());
            default:
                // Throws the exception Helpers.unsupportedCase builds from the first argument.
                throw Helpers.unsupportedCase(obj);
        }
    }
}
