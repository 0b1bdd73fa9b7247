package app.reactive;

/**
 * The context that hosts the bound observables.
 */
public interface HostContext {
}
