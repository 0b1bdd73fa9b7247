/*
 * Runnable singleton whose run spins forever, reading the clock and discarding it.
 */
package app.busy;

public final class BusyLoop03 implements Runnable {
    public static final BusyLoop03 INSTANCE = new BusyLoop03();

    @Override
    public final void run() {
        do {
            System.currentTimeMillis();
        } while (true);
    }
}
