/*
 * Click handler that starts the stored intent from the context and then finishes the context,
 * which must be an Activity.
 */
package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class LaunchClickListener implements View.OnClickListener {

    private final Context context;
    private final Intent intent;

    public LaunchClickListener(Context context, Intent intent) {
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        context.startActivity(intent);
        ((Activity)context).finish();
    }
}
