/*
 * Holds resume state for PersonalityFeatureTypeSync.pullPersonalityFeatures. It keeps a response
 * model, an entity, an id, a list, two iterators and three counters, and re-enters that method
 * with this object when resumed.
 */
package app.sync;

import com.qualeren.data.network.model.PersonalityFeatureTypeResponseModel;
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonalityFeatureResponseContinuation extends ContinuationImpl {

    public long id;
    public PersonalityFeatureTypeEntity entity;

    /**
     * Having two iterators lets two separate traversal positions be kept at once. Nothing in this
     * class assigns either one.
     */
    public Iterator innerIterator;
    public Iterator iterator;
    public int label;
    public Object result;

    public PersonalityFeatureTypeResponseModel response;

    public List items;
    public int total;
    public int index;
    public int count;

    public final PersonalityFeatureTypeSync owner;

    public PersonalityFeatureResponseContinuation(PersonalityFeatureTypeSync owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so a resume point of 4 becomes 0x80000004.
        this.label |= Integer.MIN_VALUE;
        return this.owner.pullPersonalityFeatures(this);
    }
}
