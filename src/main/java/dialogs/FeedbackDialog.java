package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cydarix.adventcalendar2014.R;

/**
 * Dialog to record feedback from the user.
 */
public final class FeedbackDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private Button sendButton;
    private Button cancelButton;
    private EditText feedbackText;

    /**
     * The dialog shows itself once constructed, so callers only create it. Back closes it, but a
     * touch outside does not. FEATURE_NO_TITLE removes the title bar, and the transparent background lets
     * the layout supply its own shape.
     */
    public FeedbackDialog(Context context) {
        super(context);
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.ratesendfeedback);
        this.sendButton = (Button) findViewById(R.id.ratesendfeedback);
        this.cancelButton = (Button) findViewById(R.id.ratenoFeedbackCancelButton);
        TextView titleView = (TextView) findViewById(R.id.mvRateNoTitle);
        this.feedbackText = (EditText) findViewById(R.id.feedbackcontent);
        this.sendButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        show();
    }

    @Override
    public final void onClick(View view) {
        // Blank text sends nothing. Every click, including cancel, dismisses the dialog.
        if (view == this.sendButton && !this.feedbackText.getText().toString().equals("")) {
            String feedback = feedbackText.getText().toString();
            String subject = context.getResources().getString(R.string.FEEDBACK_EMAIL_SUBJECT);
            new FeedbackSendTask(context, subject, feedback).execute();
        }
        dismiss();
    }
}
