/*
 * Supplies many unrelated orderings through one Comparator class. The mode fixed at construction
 * selects which types compare() casts its arguments to and which keys it compares. Most modes
 * compare a single key such as an id, order, timestamp, name or int field, while a few chain keys
 * or rank by span length or list position. Both arguments must be of the type the chosen mode
 * expects, or the cast throws ClassCastException.
 */
package app.callback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f0_2;
import androidx.recyclerview.widget.t_2;

import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity;
import com.qualeren.data.storage.entity.BookEntity;
import com.qualeren.data.storage.entity.GroupEntity;
import com.qualeren.data.storage.entity.PersonalityFeatureEntity;
import com.qualeren.data.storage.entity.WorldEntity;
import com.qualeren.domain.model.AppearanceFeature;
import com.qualeren.domain.model.BookGroup;
import com.qualeren.domain.model.CharacterPicture;
import com.qualeren.domain.model.PersonalityFeature;
import com.qualeren.domain.model.world.WorldFeature;
import com.qualeren.domain.model.world.WorldFeatureSection;
import com.qualeren.domain.model.world.WorldFeatureSectionElement;
import com.google.android.gms.common.internal.Preconditions;

import mapper.RelationFeatureMapper;

import viewutil.ViewDepth;
import viewutil.ViewRegistry;

import animation3.Helpers;

import indexing.IndexedEntry;
import order.ValueOrder;
import ordering.OrderKey;
import ranking.RankedItem;

import java.util.Comparator;
import java.util.List;
import java.util.WeakHashMap;

public final class OrderComparator implements Comparator {
    // Orders strings by their position in ValueOrder.values.
    public static final OrderComparator BY_VALUE_ORDER = new OrderComparator(24);
    /**
     * Selects the branch in compare(). Values 0 to 28 have their own cases, and any other value
     * falls to the GroupEntity order comparison at the end.
     */
    public final int mode;

