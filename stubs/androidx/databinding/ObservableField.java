package androidx.databinding;

import java.util.Objects;

/**
 * Stand-in (stubs/) for the data binding runtime: a value whose callbacks hear of each change.
 * Setting an equal value tells nobody.
 */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (!Objects.equals(this.value, value)) {
            this.value = value;
            notifyChange();
        }
    }
}
