/*
 * Starts coroutines on their dispatcher in a cancellable way and hands any exception thrown during
 * that start to the completion continuation. Both start paths intercept a continuation and then
 * resume it with Unit. On failure, resumeWithFailure resumes the completion with a failure result
 * and then rethrows the same throwable unchecked through sneakyThrow.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutinesKt {
    /**
     * Intercepting first lets the continuation's dispatcher decide where the body runs, and
     * resuming with Unit begins that body.
     */
    public static final void startCoroutine(Continuation<? super Unit> continuation, Continuation<?> completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            // The third parameter, onCancellation, is passed as its default, null.
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
        } catch (Throwable t) {
            resumeWithFailure(completion, t);
        }
    }

    /**
     * The completion sees the failure first, and the throwable is then rethrown so the caller
     * still gets it, even though the public methods declare no checked exception.
     */
    private static final void resumeWithFailure(Continuation<?> continuation, Throwable t) {
        try {
            Object failure = ResultKt.createFailure(t);
            continuation.resumeWith(failure);
            // This path always ends by throwing: t itself, or whatever resumeWith threw, goes
            // through the catch and out via sneakyThrow.
            throw t;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a fresh coroutine from block with receiver r and the given completion, then starts it
     * the same way as startCoroutine, but passes onCancellation along.
     */
    public static final <R, T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R r, Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            Continuation unintercepted = IntrinsicsKt.createCoroutineUnintercepted(block, r, completion);
            Continuation intercepted = IntrinsicsKt.intercepted(unintercepted);
            DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
        } catch (Throwable t) {
            resumeWithFailure(completion, t);
        }
    }

    /**
     * Only bit 4 of mask is checked; it marks onCancellation as not supplied, so a mask of 4 turns
     * it into null. The handler argument is ignored.
     */
    public static void startCoroutineCancellable$default(Function2 block, Object r, Continuation completion, Function1 onCancellation, int mask, Object handler) {
        if ((mask & 4) != 0) {
            onCancellation = null;
        }
        startCoroutineCancellable(block, r, completion, onCancellation);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
