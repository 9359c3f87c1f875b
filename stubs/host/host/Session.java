package host;

import com.cydarix.adventcalendar2014.GamesActivity;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app in Robolectric, its host, the way a user starts it (the Application, then
 * the launcher activity), and takes the user's input from standard input, one command a line:
 * tap X Y | tap REGION-OR-TEXT | click ID | type ID TEXT | back | frames N | show | quit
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
        Device device = new Device().start(GamesActivity.class);
        device.frames(30);
        System.out.print(device.show());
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
                    case "click":
                        if (!device.click(w[1])) System.out.println("no view " + w[1]);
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
                        System.out.println("commands: tap X Y | tap NAME | click ID | type ID TEXT | back | frames N | show | quit");
                        continue;
                }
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
