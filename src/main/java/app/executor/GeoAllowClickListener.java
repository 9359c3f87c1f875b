/*
 * Dialog click listener that keeps a geolocation origin and the WebView's GeolocationPermissions
 * callback. On any click it passes both to ub$j.a, along with the dialog and the clicked button
 * index.
 */
package app.executor;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.ub$j;

public final class GeoAllowClickListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeoAllowClickListener(String origin, GeolocationPermissions.Callback callback) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ub$j.a(this.callback, this.origin, dialogInterface, i);
    }
}
