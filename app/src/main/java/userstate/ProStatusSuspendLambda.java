/*
 * A suspend block that stores the captured isPro flag in a MutablePreferences under the key
 * is_pro. create binds the preferences as the receiver of a fresh instance, and invoke runs that
 * instance's body immediately and returns Unit.
 */
package userstate;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// DataStore
public final class ProStatusSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isPro;
    /**
     * Set only through create; an instance made by the constructor alone has no preferences to
     * write to.
     */
    public Object receiver;

    public ProStatusSuspendLambda(boolean isPro, Continuation completion) {
        super(2, completion);
        this.isPro = isPro;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        ProStatusSuspendLambda lambda = new ProStatusSuspendLambda(isPro, completion);
        lambda.receiver = receiver;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ProStatusSuspendLambda lambda = (ProStatusSuspendLambda) create((MutablePreferences) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.receiver;
        // The key is built from its name with the Key constructor. The boolean is boxed before set
        // stores it, replacing any earlier value under is_pro.
        Preferences.Key key = new Preferences.Key("is_pro");
        Boolean value = isPro;
        preferences.set(key, value);
        return Unit.INSTANCE;
    }
}
