/*
 * Plays a device running the app under Robolectric. start() sets up the manifest's content
 * providers and the launcher activity; after each step, settle() brings up activities the app
 * started and takes down finished ones. frames() steps the GL loop and idles the main looper 16 ms
 * at a time. Taps, clicks, typing and back act on the dialog or activity on top, and said()
 * gathers toasts and outside Intents as text.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Android device and its user, as the app's host under Robolectric: brings up the launcher
 * activity and every activity the app starts (results handed back when one finishes), drives the
 * libGDX GL frames as the GL thread would, and takes the user's input: taps, clicks on views, typed
 * text and the back key. {@link #show()} tells what the screen shows, {@link #said()} the toasts and
 * other apps' Intents since it was last asked.
 */
public final class Device {
    /**
     * The GL surface is always sized 480 by 800 here, whereas on a device it takes the size of its
     * view.
     */
    public static final int WIDTH = 480, HEIGHT = 800;

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private GdxLoop loop;

    public Device start(Class<? extends Activity> launcher) {
        server.Server.start(); // the app's servers (stand-in)
        smtp.SmtpServer.start(); // the feedback mail server (stand-in)
        // ShadowMediaPlayer refuses data sources it has no MediaInfo for; a short looping track
        // floods the main looper, so every track gets a long one.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // the process's start creates the manifest's content providers (androidx.startup's among them)
        Context app = RuntimeEnvironment.getApplication();
        try {
            for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers)
                Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.push(Robolectric.buildActivity(launcher).setup());
        settle();
        return this;
    }

    public Activity activity() {
        return stack.peek().get();
    }

    /** The libGDX game of the GL activity, null while another activity is on top. */
    public Game game() {
        return activity() instanceof AndroidApplication
                ? (Game) ((AndroidApplication) activity()).getApplicationListener() : null;
    }

    public Screen screen() {
        return game() == null ? null : game().getScreen();
    }

