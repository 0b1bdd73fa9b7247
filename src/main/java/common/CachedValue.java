package common;

/**
 * A value that is held for a limited time, in milliseconds.
 */
public class CachedValue<T> {
    private final T value;
    private final long timeToLive;

    public CachedValue(T value, long timeToLive) {
        this.value = value;
        this.timeToLive = timeToLive;
    }
}
