package androidx.databinding;

/**
 * Stand-in (stubs/) for the data binding runtime: a binding of a layout; the app defines none.
 */
public abstract class ViewDataBinding extends BaseObservable {
}
