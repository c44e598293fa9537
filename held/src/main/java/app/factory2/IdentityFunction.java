/*
 * Implements many small callback and factory interfaces on one class. The final kind field picks
 * the branch in createCursor, toString and zza, while the other methods act the same for every
 * kind. Most methods give fixed answers: an empty type, an amount of 1, identity apply, a null
 * task continuation, a new CacheStore, and SortComparator sorters. bindItem ties a list row to its
 * item by reading the BookListAdapter stored on the row view's tag, then writing the bound item
 * back under another tag.
 */
package app.factory2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.l2;

import app.analytics.ModuleFactory;
import app.async.Callback;
import store.CacheStore;
import listing.BookListAdapter;
import com.qualeren.app.R;
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntityCursor;
import com.qualeren.data.storage.entity.NoteEntityCursor;
import com.qualeren.data.storage.entity.RelationFeatureTypeEntityCursor;
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntityCursor;
import com.google.android.gms.internal.measurement.zzow;
import com.google.android.gms.internal.measurement.zzpd;
import com.google.android.gms.internal.measurement.zzpj;
import com.google.android.gms.internal.measurement.zzpo;
import com.google.android.gms.internal.measurement.zzqz;
import com.google.android.gms.internal.measurement.zzre;
import com.google.android.gms.internal.measurement.zzrl;
import com.google.android.gms.internal.measurement.zzrw;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import listitems.BaseItem;
import listitems.ItemViewHolder;
import provider.VersionProvider;
import sequences.CustomSequence;
import factory.Factory;
import store.ObjectStore;
import caching.Countable;
import sorters.Sorter;
import sortoptions.SortComparator;
import sortoptions.SortField;
import sortoptions.SortOption;
import sortoptions.SortOrder;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

public class IdentityFunction implements VersionProvider, Continuation, Factory, ObjectStore, Callback, ModuleFactory, Countable, SortOption {
    @Override
    public String getType() {
        return "";
    }

    @Override
    public int getAmount() {
        return 1;
    }


    public boolean isCustomSequence(CharSequence arr) {
        // instanceof makes a null argument return false.
        return arr instanceof CustomSequence;
    }

    /**
     * Set once in the constructor: 4, 5 and 6 choose cursors, 27 changes toString, and 15 to 25
     * choose the zza call.
     */
    public final int kind;

    public IdentityFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        return null;
    }




    @Override
    public Object apply(Object x) {
        return x;
    }

    /**
     * x must be a mutable List, because anything else fails the cast and an unmodifiable list
     * throws on clear.
     */
    @Override
    public void reset(Object x) {
        ((List<?>) x).clear();
    }

    @Override
    public Object createMap() {
        return new CacheStore(true);
    }

    @Override
    public Cursor createCursor(Transaction transaction, long cursorFactory, BoxStore store) {
        // Kinds 4, 5 and 6 get their own cursor, and every other kind, e.g. 0 or 27, falls to
        // WorldFeatureSectionElementEntityCursor.
        switch (kind) {

            case 4:
                return new AppearanceFeatureTypeEntityCursor(transaction, cursorFactory, store);
            case 5:
                return new NoteEntityCursor(transaction, cursorFactory, store);
            case 6:
                return new RelationFeatureTypeEntityCursor(transaction, cursorFactory, store);
            default:
                return new WorldFeatureSectionElementEntityCursor(transaction, cursorFactory, store);
        }

    }


    @Override
    public String toString() {
        switch (kind) {

            case 27:
                return "IdentityFunction";
            default:
                return super.toString();
        }
    }

    public void bindItem(l2 itemViewHolder, int i, List list) {

        BookListAdapter adapter;
        View view = itemViewHolder.itemView;
        // A row view without the adapter tag, or a holder with no view, ends binding early without
        // error.
        Object tag = view == null ? null : view.getTag(R.id.fastadapter_item_adapter);
        if (tag instanceof BookListAdapter) {
            adapter = (BookListAdapter) tag;
        } else {
            adapter = null;
        }
        if (adapter == null) {
            return;
        }
        BaseItem item = adapter.getItem(i);
        if (item == null) {
            return;
        }
        // This cast throws ClassCastException if the holder is not an ItemViewHolder, so only such
        // holders may reach here.
        ItemViewHolder viewHolder = (ItemViewHolder) itemViewHolder;
        viewHolder.itemView.setSelected(item.selected);
        item.bind(viewHolder.binding, list);
        // Stored after binding, so later reads of the item tag see the item just drawn for
        // position i.
        itemViewHolder.itemView.setTag(R.id.fastadapter_item, item);
    }

    @NonNull
    @Override
    public Sorter createSorter(@NonNull SortField fieldType, @NonNull SortOrder sortOrder) {
        return new SortComparator(fieldType, sortOrder);
    }

    @NonNull
    @Override
    public Sorter defaultSorter() {
        // Uses SortField.defaultField with a null order rather than a chosen SortOrder.
        return new SortComparator(SortField.defaultField, null);
    }

    @Override
    public Object zza() {
        // Kinds 15 to 25 each call a different static method, and any other kind calls zzqz.zzc.
        // Results for 18 and 22 are cast to int before boxing.
        switch (kind) {

            case 15:
                return zzrl.zzd();
            case 16:
                return zzpo.zzb();
            case 17:
                return zzpj.zzb();
            case 18:
                return (int) zzow.zzak();
            case 19:
                return zzow.zze();
            case 20:
                return zzow.zzaj();
            case 21:
                return zzpd.zzb();
            case 22:
                return (int) zzow.zzi();
            case 23:
                return zzow.zzax();
            case 24:
                return zzre.zza();
            case 25:
                return zzrw.zzc();
            default:
                return zzqz.zzc();
        }
    }
}
