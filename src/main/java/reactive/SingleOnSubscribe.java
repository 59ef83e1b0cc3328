/*
 * The source work, given an emitter for each subscriber.
 */
package reactive;

/**
 * The work behind a single result, run for each subscriber.
 */
public interface SingleOnSubscribe<T> {
    void subscribe(SingleEmitter<T> emitter) throws Exception;
}
