/*
 * A clickable text span that holds a LinkAnnotation. onClick only dereferences the target, so a
 * null target throws NullPointerException.
 */
package spans;

import text.LinkAnnotation;

import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkSpan extends ClickableSpan {

    public final LinkAnnotation target;

    public LinkSpan(LinkAnnotation linkAnnotation) {
        this.target = linkAnnotation;
    }

    @Override
    public final void onClick(View view) {
        target.getClass();
    }
}
