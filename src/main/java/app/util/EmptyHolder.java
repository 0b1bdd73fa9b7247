/*
 * Stateless singleton with no members beyond its one shared instance.
 */
package app.util;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();

    private EmptyHolder() {
    }
}