    /** One GL frame (about 1/60 s) and the main looper's work of that time. */
    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            if (loop != null && activity() instanceof AndroidApplication) loop.frame();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            settle();
        }
    }

    /** Runs frames until the game shows a screen of the given class, at most max frames. */
    public boolean framesUntil(Class<?> screenClass, int max) {
        for (int i = 0; i < max; i++) {
            if (screenClass.isInstance(screen())) return true;
            frames(1);
        }
        return screenClass.isInstance(screen());
    }

    public void tap(float x, float y) {
        if (covered()) return;
        View view = glView();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(2);
    }

    /** A finger moved from one point to another over about 1/4 s (scrolls the calendar). */
    public void drag(float x1, float y1, float x2, float y2) {
        move(new float[] {x1, y1}, new float[] {x2, y2});
    }

    /** Two fingers moved over about 1/4 s, one from x1, y1 to x3, y3, the other from x2, y2 to x4, y4 (the crack game's pinch). */
    public void pinch(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        move(new float[] {x1, y1, x2, y2}, new float[] {x3, y3, x4, y4});
    }

    /** Fingers put down one after another at from's points (x, y each), moved together to to's, lifted last first. */
    private void move(float[] from, float[] to) {
        if (covered()) return;
        View view = glView();
        long t = SystemClock.uptimeMillis();
        int n = from.length / 2;
        for (int f = 0; f < n; f++) {
            view.dispatchTouchEvent(fingers(t, t, f == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_POINTER_DOWN | f << MotionEvent.ACTION_POINTER_INDEX_SHIFT, from, f + 1));
            frames(1);
        }
        float[] at = new float[from.length];
        for (int i = 1; i <= 15; i++) {
            for (int k = 0; k < at.length; k++) at[k] = from[k] + (to[k] - from[k]) * i / 15;
            view.dispatchTouchEvent(fingers(t, t + 16 * i, MotionEvent.ACTION_MOVE, at, n));
            frames(1);
        }
        for (int f = n - 1; f > 0; f--) {
            view.dispatchTouchEvent(fingers(t, t + 300, MotionEvent.ACTION_POINTER_UP | f << MotionEvent.ACTION_POINTER_INDEX_SHIFT, to, f + 1));
            frames(1);
        }
        view.dispatchTouchEvent(fingers(t, t + 300, MotionEvent.ACTION_UP, to, 1));
        frames(2);
    }

    /** A touch event of the first n fingers, at the points xy (x, y each). */
    private static MotionEvent fingers(long down, long t, int action, float[] xy, int n) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int f = 0; f < n; f++) {
            ids[f] = new MotionEvent.PointerProperties();
            ids[f].id = f;
            ids[f].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[f] = new MotionEvent.PointerCoords();
            at[f].x = xy[2 * f];
            at[f].y = xy[2 * f + 1];
        }
        return MotionEvent.obtain(down, t, action, n, ids, at, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /** A dialog of the top activity covers the game: a finger touches the dialog, not what is under it. */
    private boolean covered() {
        if (dialog() == null) return false;
        // Nothing reaches the dialog either: the touch is dropped and only noted for said(), where
        // on a device the dialog's window would receive it.
        said.append("a dialog covers the screen: the touch does nothing\n");
        return true;
    }

    /** Taps the middle of the first visible actor of the game's stage whose region, text or name is the given one. */
    public boolean tapActor(String what) {
        Actor a = stage() == null ? null : find(stage().getRoot(), what);
        if (a == null) return false;
        Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
        stage().stageToScreenCoordinates(p);
        tap(p.x, p.y);
        return true;
    }

    /** Taps that actor every 10 frames, at most max times, until done holds (the calendar ignores taps while its intro scroll runs). */
    public boolean tapActorUntil(String what, int max, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) {
            tapActor(what);
            frames(10);
        }
        return done.getAsBoolean();
    }

    /** Clicks the view with that id, else the one showing that text (or its parent that takes the click). */
    public boolean click(String id) {
        View v = view(id);
        if (v == null) {
            Dialog dialog = dialog();
            v = labelled(dialog != null ? dialog.getWindow().getDecorView()
                    : activity().getWindow().getDecorView(), id);
        }
        if (v == null) return false;
        if (!v.isEnabled()) {
            said.append(id).append(" is disabled: the click does nothing\n");
            return true;
        }
        v.performClick();
        frames(1);
        return true;
    }

    public boolean type(String id, String text) {
        View v = view(id);
        if (!(v instanceof TextView)) return false;
        ((TextView) v).setText(text);
        frames(1);
        return true;
    }

    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (activity() instanceof AndroidApplication) {
            View view = glView();
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            frames(3); // held for a few frames, as a finger does: the game polls isKeyPressed
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            activity().onBackPressed();
        }
        frames(2);
    }

    /** Brings up the activities the app started and takes down the ones it finished. */
    private void settle() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity top = activity();
            org.robolectric.shadows.ShadowActivity.IntentForResult started =
                    shadowOf(top).getNextStartedActivityForResult();
            if (started == null) {
                Intent plain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (plain != null) started = new org.robolectric.shadows.ShadowActivity.IntentForResult(plain, -1, null);
            } else {
                // Robolectric lists each start in both lists: drop its twin, or it would start twice
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (started != null && (started.intent.getComponent() == null
                    || !started.intent.getComponent().getPackageName().equals(top.getPackageName()))) {
                // An Intent for another package is only described in said() and never started; on
                // a device it would open that app, or throw ActivityNotFoundException when no app
                // handles it.
                said.append("opens another app: ").append(intent(started.intent)).append('\n');
                changed = true;
            } else if (started != null) {
                try {
                    Class<? extends Activity> c = Class.forName(started.intent.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    if (!callerStopped) stack.peek().pause().stop();
                    ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, started.intent).create();
                    // finish() in onCreate: Android destroys it at once, without starting or resuming it
                    callerStopped = ctl.get().isFinishing();
                    if (callerStopped) {
                        ctl.destroy();
                    } else {
                        ctl.start().postCreate(null).resume().visible().topActivityResumed(true);
                        requests.put(ctl.get(), started);
                        stack.push(ctl);
                    }
                    changed = true;
                } catch (ClassNotFoundException e) {
                    // A component whose class does not exist is printed and skipped, where
                    // Android's startActivity would throw ActivityNotFoundException.
                    System.out.println("(no activity " + started.intent.getComponent() + ", extras " + started.intent.getExtras() + ")");
                }
            } else if (top.isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop();
                org.robolectric.shadows.ShadowActivity.IntentForResult request = requests.remove(done.get());
                done.pause().stop().destroy();
                if (request != null && request.requestCode >= 0) {
                    shadowOf(activity()).receiveResult(request.intent,
                            shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                }
                stack.peek().restart().resume();
                changed = true;
            } else if (callerStopped) {
                callerStopped = false;
                stack.peek().restart().resume();
                changed = true;
            } else if (loop == null && top instanceof AndroidApplication) {
                loop = new GdxLoop((AndroidApplication) top).surface(WIDTH, HEIGHT);
            }
        }
    }

    /** The activity below was stopped for one that finished in its onCreate. */
    private boolean callerStopped;

    private final java.util.Map<Activity, org.robolectric.shadows.ShadowActivity.IntentForResult> requests = new java.util.HashMap<>();

    private View glView() {
        return ((AndroidGraphics) ((AndroidApplication) activity()).getGraphics()).getView();
    }

    private static View labelled(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = labelled(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private View view(String id) {
        int res = activity().getResources().getIdentifier(id, "id", activity().getPackageName());
        Dialog dialog = dialog();
        View v = dialog != null ? dialog.findViewById(res) : null;
        return v != null ? v : activity().findViewById(res);
    }

    /** The showing dialog of the activity on top, the latest shown; null while it has none. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (owner == activity() && shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** Toasts shown and other apps' Intents started since the last call, one a line. */
    public String said() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSaid < toasts.size(); toastsSaid++) {
            Toast toast = toasts.get(toastsSaid);
            String text = toast.getView() != null ? texts(toast.getView())
                    : ReflectionHelpers.getField(Shadow.extract(toast), "text"); // Toast.makeText's, kept by its shadow
            said.append("toast: \"").append(text).append("\"\n");
        }
        String out = said.toString();
        said.setLength(0);
        return out;
    }

    private final StringBuilder said = new StringBuilder();
    private int toastsSaid;

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = texts(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) out.append(out.length() > 0 ? " " : "").append(t);
        }
        return out.toString();
    }

    /** Action, data, type and the subject, text and stream extras (a chooser's with its title). */
    private static String intent(Intent i) {
        Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
        if (inner != null) return "chooser \"" + i.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\" of " + intent(inner);
        StringBuilder out = new StringBuilder(String.valueOf(i.getAction()));
        if (i.getComponent() != null) out.append(' ').append(i.getComponent().flattenToShortString());
        if (i.getData() != null) out.append(" data ").append(i.getData());
        if (i.getType() != null) out.append(" type ").append(i.getType());
        for (String extra : new String[] {Intent.EXTRA_SUBJECT, Intent.EXTRA_TEXT, Intent.EXTRA_STREAM}) {
            if (i.hasExtra(extra)) out.append(", ").append(extra.substring(extra.lastIndexOf('.') + 1).toLowerCase())
                    .append(" \"").append(i.getExtras().get(extra)).append('"');
        }
        return out.toString();
    }

    /** The stage of the game's current screen (its Stage field). */
    public Stage stage() {
        Screen s = screen();
        for (Class<?> c = s == null ? null : s.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Stage.class.isAssignableFrom(f.getType())) {
                    try {
                        f.setAccessible(true);
                        Object st = f.get(s);
                        if (st != null) return (Stage) st;
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return null;
    }

    public String show() {
        StringBuilder out = new StringBuilder("activity: " + activity().getClass().getSimpleName() + "\n");
        Dialog dialog = dialog();
        if (dialog != null && dialog.getWindow() != null) {
            out.append("dialog:\n");
            views(dialog.getWindow().getDecorView(), out, "  ");
        }
        if (screen() != null) {
            out.append("screen: ").append(screen().getClass().getSimpleName()).append('\n');
            if (stage() != null) actors(stage().getRoot(), out, "  ");
        } else if (!(activity() instanceof AndroidApplication)) {
            views(activity().getWindow().getDecorView(), out, "  ");
        }
        return out.toString();
    }

    private void views(View v, StringBuilder out, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f
                ? v.getResources().getResourceEntryName(v.getId()) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        if (id != null || (text != null && !text.isEmpty())) {
            out.append(indent).append(v.getClass().getSimpleName());
            if (id != null) out.append(" #").append(id);
            if (text != null && !text.isEmpty()) out.append(" \"").append(text).append('"');
            out.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) views(g.getChildAt(i), out, indent);
        }
    }

    private void actors(Group group, StringBuilder out, String indent) {
        for (Actor a : group.getChildren()) {
            if (!a.isVisible()) continue;
            String what = describe(a);
            Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
            stage().stageToScreenCoordinates(p);
            out.append(indent).append(a.getClass().getSimpleName());
            if (what != null) out.append(' ').append(what);
            out.append(String.format(" at %.0f,%.0f%n", p.x, p.y));
            if (a instanceof Group) actors((Group) a, out, indent + "  ");
        }
    }

    private static String describe(Actor a) {
        if (a instanceof Label) return "\"" + ((Label) a).getText() + "\"";
        if (a instanceof TextButton) return "\"" + ((TextButton) a).getText() + "\"";
        if (a instanceof Image) return region(((Image) a).getDrawable());
        return a.getName();
    }

    private static String region(Drawable d) {
        if (d instanceof TextureRegionDrawable) {
            TextureRegion r = ((TextureRegionDrawable) d).getRegion();
            if (r instanceof TextureAtlas.AtlasRegion) return "[" + ((TextureAtlas.AtlasRegion) r).name + "]";
            return "[region]";
        }
        return d == null ? null : "[" + d + "]";
    }

    private static Actor find(Group group, String what) {
        if (group == null) return null;
        for (Actor a : group.getChildren()) {
            if (!a.isVisible()) continue;
            String d = describe(a);
            if (what.equals(a.getName()) || ("[" + what + "]").equals(d) || ("\"" + what + "\"").equals(d)) return a;
            if (a instanceof Group) {
                Actor f = find((Group) a, what);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Ends the GL activity the way Android does when the app closes. */
    public void close() throws InterruptedException {
        while (stack.size() > 1) stack.pop().pause().stop().destroy();
        if (activity() instanceof AndroidApplication && loop != null) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends AndroidApplication> c = (ActivityController<? extends AndroidApplication>) stack.peek();
            loop.finishAndDestroy(c);
        }
        // On a device the process ends and libGDX's static Gdx.app goes with it; here the JVM
        // lives on, so it is cleared by hand.
        Gdx.app = null;
    }
}
