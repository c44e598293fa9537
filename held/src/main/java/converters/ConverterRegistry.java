package converters;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.cache.DecodePath;
import app.cache.LoadPath;
import collection.KeyedMultiMap;
import app.loader.ByteBufferTransformer;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ConverterRegistry {

  // A shared path built only from Object types, an empty list and null trailing arguments. Every
  // user gets this same instance.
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
                  new ByteBufferTransformer(0),
                  null)),
          null);

  public final KeyedMultiMap entries = new KeyedMultiMap(0);
  // AtomicReference lets threads swap the held path without locking.
  public final AtomicReference<LoadPath> pendingResult = new AtomicReference<>();

}
