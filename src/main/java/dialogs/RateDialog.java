/*
 * Asks whether the user likes the app, in a borderless dialog that shows itself when constructed.
 * Yes opens RateYesDialog to ask for a store rating, and the other button opens FeedbackDialog.
 * Either way this dialog then dismisses itself, so only the follow-up dialog stays on screen.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cydarix.adventcalendar2014.R;

public final class RateDialog extends Dialog implements View.OnClickListener {
    private Button cancelButton;
    private Button yesButton;
    private Context context;

    public RateDialog(Context context) {
        super(context);
        this.context = context;
        setCancelable(true);
        // Back closes the dialog with no follow-up, because onClick is not called. A touch outside
        // does nothing.
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.ratedialog);
        this.cancelButton = (Button) findViewById(R.id.ratecancelButton);
        this.yesButton = (Button) findViewById(R.id.rateyesButton);
        TextView titleView = (TextView) findViewById(R.id.mvRateTitle);
        this.cancelButton.setOnClickListener(this);
        this.yesButton.setOnClickListener(this);
        show();
    }

    @Override
    public final void onClick(View view) {
        if (view == this.yesButton) {
            new RateYesDialog(context);
        } else if (view == this.cancelButton) {
            new FeedbackDialog(context);
        }
        dismiss();
    }
}
