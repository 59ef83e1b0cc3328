package app.reactive.core;

/**
 * Push-style source that delivers to an Observer rather than a Subscriber.
 */
public interface MenuItemSource<T> {

    /**
     * Subscribes the given Observer to this MenuItemSource instance.
     * @param observer the Observer instance to subscribe
     */

    void subscribe(Observer<? super T> observer);
}
