/*
 * Gets the result code of a PixelCopy request and passes it to the static eb.a, together with the
 * stored ui.PixelCopyCallback and eb source.
 */
package app.executor;

import android.view.PixelCopy;

import com.inmobi.media.eb;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final eb source;
    public final ui.PixelCopyCallback listener;

    public PixelCopyListener(ui.PixelCopyCallback listener, eb source) {
        this.listener = listener;
        this.source = source;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        eb.a(this.listener, this.source, i);
    }
}
