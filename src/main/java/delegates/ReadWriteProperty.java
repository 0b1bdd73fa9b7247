/*
 * Extends the read contract with setValue, so one delegate serves both reads and writes.
 */
package delegates;

import kotlin.reflect.KProperty;

public interface ReadWriteProperty<T, V> extends ReadOnlyProperty<T, V> {
   @Override
   V getValue(T thisRef, KProperty<?> property);

   void setValue(T thisRef, KProperty<?> property, V value);
}
