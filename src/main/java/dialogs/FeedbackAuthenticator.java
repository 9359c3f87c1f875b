package dialogs;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

// Supplies the mail account used to send feedback.
final class FeedbackAuthenticator extends Authenticator {
    FeedbackAuthenticator() {
    }

    @Override
    protected final PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication("feedback@mail.example", "YOUR_PASSWORD");
    }
}
