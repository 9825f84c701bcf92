/*
 * Runs at process start. It launches the notification collector monitor service and installs
 * MultiDex. On API 26 and later it also registers a high-importance notification channel, whose
 * id, name and description come from the static fields.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class Application extends MultiDexApplication {
    public static String host_url = "MvLGFZO9fjSxsX93wlD2n7UeowIt8y7talxv6ACQsySlDvniK+iHB6Rgl+TJS6mH";
    static String ChannelDescription = "See deleted messages";
    static String ChannelName = "seedeletedmsg";
    static String channelId = "seedeletedmsg";

    @Override
    public void onCreate() {
        // A failure to start the service is only logged, so app startup continues.
        try {
            startService(new Intent(this, NotificationCollectorMonitorService.class));
        } catch (Exception e) {
            Log.d("ch", e.toString());
        }
        super.onCreate();
        MultiDex.install(this);

        // Notification channels exist only from Android O, so earlier versions skip registration
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    channelId,
                    ChannelName,
                    NotificationManager.IMPORTANCE_HIGH
            );
            serviceChannel.setDescription(ChannelDescription);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }
}
