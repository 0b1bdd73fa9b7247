/*
 * Executor that runs each task at once on the calling thread, inside execute, through a single
 * shared instance.
 */
package app.executor;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    private DirectExecutor() {
    }

    @Override
    public void execute(Runnable r) {
        r.run();
    }
}
