/*
 * Host work for running the app under Robolectric (no emulator or device here): follows the
 * screens the app opens, finds views by their id names, types and taps, lets the main looper and
 * the network run, and reads what a screen shows. The start command (StartApp) and the tests use
 * it.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.KpServer;

public class Driver {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Starts an activity as the launcher would. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        return controller.get();
    }

    /** The newest screen that is not finishing, or null. */
    public Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** Runs what is due on the main thread for a while of real time, letting network answers in. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** Lets a while of real time pass on the main thread's clock too, as on a device. */
    public static void live(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            later(10);
            sleep(10);
        }
    }

    /** Runs the main thread until the condition holds; false after ten seconds. */
    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        return true;
    }

    /** Does the action, then waits until the server has answered what it sent and the app took the answers. */
    public static boolean afterAnswers(KpServer server, Runnable action) {
        int before = server.answered();
        action.run();
        return settled(server, before);
    }

    /**
     * Does the action while the server holds back its answers (it answers while it holds its store),
     * so every tap in it comes before them; then waits as afterAnswers does.
     */
    public static boolean beforeAnswers(KpServer server, Runnable action) {
        return afterAnswers(server, () -> {
            synchronized (server.store()) {
                action.run();
            }
        });
    }

    /** Waits until the server has answered what was sent after its count stood at before, then lets the app take the answers. */
    public static boolean settled(KpServer server, int before) {
        boolean settled = waitFor(() -> server.settled(before));
        run(300);
        return settled;
    }

    /** Moves the main thread's clock on, running the timers that fall due. */
    public static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The next screen the app asked for, started; null when it asked for none. */
    public Activity follow() {
        return start(nextAsked());
    }

    /** The newest screen the app asked for and nothing has started yet; null when none. */
    private static Intent nextAsked() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent next) {
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Follows every screen asked for, in the order asked, so the last one asked for is on top; the
     * last one, or the current screen when none was.
     */
    public Activity followAll() {
        Activity last = current();
        List<Intent> asked = new ArrayList<>();
        do {
            asked.clear();
            // Robolectric hands the screens asked for newest first
            for (Intent next = nextAsked(); next != null; next = nextAsked()) {
                asked.add(0, next);
            }
            for (Intent next : asked) {
                Activity started = start(next);
                last = started != null ? started : last;
            }
        } while (!asked.isEmpty());
        return last;
    }

    /** The dialog shown last, while it shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * A view by its id's name or, when no id has that name, the tappable view showing that text (a tab's title),
     * looked for in the showing dialog first, then the current screen.
     */
    public View find(String idName) {
        Activity activity = current();
        Dialog dialog = dialog();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            List<TextView> texts = new ArrayList<>();
            if (dialog != null) {
                visibleTexts(dialog.getWindow().getDecorView(), texts);
            }
            visibleTexts(activity.getWindow().getDecorView(), texts);
            for (View shown : texts) {
                if (idName.equals(((TextView) shown).getText().toString())) {
                    while (!shown.isClickable() && shown.getParent() instanceof View) {
                        shown = (View) shown.getParent();
                    }
                    return shown;
                }
            }
            return null;
        }
        View view = dialog != null ? dialog.findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    public void click(String idName) {
        View view = find(idName);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName);
        }
        view.performClick();
        // what the tap posted runs before the next one, as between two real taps
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
    }

    /** The text of every visible TextView of the showing dialog and the current screen. */
    public String screenText() {
        StringBuilder out = new StringBuilder();
        Dialog dialog = dialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), out);
            out.append("| ");
        }
        Activity activity = current();
        if (activity != null) {
            collect(activity.getWindow().getDecorView(), out);
        }
        return out.toString().trim();
    }

    private static void collect(View root, StringBuilder out) {
        List<TextView> texts = new ArrayList<>();
        visibleTexts(root, texts);
        for (TextView view : texts) {
            CharSequence text = view instanceof EditText && view.length() == 0 ? view.getHint() : view.getText();
            if (text != null && text.length() > 0) {
                out.append(text.toString().replace('\n', ' ')).append(" | ");
            }
        }
    }

    /** Every shown TextView under a view, in the order they are drawn. */
    private static void visibleTexts(View view, List<TextView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
