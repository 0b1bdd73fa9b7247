/*
 * Exposes one shared instance through INSTANCE; the private constructor prevents creating others.
 */
package delegates;

public final class Singleton {
   public static final Singleton INSTANCE = new Singleton();

   private Singleton() { }
}
