/*
 * A started, unbound service. Each start command looks through the running services for
 * MyNotiListener in this process, and if it is absent toggles the listener's component off and on.
 * START_STICKY asks the system to recreate the service after it is killed.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Process;

import java.util.List;

/**
 * Makes sure MyNotiListener runs: when it doesn't, its component is turned off and on again so
 * that the system binds it anew.
 */
public class NotificationCollectorMonitorService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ensureCollectorRunning();
        return START_STICKY;
    }

    private void ensureCollectorRunning() {
        ComponentName collector = new ComponentName(this, MyNotiListener.class);
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> running = manager.getRunningServices(Integer.MAX_VALUE);
        if (running != null) {
            for (ActivityManager.RunningServiceInfo service : running) {
                // Both the component and this process's pid must match, so a listener entry under
                // another pid still triggers the toggle.
                if (service.service.equals(collector) && service.pid == Process.myPid()) {
                    return;
                }
            }
        }
        PackageManager pm = getPackageManager();
        // Disable must come before enable; DONT_KILL_APP keeps this process alive through both
        // changes.
        pm.setComponentEnabledSetting(collector, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(collector, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
