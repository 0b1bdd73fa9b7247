package androidx.databinding;

/**
 * Stand-in (stubs/) for the data binding runtime: the component that binding adapters come from.
 */
public interface DataBindingComponent {
}
