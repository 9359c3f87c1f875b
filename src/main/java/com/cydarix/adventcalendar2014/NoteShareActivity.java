/*
 * Screen for writing a note over a Christmas card background. It is full-screen, and its share
 * button starts disabled and greyed. The text field and the button get listeners that receive this
 * activity. captureAndShare snapshots the whole window into a bitmap, writes it as a PNG to a
 * fixed file in a Screenshots folder on external storage, and opens the system share chooser with
 * a file URI. setShareEnabled changes the button's enabled state and its grey tint together.
 */
package com.cydarix.adventcalendar2014;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NoteShareActivity extends Activity {
    EditText cardContent;
    RelativeLayout mainContent;
    ImageView watermarkImage;
    Button shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_share);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().getDecorView().setBackgroundResource(R.drawable.christmas_card5);

        cardContent = (EditText) findViewById(R.id.card_content);
        watermarkImage = (ImageView) findViewById(R.id.watermark_image);
        shareButton = (Button) findViewById(R.id.btn_share);
        mainContent = (RelativeLayout) findViewById(R.id.main_content);

        // Sharing stays off until something calls setShareEnabled(true).
        setShareEnabled(false);

        cardContent.setOnEditorActionListener(new NoteEditorActionListener(this));
        cardContent.addTextChangedListener(new NoteTextWatcher(this));
        cardContent.setOnFocusChangeListener(new NoteFocusChangeListener(this));
        shareButton.setOnClickListener(new NoteShareClickListener(this));
    }

    static void captureAndShare(NoteShareActivity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.invalidate();
        decorView.setDrawingCacheEnabled(true);
        // createBitmap copies the cache, which matters because disabling the cache on the next
        // step releases it.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache());
        decorView.setDrawingCacheEnabled(false);

        // These run after the snapshot, so the image keeps whatever visibility the button and
        // watermark had at capture time. The button is then restored and the watermark hidden.
        activity.shareButton.setVisibility(View.VISIBLE);
        activity.watermarkImage.setVisibility(View.INVISIBLE);

        String directory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File file = new File(directory);
        // The result of mkdirs is not checked. If the folder cannot be made, opening the stream
        // throws and the catch below handles it.
        if(!file.exists())
            file.mkdirs();

        // The file name is fixed, so each share overwrites the previous image.
        file = new File(directory, "share.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 85 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
            fos.flush();
            fos.close();
            // The chooser opens only after the write succeeds. Any exception before this point
            // only prints a stack trace and nothing is shared.
            activity.shareFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                // Closing a FileOutputStream that is already closed has no effect, so this repeat
                // close after success does nothing.
                try { fos.close(); } catch (IOException e) { }
            }
        }
    }

    final void setShareEnabled(boolean active) {
        shareButton.setEnabled(active);

        if (active) {
            // A null filter removes the grey tint from the button background.
            shareButton.getBackground().setColorFilter(null);
        } else {
            // Multiplying by grey darkens the button to show that it is disabled.
            shareButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
    }

    private void shareFile(File file) {
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        try {
            startActivity(Intent.createChooser(intent, "Share Screenshot"));
        } catch (Exception e) {
            // If the chooser cannot be started, the user gets a short toast with the error message
            // instead of a crash.
            Toast.makeText(NoteShareActivity.this, "Unable to share: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
