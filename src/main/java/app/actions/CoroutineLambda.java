/*
 * Implements a suspending two-argument lambda whose three modes all finish at once with Unit.
 * invoke builds a fresh instance of the same mode through create, bound to the given continuation,
 * then runs that instance's invokeSuspend with Unit. invokeSuspend rethrows a failed result and
 * otherwise returns Unit. The mode is the only state; it is fixed at construction and carried into
 * every instance that create makes.
 */
package app.actions;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;

    public CoroutineLambda(int arity, Continuation completion, int mode) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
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
        // Modes 0 and 1 expect a CoroutineScope as the first argument, and mode 2 a FlowCollector. A wrong
        // type throws ClassCastException.
        switch (this.mode) {
            case 0: {
                CoroutineLambda lambda = (CoroutineLambda) create((CoroutineScope) first, (Continuation) second);
                Unit unitResult = Unit.INSTANCE;
                // The return value of invokeSuspend is dropped, and invoke returns Unit in every
                // branch, so a failure shows up only as a thrown exception.
                lambda.invokeSuspend(unitResult);
                return unitResult;
            }
            case 1: {
                CoroutineLambda lambda = (CoroutineLambda) create((CoroutineScope) first, (Continuation) second);
                Unit unitResult = Unit.INSTANCE;
                lambda.invokeSuspend(unitResult);
                return unitResult;
            }
            default: {
                CoroutineLambda lambda = (CoroutineLambda) create((FlowCollector) first, (Continuation) second);
                Unit unitResult = Unit.INSTANCE;
                lambda.invokeSuspend(unitResult);
                return unitResult;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unitResult = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                // throwOnFailure rethrows the exception held in a failed Result; a normal value,
                // such as the Unit that invoke passes, goes through.
                ResultKt.throwOnFailure(result);
                return unitResult;
            }
            case 1: {
                ResultKt.throwOnFailure(result);
                return unitResult;
            }
            default: {
                ResultKt.throwOnFailure(result);
                return unitResult;
            }
        }
    }
}
