/*
 * Resume state for PersonalityFeatureTypeSync.uploadLocalTypes. Across suspension it keeps an
 * iterator, an index, two ArrayLists (models and results), the current
 * PersonalityFeatureTypePostModel, a further list and a timestamp. invokeSuspend stores the
 * delivered value and re-enters uploadLocalTypes with this object.
 */
package app.sync;

import com.qualeren.data.network.model.PersonalityFeatureTypePostModel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PersonalityPostResumeState extends ContinuationImpl {
    public Iterator iterator;
    public int index;
    public int label;
    public ArrayList models;
    public PersonalityFeatureTypePostModel model;
    public final PersonalityFeatureTypeSync owner;
    public ArrayList results;
    public Object result;
    public long timestamp;
    public List list;

    public PersonalityPostResumeState(PersonalityFeatureTypeSync personalityFeatureTypeSync, ContinuationImpl continuation) {
        super(continuation);
        this.owner = personalityFeatureTypeSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 3 becomes -2147483645, so the method resumes at step 3 and knows it is resuming.
        this.label |= Integer.MIN_VALUE;
        return this.owner.uploadLocalTypes(this);
    }
}
