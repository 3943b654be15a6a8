package app.session2;

import android.util.Log;

/**
 * Coroutine body that logs a failed remote config fetch with its message.
 */
public final class RemoteConfigErrorLogger extends Rb.j_2 implements ac.d_2 {
    public Object errorMessage;

    public RemoteConfigErrorLogger(int arity, Pb.c_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Pb.c_2 create(Object message, Pb.c_2 completion) {
        RemoteConfigErrorLogger logger = new RemoteConfigErrorLogger(2, completion);
        logger.errorMessage = message;
        return logger;
    }

    @Override
    public final Object invoke(Object message, Object completion) {
        // Each invocation uses a fresh copy, so concurrent calls do not share errorMessage.
        return ((RemoteConfigErrorLogger) this.create((String) message, (Pb.c_2) completion)).invokeSuspend(Jb.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Qb.a_2 suspended = Qb.a_2.COROUTINE_SUSPENDED;
        cc.a_2.J0(result);
        // Logs only; nothing is retried or rethrown.
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String) this.errorMessage);
        return Jb.C_2.a;
    }
}
