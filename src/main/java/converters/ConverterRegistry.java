/*
 * Holds a shared catch-all Glide load path from Object to Object, an ArrayMap that starts with
 * zero capacity, and an atomic reference that starts empty.
 */
package converters;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ConverterRegistry {

  // Its only decode path has no decoders and a unit transcoder, which hands the resource back
  // unchanged.
  public static final LoadPath defaultSpec =
      new LoadPath(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new DecodePath(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.EMPTY_LIST,
                  new UnitTranscoder(),
                  null)),
          null);

  public final ArrayMap entries = new ArrayMap(0);
  public final AtomicReference<LoadPath> pendingResult = new AtomicReference<>();

}
