/*
 * Keeps the paused state of RelationFeatureSync.handleErrorResponse, a method taking one argument
 * and a continuation. The slots hold a PagedRelationFeatures page, a name, a type iterator and the
 * last RelationFeatureTypeEntity. They also hold an ArrayList of added features, destination and
 * collected collections, a remote iterator, an error list, a long id and four int counters.
 * invokeSuspend records the value, flags label and re-enters the method with a null argument and
 * this continuation.
 */
package app.sync;

import com.qualeren.data.network.model.PagedRelationFeatures;
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RelationFeatureContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public PagedRelationFeatures pagedFeatures;
    public String name;
    public Iterator typeIterator;
    public RelationFeatureTypeEntity lastType;
    public ArrayList addedFeatures;
    public Collection destination;
    public Iterator remoteFeatureIterator;
    public List errors;
    public Collection collected;
    public long id;
    public int featureSize;
    public int featureTotal;
    public int listCurrent;
    public int count;
    public final RelationFeatureSync relationFeatureSync$delegate;

    public RelationFeatureContinuation(RelationFeatureSync relationFeatureSync, ContinuationImpl continuation) {
        super(continuation);
        this.relationFeatureSync$delegate = relationFeatureSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.relationFeatureSync$delegate.handleErrorResponse(null, this);
    }
}
