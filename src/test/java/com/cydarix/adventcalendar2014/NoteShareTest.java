/*
 * Drives the note-sharing activity under Robolectric. Typing into the card turns the share button
 * on. A click, plus 200 ms of main-looper time, starts a chooser that wraps an image send intent.
 * The stream must point at a file that decodes as a bitmap, and the typed text must stay in the
 * card.
 */
package com.cydarix.adventcalendar2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteShareTest {

    @Test
    public void typedNoteIsSharedAsAnImage() {
        NoteShareActivity activity = Robolectric.buildActivity(NoteShareActivity.class).setup().get();
        // The button starts disabled, so the check after setText shows that the text change itself
        // turns it on.
        assertFalse(activity.shareButton.isEnabled());
        ((TextView) activity.findViewById(R.id.card_content)).setText("Merry Christmas");
        assertTrue(activity.shareButton.isEnabled());
        activity.shareButton.performClick();
        // Nothing has been started until the main looper is advanced, so the 200 ms idle must come
        // before reading the started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // decodeFile returns null for a missing or non-image file, so this proves a real image was
        // written at the URI's path.
        assertNotNull(BitmapFactory.decodeFile(image.getPath()));
        assertEquals("Merry Christmas", activity.cardContent.getText().toString());
    }
}
