/*
 * Entry points for performing and previewing handwriting gestures. Both delegate to HandwritingApi
 * when an input session exists, and both return a fixed fallback when it does not.
 */
package ui.input;

import R0.g1_2;

import S.g0_2;

import W.N_2;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

import kotlin.jvm.functions.Function1;

public final class HandwritingGestureHandler {
    public static final HandwritingGestureHandler instance = new HandwritingGestureHandler();

    public final void performHandwritingGesture(g0_2 inputSession, N_2 textFieldValue, HandwritingGesture handwritingGesture, g1_2 textLayoutResultProvider, Executor executor, IntConsumer intConsumer, Function1 imeAction) {

        int result;
        if (inputSession != null) {
            result = HandwritingApi.instance.performGesture(inputSession, handwritingGesture, textFieldValue, textLayoutResultProvider, imeAction);
        } else {
            // With no session, the gesture is not run and the fixed code 3 is reported instead.
            result = 3;
        }

        // The result reaches the consumer through the executor when one is given, and directly on
        // the calling thread otherwise. With no consumer, the result is dropped.
        if (intConsumer != null) {
            if (executor != null) {
                executor.execute(new A1.m_2(result, 2, intConsumer));
            } else {
                intConsumer.accept(result);
            }
        }

    }


    public final boolean previewHandwritingGesture(g0_2 session, N_2 textFieldValue, PreviewableHandwritingGesture gesture, CancellationSignal cancellationSignal) {

        // With no session there is no preview, which is reported as false.
        return session != null ? HandwritingApi.instance.previewGesture(session, gesture, textFieldValue, cancellationSignal) : false;

    }


}
