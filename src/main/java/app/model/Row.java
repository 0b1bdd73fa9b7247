package app.model;

/**
 * A row of a bound list; a section's handle has a kind.
 */
public final class Row {
    public static final class Handle {
        public enum Kind {
        }
    }
}
