/*
 * Shares a text message by email, or on Facebook or Twitter, from an Activity. Email starts the
 * ChooseMailClient activity with subject and message extras. The social paths store the activity,
 * text and a provider code in static fields, show a progress dialog and ask the SocialAuth adapter
 * to authorize. AuthDialogListener then posts a status update, or uploads an image when a bitmap
 * is set, and the status or upload listener reports the result in a toast. All state is static, so
 * a new call overwrites the fields of any share still in progress.
 */
package app.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.cydarix.adventcalendar2014.R;
import com.cydarix.adventcalendar2014.activities.ChooseMailClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.Normalizer;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

public final class ShareHelper {
    /**
     * A new adapter is built by setupAuthDialog for each social share, and the listeners call back
     * into it.
     */
    private static SocialAuthAdapter adapter;
    private static Bitmap bmp;
    /**
     * Activity of the latest share; the listeners use it for strings and toasts, so it must be set
     * before setupAuthDialog runs.
     */
    public static Activity context;
    private static ProgressDialog dialog;
    private static String message;
    /**
     * 1 means Facebook and 2 means Twitter, set by the two social share methods; onError reads it
     * to choose which provider to sign out of, and shareByEmail leaves it unchanged.
     */
    private static int provider;

    /**
     * Passes subject and text to ChooseMailClient as extras; no adapter or progress dialog is
     * involved.
     */
    public static void shareByEmail(Activity activity, String text, String subject) {
        context = activity;
        message = text;
        bmp = null;
        Intent intent = new Intent(activity, ChooseMailClient.class);
        intent.putExtra("subject", subject);
        intent.putExtra("message", text);
        // When a bitmap is set, it is written as a JPEG at quality 90 into a folder on external
        // storage, and the file's URI goes in the uri extra.
        if (bmp != null) {
            String path = Environment.getExternalStorageDirectory().toString();
            File mediaStorageDir = new File(path + "/Advent Calendar 2024");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdir();
            }
            File file = new File(mediaStorageDir.getAbsolutePath(), "quoteoftheday.jpeg");
            // Write errors are only printed, and the uri extra is added either way.
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("uri", Uri.fromFile(file).toString());
        }
        activity.startActivity(intent);
    }

    /**
     * Creates a new adapter whose listener drives the rest of the share, then shows a progress
     * dialog that Back can cancel but a touch outside cannot.
     */
    private static void setupAuthDialog() {
        adapter = new SocialAuthAdapter(new AuthDialogListener());
        dialog = new ProgressDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Window features must be requested before the dialog's content exists, so this has to
        // come before show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        dialog.setMessage(context.getResources().getString(R.string.Authenticating___));
    }

    /**
     * Order matters: context must be set before setupAuthDialog reads it, and authorize needs the
     * adapter that setupAuthDialog creates.
     */
    public static void shareOnFacebook(Activity activity, String text) {
        context = activity;
        message = text;
        bmp = null;
        provider = 1;
        setupAuthDialog();
        adapter.authorize(activity, SocialAuthAdapter.Provider.FACEBOOK);
    }

    public static void shareOnTwitter(Activity activity, String text) {
        context = activity;
        message = text;
        bmp = null;
        provider = 2;
        setupAuthDialog();
        adapter.authorize(activity, SocialAuthAdapter.Provider.TWITTER);
    }

    /**
     * Handles the outcome of the authorize step. Back, cancel, error and the plain status update
     * each dismiss the progress dialog; the image upload path leaves it open for UploadListener to
     * close.
     */
    private static final class AuthDialogListener implements DialogListener {
        @Override // org.brickred.socialauth.android.DialogListener
        public void onBack() {
            Log.d("Share-Button", "Dialog Closed by pressing Back Key");
            ShareHelper.dialog.dismiss();
        }

        @Override // org.brickred.socialauth.android.DialogListener
        public void onCancel() {
            Log.d("Custom-UI", "Cancelled");
            ShareHelper.dialog.dismiss();
        }

        @Override // org.brickred.socialauth.android.DialogListener
        public void onComplete(Bundle extras) {
            if (ShareHelper.bmp != null) {
                ShareHelper.dialog.setMessage(ShareHelper.context.getString(R.string.LOADING));
                // NFD splits an accented letter into a base letter and a combining mark, and the
                // next line deletes every non-ASCII character, so "café" becomes "cafe".
                ShareHelper.message = Normalizer.normalize(ShareHelper.message, Normalizer.Form.NFD);
                ShareHelper.message = ShareHelper.message.replaceAll("[^\\p{ASCII}]", "");
                try {
                    ShareHelper.adapter.uploadImageAsync(ShareHelper.message, "picture.jpg", ShareHelper.bmp, 25, new UploadListener());
                    return;
                } catch (Exception e) {
                    Toast.makeText(ShareHelper.context.getBaseContext(), R.string.The_service_encountered_an_error__Please_try_again_later_, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The dialog is dismissed without waiting; the status listener tells the result.
            ShareHelper.adapter.updateStatus(ShareHelper.message, new StatusUpdateListener(), true);
            ShareHelper.dialog.dismiss();
        }

        @Override // org.brickred.socialauth.android.DialogListener
        public void onError(SocialAuthError error) {
            Log.d("Custom-UI", "Error");
            // Codes 1 and 2 match those set by shareOnFacebook and shareOnTwitter; any other value
            // signs out of nothing, but the dialog is still dismissed.
            if (ShareHelper.provider == 1) {
                ShareHelper.adapter.signOut(ShareHelper.context.getApplicationContext(), SocialAuthAdapter.Provider.FACEBOOK.toString());
            } else if (ShareHelper.provider == 2) {
                ShareHelper.adapter.signOut(ShareHelper.context.getApplicationContext(), SocialAuthAdapter.Provider.TWITTER.toString());
            }
            ShareHelper.dialog.dismiss();
        }
    }

    /**
     * Counts status 200, 201 or 204 as success and shows the saved toast; any other status, or an
     * error callback, shows the generic error toast.
     */
    private static final class StatusUpdateListener implements SocialAuthListener<Integer> {
        @Override // org.brickred.socialauth.android.SocialAuthListener
        public void onExecute(String provider, Integer status) {
            if (status.intValue() == 200 || status.intValue() == 201 || status.intValue() == 204) {
                Toast.makeText(ShareHelper.context.getBaseContext(), R.string.Saved_, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ShareHelper.context.getBaseContext(), R.string.The_service_encountered_an_error__Please_try_again_later_, Toast.LENGTH_SHORT).show();
            }
        }

        @Override // org.brickred.socialauth.android.SocialAuthListener
        public void onError(SocialAuthError error) {
            Toast.makeText(ShareHelper.context.getBaseContext(), R.string.The_service_encountered_an_error__Please_try_again_later_, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the saved toast for whatever status arrives, after dismissing the dialog that
     * onComplete left open.
     */
    private static final class UploadListener implements SocialAuthListener<Integer> {
        @Override // org.brickred.socialauth.android.SocialAuthListener
        public void onExecute(String provider, Integer status) {
            Log.d("ShareActivity", "Uploading Data");
            ShareHelper.dialog.dismiss();
            Log.d("ShareActivity", status + "");
            Toast.makeText(ShareHelper.context.getBaseContext(), R.string.Saved_, Toast.LENGTH_SHORT).show();
        }

        @Override // org.brickred.socialauth.android.SocialAuthListener
        public void onError(SocialAuthError error) {
            ShareHelper.dialog.dismiss();
            Toast.makeText(ShareHelper.context.getBaseContext(), R.string.The_service_encountered_an_error__Please_try_again_later_, Toast.LENGTH_SHORT).show();
        }
    }
}
