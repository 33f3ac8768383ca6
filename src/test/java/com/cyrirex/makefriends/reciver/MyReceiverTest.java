/*
 * Sends push broadcasts to the app through Robolectric and checks what happens. A received
 * notification starts no activity. An opened one starts MainActivity with its extra and the
 * new-task flag. The push service must resolve from the manifest. The main looper is idled after
 * each broadcast so the receiver runs before the checks.
 */
package com.cyrirex.makefriends.reciver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.cyrirex.makefriends.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** An opened push notification opens the main screen; the push service is declared. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Test
    public void anOpenedNotificationOpensMainWithItsExtrasAndOthersOnlyLog() {
        Intent received = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        RuntimeEnvironment.getApplication().sendBroadcast(received);
        // Broadcasts are delivered on the main looper, so it must run before anything can be seen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A notification that only arrives starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"type\":\"mate\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("{\"type\":\"mate\"}", started.getStringExtra("cn.jpush.android.EXTRA"));
        // The receiver starts the activity from a non-activity context, so the new-task flag must
        // be set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Asks the package manager for the service by class name, which finds it only if the
        // manifest declares it.
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(new Intent().setClassName(RuntimeEnvironment.getApplication(), PushService.class.getName()), 0);
        assertEquals(1, services.size());
    }
}
