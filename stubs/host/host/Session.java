package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import com.cydarix.adventcalendar2014.GamesActivity;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app in Robolectric, its host, the way a user starts it (the Application, then
 * the launcher activity), and takes the user's input from standard input, one command a line:
 * tap X Y | tap REGION-OR-TEXT | drag X1 Y1 X2 Y2 | pinch X1 Y1 X2 Y2 X3 Y3 X4 Y4 | click ID-OR-TEXT | type ID TEXT | back | frames N | show | quit
 */
@RunWith(RobolectricTestRunner.class)
public class Session {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Session.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // the device's mail app, which the app's e-mail share lists
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = mail.activityInfo.processName = "com.example.mail";
        mail.activityInfo.name = "com.example.mail.ComposeActivity";
        // The ApplicationInfo is left empty, so its package name is unset, unlike the entry the
        // package manager gives for an installed app; only the activity's package, its name and
        // the label below describe the mail app.
        mail.activityInfo.applicationInfo = new ApplicationInfo();
        mail.nonLocalizedLabel = "Mail";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/html"), mail);
        Device device = new Device().start(GamesActivity.class);
        device.frames(30);
        System.out.print(device.show() + device.said());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            try {
                switch (w[0]) {
                    case "tap":
                        if (w.length == 3 && w[1].matches("[0-9.]+") && w[2].matches("[0-9.]+")) {
                            device.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
                        } else if (!device.tapActor(line.trim().substring(4).trim())) {
                            System.out.println("nothing shows that");
                        }
                        break;
                    case "drag":
                        String[] xy = line.trim().split("\\s+");
                        device.drag(Float.parseFloat(xy[1]), Float.parseFloat(xy[2]), Float.parseFloat(xy[3]), Float.parseFloat(xy[4]));
                        break;
                    case "pinch":
                        float[] p = new float[8];
                        String[] at = line.trim().split("\\s+");
                        for (int i = 0; i < 8; i++) p[i] = Float.parseFloat(at[i + 1]);
                        device.pinch(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7]);
                        break;
                    case "click":
                        String what = line.trim().substring(5).trim();
                        if (!device.click(what)) System.out.println("no view " + what);
                        break;
                    case "type":
                        if (!device.type(w[1], w.length > 2 ? w[2] : "")) System.out.println("no text view " + w[1]);
                        break;
                    case "back":
                        device.back();
                        break;
                    case "frames":
                        device.frames(Integer.parseInt(w[1]));
                        break;
                    case "show":
                        System.out.print(device.show());
                        break;
                    case "quit":
                        device.close();
                        return;
                    default:
                        System.out.println("commands: tap X Y | tap NAME | drag X1 Y1 X2 Y2 | pinch X1 Y1 X2 Y2 X3 Y3 X4 Y4 | click ID-OR-TEXT | type ID TEXT | back | frames N | show | quit");
                        continue;
                }
                System.out.print(device.said());
                if (!w[0].equals("show")) {
                    System.out.println("activity: " + device.activity().getClass().getSimpleName()
                            + (device.screen() != null ? ", screen: " + device.screen().getClass().getSimpleName() : ""));
                }
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        device.close();
    }
}
