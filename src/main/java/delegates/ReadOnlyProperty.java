/*
 * Delegate contract for reading a property value, given its owner and the property's metadata.
 */
package delegates;

import kotlin.reflect.KProperty;

public interface ReadOnlyProperty<T, V> {
   V getValue(T thisRef, KProperty<?> property);
}
