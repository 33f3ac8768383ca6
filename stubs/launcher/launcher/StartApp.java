/*
 * The start command's host (see README): starts the replacement server, launches the app's
 * launcher activity under Robolectric on a 360x740dp phone and follows the screens it opens,
 * printing each screen's visible text and saving a PNG of it under target/screens. Input comes from
 * the lines of standard input, or from the "steps" property (separated by ';'). The app's clock runs
 * with real time while it settles after each step, and "wait" moves it on further:
 *   wait MS | type ID TEXT | click ID | back | show | sms | quit
 */
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cyrirex.makefriends.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.KpServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    private final Driver driver = new Driver();
    private Activity shown;
    private String toast;
    private int screens;

    @Test
    public void start() throws Exception {
        KpServer server = KpServer.restart();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        driver.start(SplashActivity.class, launch);
        settle();
        String steps = System.getProperty("steps");
        BufferedReader in = steps == null ? new BufferedReader(new InputStreamReader(System.in, "UTF-8")) : null;
        List<String> queue = steps == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(steps.split(";")));
        while (true) {
            String line = in != null ? prompt(in) : queue.isEmpty() ? null : queue.remove(0).trim();
            if (line == null || line.equals("quit")) {
                break;
            }
            String[] words = line.split(" ", 3);
            try {
                switch (words[0]) {
                    case "wait":
                        Driver.later(Long.parseLong(words[1]));
                        break;
                    case "type":
                        driver.type(words[1], words.length > 2 ? words[2] : "");
                        break;
                    case "click":
                        driver.click(words[1]);
                        break;
                    case "back":
                        driver.current().onBackPressed();
                        break;
                    case "show":
                        shown = null;
                        break;
                    case "sms":
                        for (String entry : server.log()) {
                            if (entry.startsWith("SMS")) {
                                System.out.println(entry);
                            }
                        }
                        break;
                    default:
                        System.out.println("? wait MS | type ID TEXT | click ID | back | show | sms | quit");
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle();
        }
    }

    private static String prompt(BufferedReader in) throws java.io.IOException {
        System.out.print("> ");
        System.out.flush();
        String line = in.readLine();
        return line == null ? null : line.trim();
    }

    /** Lets the app answer, follows new screens and prints what changed. */
    private void settle() {
        Driver.live(800);
        driver.followAll();
        Driver.live(400);
        String latest = ShadowToast.getTextOfLatestToast();
        if (latest != null && !latest.equals(toast)) {
            System.out.println("toast: " + latest);
        }
        toast = latest;
        Activity current = driver.current();
        if (current == null) {
            System.out.println("(the app has no screen open)");
        } else if (current != shown || Driver.dialog() != null) {
            shown = current;
            System.out.println("== " + current.getClass().getSimpleName() + " ==");
            System.out.println(driver.screenText());
            save(current);
        }
    }

    private void save(Activity activity) {
        try {
            View root = activity.getWindow().getDecorView();
            if (root.getWidth() == 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, String.format("%02d_%s.png", ++screens, activity.getClass().getSimpleName()));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(saved " + file + ")");
        } catch (Exception | LinkageError e) {
            System.out.println("(no picture: " + e + ")");
        }
    }
}
