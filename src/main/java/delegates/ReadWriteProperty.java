package delegates;

import reflect.PropertyRef;

public interface ReadWriteProperty<T, V> extends ReadOnlyProperty<T, V> {
   @Override
   V getValue(T thisRef, PropertyRef<?> property);

   /**
    * Stores the value for the property identified by the given reference.
    */
   void setValue(T thisRef, PropertyRef<?> property, V value);
}
