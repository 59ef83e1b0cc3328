/*
 * The callback pair through which a single result or an error is signalled.
 */
package reactive;

/**
 * What a SingleOnSubscribe signals its one result through.
 */
public interface SingleEmitter<T> {
    void onSuccess(T value);

    void onError(Throwable error);
}
