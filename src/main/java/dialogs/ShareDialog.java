/*
 * Offers to share the app, in a borderless dialog created by NewsPage.showShareDialog. The
 * Facebook button records an analytics event and sends the FACEBOOK_FEED_MESSAGE_DEFAULT text as a
 * plain-text ACTION_SEND intent. The Twitter button records its own event and passes the same
 * message, with a share link added, to ShareHelper.shareOnTwitter. The no button only dismisses,
 * and every button closes the dialog afterwards.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.analytics.StatsCollector;

import com.cydarix.adventcalendar2014.R;

public final class ShareDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageButton facebookButton;
    private Button shareNoButton;
    private ImageButton twitterButton;

    /**
     * Package-private, so code outside the dialogs package reaches it through
     * NewsPage.showShareDialog.
     */
    ShareDialog(Context context) {
        super(context);
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.sharedialog);
        show();
        this.facebookButton = (ImageButton) findViewById(R.id.shareFacebookButton);
        this.twitterButton = (ImageButton) findViewById(R.id.shareTwitterButton);
        this.shareNoButton = (Button) findViewById(R.id.shareNoButton);
        ((TextView) findViewById(R.id.shareChallengeText)).setText(R.string.APP_PAGE_TUTORIAL_SHARE_TEXT);
        this.facebookButton.setOnClickListener(this);
        this.twitterButton.setOnClickListener(this);
        this.shareNoButton.setOnClickListener(this);
        show();
    }

    @Override
    public final void onClick(View view) {
        if (view == this.facebookButton) {
            // The event is recorded before the share intent starts, so it counts taps, not
            // completed shares.
            StatsCollector.recordDone(context, "MVShare-Facebook");
            // The string is looked up by name at run time. If no such resource exists, the
            // identifier is 0 and getString throws Resources.NotFoundException.
            int identifier = context.getResources().getIdentifier("FACEBOOK_FEED_MESSAGE_DEFAULT", "string", context.getPackageName());
            String message = context.getResources().getString(identifier);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.setType("text/plain");
            context.startActivity(intent);
        } else if (view == this.twitterButton) {
            StatsCollector.recordDone(context, "MVShare-Twitter");
            String message = (String) context.getResources().getText(R.string.FACEBOOK_FEED_MESSAGE_DEFAULT);
            // This cast requires the dialog's context to be an Activity. The link is joined after
            // a single space.
            app.share.ShareHelper.shareOnTwitter((Activity) context, message + " https://share.example/advent");
        }
        dismiss();
    }
}
