package app.callback;

/**
 * Receives a value and answers with a result.
 */
public interface ValueCallback<T, R> {
    R invoke(T value);
}
