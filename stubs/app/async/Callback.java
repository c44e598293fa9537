// The name KindDispatcher gives Glide's pool resetter (it resets nothing).
package app.async;

public interface Callback extends com.bumptech.glide.util.pool.FactoryPools.Resetter<Object> {
}
