/*
 * Saved frame for a suspending read in JsonWriterBuffer.readObject, with fields keeping its locals
 * between suspensions.
 */
package json.core;

import encoding.JsonWriterBuffer;
import runtime.Decoder;
import coroutines.Completion;
import coroutines.Continuation2;

import java.util.LinkedHashMap;

public final class JsonCoroutine extends Continuation2 {
    public String key;
    public LinkedHashMap keys;
    public Decoder decoder;
    public JsonWriterBuffer reader;
    public final JsonWriterBuffer owner;
    public Object lastResult;
    public int label;
    public int state;

    public JsonCoroutine(JsonWriterBuffer jsonWriterBuffer, Completion completion) {
        super(completion);
        this.owner = jsonWriterBuffer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // The top bit of state is set before this same frame, carrying the stored result, is
        // passed back into readObject.
        this.state |= Integer.MIN_VALUE;
        return JsonWriterBuffer.readObject(this.owner, null, this);
    }
}
