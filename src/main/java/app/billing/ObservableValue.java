/*
 * ObservableField subclass whose only addition is a constructor that takes the initial value.
 */
package app.billing;

import androidx.databinding.ObservableField;

public class ObservableValue<T> extends ObservableField<T> {

    @Override
    public T get() {
        return super.get();
    }

    public ObservableValue(T val) {
        super(val);
    }

}
