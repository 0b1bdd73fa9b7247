/*
 * Runnable singleton whose run spins forever, reading the clock and discarding it.
 */
package app.busy;

public final class BusyLoop23 implements Runnable {
    public static final BusyLoop23 INSTANCE = new BusyLoop23();

    @Override
    public final void run() {
        do {
            System.currentTimeMillis();
        } while (true);
    }
}
