/*
 * Robolectric tests of the app's wiring: what application start sets up, how the launcher reacts
 * to notification access and routes its buttons, when the monitor service toggles the listener,
 * and what a boot broadcast starts. Started activities and services are read from the application
 * shadow's queues, which drain in order.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private final ComponentName listener = new ComponentName(app, MyNotiListener.class);

    @Test
    public void startOpensLauncherThatLeadsToEveryScreen() {
        // Application start is expected to have created the seedeletedmsg channel and started the
        // monitor service before the test body runs.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("seedeletedmsg"));
        assertEquals(NotificationCollectorMonitorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // No listener has access (androidx keeps the last list it read while the setting is null).
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The access prompt is the first started activity, so it is drained before the button
        // clicks are checked.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, Screens.nextStarted().getAction());
        activity.findViewById(R.id.btn_status).performClick();
        assertEquals(Status_Activity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // The audio button is found by its tag, the same String that onClick passes on as kind.
        activity.getWindow().getDecorView().findViewWithTag("WhatsApp Audio").performClick();
        Intent media = Screens.nextStarted();
        assertEquals(Media_Activity.class.getName(), media.getComponent().getClassName());
        assertEquals("WhatsApp Audio", media.getStringExtra("kind"));
    }

    @Test
    public void launcherWithNotificationAccessOpensNoSettings() {
        // The setting lists this app's listener component, so the package check in onCreate passes
        // and nothing is started.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(Screens.nextStarted());
    }

    @Test
    public void monitorRebindsTheListenerOnlyWhenItIsNotRunning() {
        PackageManager pm = app.getPackageManager();
        Robolectric.buildService(NotificationCollectorMonitorService.class).create().startCommand(0, 1);
        // Nothing is running at first, so the service toggles the component and leaves it
        // explicitly enabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(listener));

        // Reset to default, so that a second toggle would show as ENABLED.
        pm.setComponentEnabledSetting(listener, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = listener;
        running.pid = Process.myPid();
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        Robolectric.buildService(NotificationCollectorMonitorService.class).create().startCommand(0, 2);
        // With a matching running entry the service returns early and the setting stays at
        // default.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(listener));
    }

    @Test
    public void bootStartsTheListener() {
        // Drops the services queued by application start, so the next one comes from the boot
        // broadcast.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered on the main looper, which must idle before the started
        // service appears.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyNotiListener.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
