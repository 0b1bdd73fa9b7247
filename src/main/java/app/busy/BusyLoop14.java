/*
 * Runnable singleton whose run spins forever, reading the clock and discarding it.
 */
package app.busy;

public final class BusyLoop14 implements Runnable {
    public static final BusyLoop14 INSTANCE = new BusyLoop14();

    @Override
    public final void run() {
        do {
            System.currentTimeMillis();
        } while (true);
    }
}
