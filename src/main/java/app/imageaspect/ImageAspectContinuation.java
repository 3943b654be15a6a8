/*
 * Coroutine body that turns one NormalValue into an ImageEvent and passes it along with the
 * PresetViewModel's navigator. create copies the captured file and view model into a new instance
 * bound to the given continuation. invoke builds that instance and runs invokeSuspend once. The
 * body does not suspend: it reads the aspect ratio, id, image and download link from the file,
 * takes the URL for ImageSource.HIGH, and returns Unit.
 */
package app.imageaspect;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function2;

import app.asset.flow.ImageSource;

import app.profile.install.ProfileInstallerHelper;

import results.CoroutineUtils;

import com.elvibex.entities.NormalValue;

import events.ImageEvent;

import images.ImageData;
import images.SizedImage;

import scope.CoroutineScope;

public final class ImageAspectContinuation extends ContinuationImpl implements Function2 {
    public final NormalValue $file;
    public final PresetViewModel this$0;

    public ImageAspectContinuation(NormalValue normalValue, PresetViewModel presetViewModel, Continuation continuation) {
        super(continuation);
        this.$file = normalValue;
        this.this$0 = presetViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageAspectContinuation(this.$file, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets its own instance, so the captured file and view model are shared but the
        // continuation state is not.
        ImageAspectContinuation continuation = (ImageAspectContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        float aspect;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        NormalValue file = this.$file;
        Double d = file.getAspect();
        // A missing aspect falls back to 1.0, a square; a present value is narrowed from double to
        // float, so 1.7777 becomes 1.7777f.
        if (d != null) {
            aspect = (float) d.doubleValue();
        } else {
            aspect = 1.0f;
        }
        String id = file.getId();
        ProfileInstallerHelper helper = new ProfileInstallerHelper(7, file.getImage());
        String imageUrl = helper.getSrcsetUrl(ImageSource.HIGH);
        String downloadLink = file.getDownloadLink();
        android.support.v4.media.session.b_2.x(this.this$0.navigator, new ImageEvent(new SizedImage(aspect, new ImageData(null, Boolean.TRUE, id, imageUrl, downloadLink))));
        return Unit.INSTANCE;
    }
}
