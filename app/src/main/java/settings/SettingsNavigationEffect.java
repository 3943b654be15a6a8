/*
 * Turns a SettingClicked event into one navigation or action event and sends it to the view
 * model's NavRouter sink. create copies the captured event and view model into a new instance for
 * each run, and invoke runs that instance's body immediately. invokeSuspend picks the outgoing
 * event from the clicked setting's type. A failed incoming result is rethrown first, so nothing is
 * sent in that case.
 */
package settings;

import android.support.v4.media.session.EventSender;

import app.paywall.model.ExportEvent;

import app.event.EmailEvent;
import app.event.InstagramEvent;
import app.event.LocaleEvent;
import app.event.RateEvent;
import app.event.ShareEvent;
import app.event.ShowEvent;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.settings.Setting;

import app.ui.destinations.NavRouter;

public final class SettingsNavigationEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The click being handled; only its item's type decides which event is sent.
     */
    public final SettingClicked event;
    public final SettingsViewModel viewModel;

    public SettingsNavigationEffect(SettingClicked event, SettingsViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.event = event;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        return new SettingsNavigationEffect(event, viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SettingsNavigationEffect effect = (SettingsNavigationEffect) create(
                (CoroutineScope) p1,
                (Continuation) p2
        );
        Unit result = Unit.INSTANCE;
        effect.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons.COROUTINE_SUSPENDED.getClass();
        ResultKt.throwOnFailure(result);

        SettingClicked eventCopy = this.event;
        // For a field typed SettingClicked this check fails only when the event is null. A null
        // event therefore ends in NoWhenBranchMatchedException rather than a NullPointerException.
        if (eventCopy instanceof SettingClicked) {
            Setting item = eventCopy.item;
            SettingsViewModel viewModel = this.viewModel;
            // Dispatches on the declaration position of the setting type.
            switch (item.getItemType().ordinal()) {
                // Case numbers follow the order in which SettingType declares its constants, so
                // reordering or inserting a constant there remaps every branch below. For example,
                // ordinal 0 sends a ShowEvent carrying ExportEvent.SettingsStore.
                case 0:
                    // eventSink is read from the view model when the click is handled, so
                    // replacing that public field changes where later clicks are sent.
                    NavRouter eventSink = viewModel.eventSink;
                    ShowEvent showEvent = new ShowEvent(ExportEvent.SettingsStore);
                    EventSender.send(eventSink, showEvent);
                    break;
                case 1:
                    eventSink = viewModel.eventSink;
                    InstagramEvent instaEvent = InstagramEvent.INSTANCE; // singleton
                    EventSender.send(eventSink, instaEvent);
                    break;
                case 2:
                    eventSink = viewModel.eventSink;
                    RateEvent rateEvent = RateEvent.INSTANCE; // singleton
                    EventSender.send(eventSink, rateEvent);
                    break;
                case 3:
                    eventSink = viewModel.eventSink;
                    LocaleEvent eventObj = LocaleEvent.INSTANCE; // singleton
                    EventSender.send(eventSink, eventObj);
                    break;
                case 4:
                    eventSink = viewModel.eventSink;
                    // This branch builds a new EmailEvent on each click, unlike the other
                    // branches, which send shared singletons.
                    EmailEvent contactEvent = new EmailEvent();
                    EventSender.send(eventSink, contactEvent);
                    break;
                case 5:
                    eventSink = viewModel.eventSink;
                    ShareEvent shareEvent = ShareEvent.INSTANCE; // singleton
                    EventSender.send(eventSink, shareEvent);
                    break;
                // Any ordinal above 5 has no branch and throws, so a new setting type needs a
                // matching case here.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return Unit.INSTANCE;
    }
}