    public OrderComparator(int mode) {
        this.mode = mode;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        // Several modes repeat others: 13 matches 1, 9 matches 8, 20 matches 19 and 27 matches 26,
        // so either mode of a pair gives the same order.
        switch (this.mode) {
            case 0:
                return RelationFeatureMapper.compareValues(((AppearanceFeature) left).getType().getId(), ((AppearanceFeature) right).getType().getId());
            case 1:
                return RelationFeatureMapper.compareValues(((PersonalityFeature) left).getType().getType().getId(), ((PersonalityFeature) right).getType().getType().getId());
            case 2:
                return ((t_2) left).a - ((t_2) right).a;
            case 3: {
                f0_2 first = (f0_2) left;
                f0_2 second = (f0_2) right;
                // Worked example once view presence and flag are equal: b values 5 and 3 give
                // delta 3 - 5 = -2, so the entry with b 5 sorts first. With equal b, c values 2
                // and 7 give -5, so c 2 comes first.
                RecyclerView firstView = first.d;
                // Entries with a view come first, then flagged ones, then by b descending and c ascending.
                if ((firstView == null) != (second.d == null)) {
                    return firstView != null ? -1 : 1;
                }
                if (first.a != second.a) {
                    return first.a ? -1 : 1;
                }
                int delta = second.b - first.b;
                if (delta != 0) {
                    return delta;
                }
                return first.c - second.c;
            }
            // Passes right before left, the reverse of the other cases, so pictures come out in
            // the opposite direction to compareValues' own timestamp order.
            case 4:
                return RelationFeatureMapper.compareValues(((CharacterPicture) right).getCreateTimestamp(), ((CharacterPicture) left).getCreateTimestamp());
            case 5:
                return RelationFeatureMapper.compareValues(((WorldFeature) left).getOrder(), ((WorldFeature) right).getOrder());
            case 6:
                return RelationFeatureMapper.compareValues(((WorldFeatureSection) left).getOrder(), ((WorldFeatureSection) right).getOrder());
            case 7:
                return RelationFeatureMapper.compareValues(((WorldFeatureSectionElement) left).getOrder(), ((WorldFeatureSectionElement) right).getOrder());
            case 8:
                return RelationFeatureMapper.compareValues(((BookGroup) left).getName(), ((BookGroup) right).getName());
            case 9:
                return RelationFeatureMapper.compareValues(((BookGroup) left).getName(), ((BookGroup) right).getName());
            case 10:
                return ((Comparable) left).compareTo((Comparable) right);
            case 11:
                return ((RankedItem) left).rank - ((RankedItem) right).rank;
            case 12:
                return ((int[]) left)[0] - ((int[]) right)[0];
            case 13:
                return RelationFeatureMapper.compareValues(((PersonalityFeature) left).getType().getType().getId(), ((PersonalityFeature) right).getType().getType().getId());
            case 14: {
                OrderKey firstKey = (OrderKey) left;
                OrderKey secondKey = (OrderKey) right;
                // A null key on either side throws NullPointerException here, before any field is
                // read.
                Preconditions.checkNotNull(firstKey);
                Preconditions.checkNotNull(secondKey);
                // Primary decides first through explicit comparisons. For example, keys (1, 9) and
                // (2, 0) return -1 without reading secondary, while (2, 4) against (2, 1) fall
                // through to Integer.compare(4, 1) = 1.
                int primary = firstKey.primary;
                int otherPrimary = secondKey.primary;
                return primary != otherPrimary ? (primary < otherPrimary ? -1 : 1) : Integer.compare(firstKey.secondary, secondKey.secondary);
            }
            case 15:
                return ((IndexedEntry) left).index - ((IndexedEntry) right).index;
            // Never returns a value. A null left argument throws whatever
            // Helpers.failureFor(right) yields, and any other left argument throws
            // ClassCastException.
            case 16:
                if (left == null) {
                    throw Helpers.failureFor(right);
                }
                throw new ClassCastException();
            case 17:
                return RelationFeatureMapper.compareValues(((GroupEntity) left).getCreateTimestamp(), ((GroupEntity) right).getCreateTimestamp());
            case 18:
                return RelationFeatureMapper.compareValues(((PersonalityFeatureEntity) left).getCreateTimestamp(), ((PersonalityFeatureEntity) right).getCreateTimestamp());
            case 19:
                return RelationFeatureMapper.compareValues(((WorldEntity) left).getCreateTimestamp(), ((WorldEntity) right).getCreateTimestamp());
            case 20:
                return RelationFeatureMapper.compareValues(((WorldEntity) left).getCreateTimestamp(), ((WorldEntity) right).getCreateTimestamp());
            // Long.compare avoids narrowing a long difference to int; for example, 3L against 10L
            // returns -1.
            case 21:
                return Long.compare(((Long) left).longValue(), ((Long) right).longValue());
            // Modes 22 and 23 rank int pairs by span, element 1 minus element 0, with 22 putting
            // wider spans first and 23 narrower ones. For example, {0, 5} against {2, 3} gives
            // spans 5 and 1, so mode 22 returns 1 - 5 = -4 and mode 23 returns 4.
            case 22:
                return (((int[]) right)[1] - ((int[]) right)[0]) - (((int[]) left)[1] - ((int[]) left)[0]);
            case 23:
                return (((int[]) left)[1] - ((int[]) left)[0]) - (((int[]) right)[1] - ((int[]) right)[0]);
            case 24: {
                // indexOf returns -1 for a string absent from ValueOrder.values, so such strings
                // sort ahead of every listed one. For example, an absent string against the list's
                // first entry gives -1 - 0 = -1.
                List list = ValueOrder.values;
                return list.indexOf(((String) left)) - list.indexOf(((String) right));
            }
            case 25: {
                View view = (View) left;
                View view2 = (View) right;
                WeakHashMap entries = ViewRegistry.entries;
                // Equal depths return 0, so neither view is placed ahead of the other by this
                // comparison.
                float depth = ViewDepth.depthOf(view);
                float depth2 = ViewDepth.depthOf(view2);
                // Deeper views sort first.
                return depth > depth2 ? -1 : (depth < depth2 ? 1 : 0);
            }
            case 26:
                return RelationFeatureMapper.compareValues(((AppearanceFeatureTypeEntity) left).getId(), ((AppearanceFeatureTypeEntity) right).getId());
            case 27:
                return RelationFeatureMapper.compareValues(((AppearanceFeatureTypeEntity) left).getId(), ((AppearanceFeatureTypeEntity) right).getId());
            case 28: {
                BookEntity bookEntity = (BookEntity) left;
                BookEntity bookEntity2 = (BookEntity) right;
                // A book whose group target is null counts as group order -1, so it sorts before
                // books in groups with order 0 or more. Group order decides first and book order
                // only breaks ties; for example, group orders 3 and 3 give 0, then book orders 4
                // and 7 give 4 - 7 = -3.
                GroupEntity groupEntity = (GroupEntity) bookEntity.getGroup().getTarget();
                int order = groupEntity != null ? groupEntity.getOrder() : -1;
                GroupEntity groupEntity2 = (GroupEntity) bookEntity2.getGroup().getTarget();
                int order2 = order - (groupEntity2 != null ? groupEntity2.getOrder() : -1);
                int order3 = bookEntity.getOrder() - bookEntity2.getOrder();
                return order2 == 0 ? order3 : order2;
            }
            // Any mode without its own case, including negative values, compares GroupEntity
            // objects by getOrder.
            default:
                return RelationFeatureMapper.compareValues(((GroupEntity) left).getOrder(), ((GroupEntity) right).getOrder());
        }
    }
}
