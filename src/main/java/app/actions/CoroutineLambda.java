package app.actions;

import continuations.Resumable;
import flows.Collector;
import functions.Action2;
import intrinsics.SuspendState;
import lambdas.SuspendBlock;
import result.UnitResult;
import scopes.TaskScope;

/**
 * Suspend lambda with three modes. create builds a fresh instance of the same mode, with arity 2,
 * for each call.
 */
public final class CoroutineLambda extends SuspendBlock implements Action2 {
    public final int mode;

    public CoroutineLambda(int arity, Resumable completion, int type) {
        super(arity, completion);
        this.mode = type;
    }

    @Override
    public final Resumable create(Object value, Resumable completion) {
        switch (this.mode) {
            case 0:
                return new CoroutineLambda(2, completion, 0);
            case 1:
                return new CoroutineLambda(2, completion, 1);
            default:
                return new CoroutineLambda(2, completion, 2);
        }
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Modes 0 and 1 expect a TaskScope as the first argument, and mode 2 a Collector. A wrong
        // type throws ClassCastException.
        switch (this.mode) {
            case 0: {
                CoroutineLambda lambda = (CoroutineLambda) create((TaskScope) first, (Resumable) second);
                UnitResult unitResult = UnitResult.INSTANCE;
                // The body runs at once on the new instance. Unit is returned whatever
                // invokeSuspend gives back.
                lambda.invokeSuspend(unitResult);
                return unitResult;
            }
            case 1: {
                CoroutineLambda lambda = (CoroutineLambda) create((TaskScope) first, (Resumable) second);
                UnitResult unitResult = UnitResult.INSTANCE;
                lambda.invokeSuspend(unitResult);
                return unitResult;
            }
            default: {
                CoroutineLambda lambda = (CoroutineLambda) create((Collector) first, (Resumable) second);
                UnitResult unitResult = UnitResult.INSTANCE;
                lambda.invokeSuspend(unitResult);
                return unitResult;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        UnitResult unitResult = UnitResult.INSTANCE;
        switch (this.mode) {
            case 0: {
                // COROUTINE_SUSPENDED is read but never returned, so no mode reports suspension.
                SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
                com.bumptech.glide.e_2.q(result);
                return unitResult;
            }
            case 1: {
                SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
                com.bumptech.glide.e_2.q(result);
                return unitResult;
            }
            default: {
                SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
                com.bumptech.glide.e_2.q(result);
                return unitResult;
            }
        }
    }
}
