package app.model;

/**
 * A source of rows for DataBindings; it carries no fields of its own here.
 */
public final class Page {
}
