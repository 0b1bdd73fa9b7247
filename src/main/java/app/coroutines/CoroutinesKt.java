package app.coroutines;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import coroutine.Continuation;

import functions.Function1;
import functions.Function2;

import dispatch.CancellableResume;

import intrinsics.CoroutineIntrinsics;

public final class CoroutinesKt {
    /**
     * Resumes the given continuation through its interceptor with Unit. Anything thrown while
     * starting is passed to completion as a failure and then rethrown.
     */
    public static final void startCoroutine(Continuation<? super Unit> continuation, Continuation<?> completion) {
        try {
            Continuation intercepted = CoroutineIntrinsics.intercepted(continuation);
            Unit unit = Unit.INSTANCE;
            Result.Companion companion = Result.Companion;
            // Bit 2 of the mask makes the third parameter take its default, so the null passed in
            // that slot is not used.
            CancellableResume.resumeCancellableWith$default(intercepted, Result.constructor_impl(unit), null, 2, null);
        } catch (Throwable t) {
            resumeWithFailure(completion, t);
        }
    }

    /**
     * Resumes with a failure result, then rethrows t unchecked. If resumeWith itself throws, that
     * throwable propagates instead of t.
     */
    private static final void resumeWithFailure(Continuation<?> continuation, Throwable t) {
        try {
            Result.Companion companion = Result.Companion;
            Object failure = ResultKt.createFailure(t);
            continuation.resumeWith(Result.constructor_impl(failure));
            throw t;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds the coroutine from block with receiver r without an interceptor, then intercepts it
     * and resumes it cancellably. onCancellation may be null.
     */
    public static final <R, T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R r, Continuation<? super T> completion, Function1<? super Throwable, Unit> onCancellation) {
        try {
            Continuation unintercepted = CoroutineIntrinsics.createCoroutineUnintercepted(block, r, completion);
            Continuation intercepted = CoroutineIntrinsics.intercepted(unintercepted);
            Unit unit = Unit.INSTANCE;
            Result.Companion companion = Result.Companion;
            CancellableResume.resumeCancellableWith(intercepted, Result.constructor_impl(unit), onCancellation);
        } catch (Throwable t) {
            resumeWithFailure(completion, t);
        }
    }

    public static void startCoroutineCancellable$default(Function2 block, Object r, Continuation completion, Function1 onCancellation, int mask, Object handler) {
        // Only bit 4 is read. It resets onCancellation to null; handler is ignored.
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
