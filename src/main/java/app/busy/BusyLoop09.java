/*
 * Runnable singleton whose run spins forever, reading the clock and discarding it.
 */
package app.busy;

public final class BusyLoop09 implements Runnable {
    public static final BusyLoop09 INSTANCE = new BusyLoop09();

    @Override
    public final void run() {
        do {
            System.currentTimeMillis();
        } while (true);
    }
}
