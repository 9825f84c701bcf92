/*
 * Hears notifications only while the user grants notification access. Each posted notification
 * must pass three filters: its package, not being a group summary, and having both a title and a
 * text. Only then does one row go to DBHelper.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * Stores each message that a WhatsApp notification shows: the title is the chat, the text the
 * message, and the notification's time its time.
 */
public class MyNotiListener extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!"com.whatsapp".equals(sbn.getPackageName())) {
            return;
        }
        Notification notification = sbn.getNotification();
        // A group summary only counts the messages that its own notifications show.
        if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (title == null || text == null) {
            return;
        }
        // Reposts of the same notification carry the same when, so DBHelper's duplicate check
        // drops them; addMessage closes this fresh helper before returning.
        new DBHelper(this).addMessage(title.toString(), text.toString(), notification.when);
    }
}
