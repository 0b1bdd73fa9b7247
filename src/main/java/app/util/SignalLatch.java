/*
 * Lets one thread wait, with a timeout, for a signal from another; each signal is consumed by one
 * completed await. A signal sent before anyone waits is kept in the signaled flag, so it is not
 * lost.
 */
package app.util;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SignalLatch {
    private boolean signaled;
    private final Lock lock = new ReentrantLock();
    private final Condition condition = lock.newCondition();

    public void signal() {
        lock.lock();
        try {
            signaled = true;
            condition.signal();
        } finally {
            lock.unlock();
        }
    }

    public void await(int value, TimeUnit tu) throws InterruptedException, TimeoutException {
        lock.lock();
        try {
            while (!signaled) {
                // Returns false when the wait time runs out. After a wakeup that finds the flag
                // still clear, the loop waits the full time again.
                if (!condition.await(value, tu)) {
                    throw new TimeoutException();
                }
            }

            signaled = false;
        } finally {
            lock.unlock();
        }
    }
}
