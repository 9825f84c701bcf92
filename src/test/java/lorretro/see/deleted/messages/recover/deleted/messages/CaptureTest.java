/*
 * Drives MyNotiListener, as the manifest registers it, with crafted notifications, then checks
 * what DBHelper keeps and what the launcher lists. post builds a real Notification on the
 * seedeletedmsg channel and wraps it in a StatusBarNotification whose package is the one given.
 * messages reads one chat's texts back in stored order.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private MyNotiListener listener;

    private void post(String pkg, String title, String text, long when, int flags) {
        Notification notification = new Notification.Builder(app, "seedeletedmsg")
                .setContentTitle(title).setContentText(text).setWhen(when).build();
        // Flags are OR-ed in after build, so a test can mark a notification as a group summary.
        notification.flags |= flags;
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    private List<String> messages(String chat) {
        List<String> texts = new ArrayList<>();
        for (ChatModel message : new DBHelper(app).getMessages(chat)) {
            texts.add(message.getMessage());
        }
        return texts;
    }

    @Test
    public void whatsAppMessagesAreKeptAndShownOnTheLauncher() throws Exception {
        // The listener that the manifest registers, as the system binds it.
        ServiceInfo registered = app.getPackageManager().resolveService(
                new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0).serviceInfo;
        // The system binds a notification listener only if its service declares this permission.
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, registered.permission);
        // Loads the class that the manifest names, so a listener renamed in code but not in the
        // manifest fails here.
        listener = Robolectric.setupService(Class.forName(registered.name).asSubclass(MyNotiListener.class));

        post("com.whatsapp", "Alice", "Hi", 1000, 0);
        post("com.whatsapp", "Alice", "Lunch?", 2000, 0);
        post("com.whatsapp", "Bob", "Call me", 3000, 0);
        // Same chat, text and time as the first post, so it is dropped; the next post differs only
        // in time and is kept.
        post("com.whatsapp", "Alice", "Hi", 1000, 0);
        post("com.whatsapp", "Alice", "Hi", 4000, 0);
        // Dropped as a group summary; the next two are dropped for a missing text or title, and
        // the last for its package.
        post("com.whatsapp", "WhatsApp", "3 messages from 2 chats", 5000, Notification.FLAG_GROUP_SUMMARY);
        post("com.whatsapp", "Carol", null, 6000, 0);
        post("com.whatsapp", null, "No title", 7000, 0);
        post("com.example.chat", "Dan", "Hello", 8000, 0);

        // Alice keeps Hi, Lunch? and Hi, at 1000, 2000 and 4000.
        assertEquals(List.of("Hi", "Lunch?", "Hi"), messages("Alice"));
        assertEquals(List.of("Call me"), messages("Bob"));
        assertEquals(0, new DBHelper(app).getMessages("Dan").size() + new DBHelper(app).getMessages("Carol").size());

        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView chats = launcher.findViewById(R.id.recyclerview_chats);
        // Two chats: Alice, newest at 4000, ahead of Bob at 3000.
        assertEquals(2, chats.getAdapter().getItemCount());
        assertEquals("Alice", ((TextView) Screens.row(chats, 0).findViewById(R.id.demoname)).getText().toString());
        assertEquals("Bob", ((TextView) Screens.row(chats, 1).findViewById(R.id.demoname)).getText().toString());
    }
}
