/*
 * Holds one value for a property delegate and lets subclasses veto or react to writes. setValue
 * asks beforeChange first. Only if it returns true does it store the new value and then call
 * afterChange with the old and new values.
 */
package delegates;

import kotlin.reflect.KProperty;

public abstract class ObservableProperty<V> implements ReadWriteProperty<Object, V> {
   private V value;

   public ObservableProperty(V initialValue) {
      this.value = initialValue;
   }

   @Override
   public void setValue(Object thisRef, KProperty<?> property, V newValue) {
      V oldValue = this.value;
      // A rejected write keeps the stored value and skips afterChange.
      if (this.beforeChange(property, oldValue, newValue)) {
         this.value = newValue;
         this.afterChange(property, oldValue, newValue);
      }
   }

   @Override
   public V getValue(Object thisRef, KProperty<?> property) {
      return this.value;
   }

   @Override
   public String toString() {
      return "ObservableProperty(value=" + this.value + ")";
   }

   protected void afterChange(KProperty<?> property, V oldValue, V newValue) { }

   protected boolean beforeChange(KProperty<?> property, V oldValue, V newValue) {
      return true;
   }
}
