/*
 * Builds an SMTP session with authentication and STARTTLS, with FeedbackAuthenticator supplying
 * credentials, and sends one plain-text message from FEEDBACK_ADDRESS to itself, using the subject
 * and body given at construction. Host and port come from system properties, with fixed defaults.
 * All of this runs in doInBackground, so the task is started with execute and hands nothing to
 * onPostExecute.
 */
package dialogs;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mails the user's feedback to the feedback account over SMTP, off the main thread. A failed send
 * is only logged.
 */
final class FeedbackSendTask extends AsyncTask<Void, Void, Void> {
    private static final String FEEDBACK_ADDRESS = "feedback@mail.example";
    private final String subject;
    private final String body;

    FeedbackSendTask(Context context, String subject, String body) {
        this.subject = subject;
        this.body = body;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        Properties props = new Properties();
        // The mail server's address is a setting (a test points it at its stand-in).
        props.put("mail.smtp.host", System.getProperty("feedback.smtp.host", "smtp.mail.example"));
        // Port 587 is the submission port, where the connection starts plain and is upgraded by
        // STARTTLS, matching the settings that follow.
        props.put("mail.smtp.port", System.getProperty("feedback.smtp.port", "587"));
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        try {
            // A new session is built on each run; the authenticator is asked for the user name and
            // password because mail.smtp.auth is true.
            Message message = new MimeMessage(Session.getInstance(props, new FeedbackAuthenticator()));
            message.setFrom(new InternetAddress(FEEDBACK_ADDRESS));
            // InternetAddress.parse accepts a comma-separated list; here it yields the one
            // address.
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(FEEDBACK_ADDRESS));
            message.setSubject(subject);
            message.setText(body);
            Transport.send(message);
        } catch (MessagingException e) {
            // Only MessagingException is caught, and the user gets no notice.
            Log.e("Feedback", "Feedback not sent: " + e);
        }
        return null;
    }
}
