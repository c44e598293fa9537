// A result factory (an obfuscated library type): KindDispatcher builds a ResultHolder and registers it.
package caching;

import app.media.TypedHolder;

public interface Cacheable {
    Object createResult(TypedHolder typedHolder);
}
