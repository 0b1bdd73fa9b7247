/*
 * Stateless singleton: the private constructor makes INSTANCE the only instance.
 */
package app.busy;

public final class Holder {
    public static final Holder INSTANCE = new Holder();

    private Holder() {
    }
}
