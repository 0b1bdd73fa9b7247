/*
 * Adds a listener to a data-binding ObservableField that, on every property-change notification,
 * passes the field's current value to the given callback.
 */
package app.billing;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import kotlin.Unit;

import app.callback.ValueCallback;

public final class ObservableFieldKt {

    public static final <T> void observe(ObservableField<T> observableField, final ValueCallback<? super T,Unit> callback) {
        observableField.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Reads the value again at notification time, so the callback gets the field's
                // current content.
                callback.invoke(observableField.get());
            }
        });
    }

}
