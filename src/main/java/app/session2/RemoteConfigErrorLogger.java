/*
 * Coroutine body that logs a failure to fetch the remote configs, including the message it was
 * created with. create copies the message into a fresh instance, invoke builds that instance and
 * runs it at once, and the body never suspends before returning Unit.
 */
package app.session2;

import android.util.Log;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RemoteConfigErrorLogger extends SuspendLambda implements Function2 {
    public Object errorMessage;

    public RemoteConfigErrorLogger(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object message, Continuation completion) {
        RemoteConfigErrorLogger logger = new RemoteConfigErrorLogger(2, completion);
        logger.errorMessage = message;
        return logger;
    }

    @Override
    public final Object invoke(Object message, Object completion) {
        return ((RemoteConfigErrorLogger) this.create((String) message, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through cc.a_2.J0 before logging. The message is concatenated
        // into the log text, so a null message shows as the word null.
        cc.a_2.J0(result);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String) this.errorMessage);
        return Unit.INSTANCE;
    }
}
