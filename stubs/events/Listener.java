// The name KindDispatcher gives RxJava's Consumer (its kind 27 is the empty consumer).
package events;

public interface Listener extends io.reactivex.functions.Consumer<Object> {
}
