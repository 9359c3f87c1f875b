/*
 * Second step of the rating flow: asks for a store rating. Yes stores the dontshowagain flag in
 * the private apprater preferences and then opens the app's store page through a market: URI. The
 * later button only dismisses. The dialog shows itself on construction and closes after either
 * button.
 */
package dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cydarix.adventcalendar2014.R;

public final class RateYesDialog extends Dialog implements View.OnClickListener {
    private Button rateLaterButton;
    private Button rateYesButton;
    private Context context;

    public RateYesDialog(Context context) {
        super(context);
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.rateyesdialog);
        this.rateLaterButton = (Button) findViewById(R.id.rateLaterButton);
        this.rateYesButton = (Button) findViewById(R.id.rateyesYesButton);
        TextView titleView = (TextView) findViewById(R.id.mvRateYesTitle);
        this.rateLaterButton.setOnClickListener(this);
        this.rateYesButton.setOnClickListener(this);
        show();
    }

    @Override
    public final void onClick(View view) {
        if (view == this.rateYesButton) {
            // The flag is written before the store is opened, so it is kept even when no store app
            // can handle the URI.
            SharedPreferences.Editor edit = context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
            if (edit != null) {
                edit.putBoolean("dontshowagain", true);
                // commit writes synchronously on the calling thread, and its boolean result is
                // ignored.
                edit.commit();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s", "com.example.adventcalendar")));
            // Opens the store page as a new document in recents instead of inside this app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
            context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no store app to open the page: the dialog just closes
            }
        }
        dismiss();
    }
}
