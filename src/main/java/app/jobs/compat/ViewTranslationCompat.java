/*
 * Static wrappers for view translation requests and responses, plus one that marks a JobInfo
 * builder expedited and one no-op.
 */
package app.jobs.compat;

import android.app.job.JobInfo;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class ViewTranslationCompat {

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {
        // Reads the same "android:text" key that setTextValue writes, so the two must keep the key
        // in step.
        return response.getValue("android:text");
    }

    public static ViewTranslationRequest.Builder createTranslationRequest(AutofillId autofillId, long autofillHints) {
        return new ViewTranslationRequest.Builder(autofillId, autofillHints);
    }

    public static void setTextValue(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        builder.setValue("android:text", value);
    }

    public static void noOp() {
        // noop
    }

    public static void markExpedited(JobInfo.Builder builder) {
        // Sets the expedited flag to true; this helper offers no way to clear it.
        builder.setExpedited(true);
    }
}
