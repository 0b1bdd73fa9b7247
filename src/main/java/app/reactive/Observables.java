package app.reactive;

/**
 * Observable types of the bindings.
 */
public final class Observables {
    private Observables() {
    }

    /** Observes a source of type S and yields values of type V. */
    public interface Observable<S, V> {
    }
}
