/*
 * A suspend block that writes the captured device id into a MutablePreferences under the string
 * key device_id. create stores the preferences it receives as the receiver of a new instance, and
 * invoke runs that instance at once. The receiver is therefore set only on instances produced by
 * create.
 */
package userstate;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeviceIdSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Stays null on an instance built with the constructor alone. invokeSuspend casts and uses it,
     * so that body must run on an instance obtained from create.
     */
    public Object receiver;
    public final String deviceId;

    public DeviceIdSuspendLambda(String deviceId, Continuation completion) {
        super(2, completion);
        this.deviceId = deviceId;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        DeviceIdSuspendLambda lambda = new DeviceIdSuspendLambda(deviceId, completion);
        lambda.receiver = receiver;
        return lambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        DeviceIdSuspendLambda lambda = (DeviceIdSuspendLambda) create((MutablePreferences) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) this.receiver;
        Preferences.Key key = PreferencesKeys.stringKey("device_id");
        // Setting the same key again replaces the earlier device id rather than adding a second
        // entry.
        preferences.set(key, deviceId);
        return Unit.INSTANCE;
    }
}
