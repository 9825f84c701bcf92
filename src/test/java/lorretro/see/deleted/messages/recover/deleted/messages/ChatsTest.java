/*
 * Tests deletion through the two lists. A long press on a row opens a delete prompt; the negative
 * button keeps everything, the positive one removes the row and the stored data. storeTwoChats
 * stores two messages for Alice on day 10 and two for Bob on day 20 before every test. answer
 * presses and picks a button, then idles the main looper so the deletion settles before the
 * checks.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ChatsTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    /**
     * 86,400,000 milliseconds, so 10 * DAY and 20 * DAY fall ten and twenty days after the epoch.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void storeTwoChats() {
        DBHelper helper = new DBHelper(app);
        helper.addMessage("Alice", "Hi", 10 * DAY);
        helper.addMessage("Alice", "Lunch?", 10 * DAY + 60000);
        helper.addMessage("Bob", "Call me", 20 * DAY);
        helper.addMessage("Bob", "Now", 20 * DAY + 60000);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Long-presses the view and answers the delete prompt. */
    private static void answer(View view, int button) {
        view.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView launcherChats() {
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recyclerview_chats);
    }

    @Test
    public void chatListOpensAndDeletesChats() {
        RecyclerView chats = launcherChats();
        View bob = Screens.row(chats, 0);
        assertEquals("Bob", text(bob, R.id.demoname));
        // The launcher's date is Bob's newest message, one minute into day 20, formatted to the
        // day only.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(20 * DAY + 60000)), text(bob, R.id.time));
        assertEquals("Alice", text(Screens.row(chats, 1), R.id.demoname));

        bob.performClick();
        Intent open = Screens.nextStarted();
        assertEquals(MessageView_Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("Bob", open.getStringExtra("chatname"));

        // Row 1 is Alice; cancelling must leave both chats stored.
        answer(Screens.row(chats, 1).findViewById(R.id.demoname), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, new DBHelper(app).getChats().size());
        // Confirming removes Alice from the adapter and all of her rows from the database.
        answer(Screens.row(chats, 1).findViewById(R.id.demoname), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, chats.getAdapter().getItemCount());
        assertEquals("Bob", text(Screens.row(chats, 0), R.id.demoname));
        assertEquals(0, new DBHelper(app).getMessages("Alice").size());

        ((chatAdapter) chats.getAdapter()).add(0, new NameModel("Carol", "01/01/2026"));
        // Carol exists only in the adapter and pushes Bob to row 1; deleting there must drop the
        // row at its current position and leave Carol, whom a fresh launcher, reading only the
        // database, no longer lists.
        answer(Screens.row(chats, 1).findViewById(R.id.demoname), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, chats.getAdapter().getItemCount());
        assertEquals("Carol", text(Screens.row(chats, 0), R.id.demoname));
        assertEquals(0, launcherChats().getAdapter().getItemCount());
    }

    private RecyclerView alicesMessages() {
        Intent intent = new Intent(app, MessageView_Activity.class).putExtra("chatname", "Alice");
        MessageView_Activity activity = Robolectric.buildActivity(MessageView_Activity.class, intent).setup().get();
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void messageViewShowsAndDeletesMessages() {
        RecyclerView messages = alicesMessages();
        View first = Screens.row(messages, 0);
        assertEquals("Hi", text(first, R.id.demochat));
        // Message rows are formatted to the minute, unlike the launcher's day-only date.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(10 * DAY)), text(first, R.id.mtime));
        assertEquals("Lunch?", text(Screens.row(messages, 1), R.id.demochat));

        answer(first.findViewById(R.id.chat_row), DialogInterface.BUTTON_NEGATIVE);
        // After cancelling, the row's background must be back to black1.
        assertEquals(app.getColor(R.color.black1), ((ColorDrawable) first.findViewById(R.id.chat_row).getBackground()).getColor());
        assertEquals(2, new DBHelper(app).getMessages("Alice").size());

        // Confirming deletes by text, so the stored Hi goes and Lunch? remains as Alice's only
        // message.
        answer(first.findViewById(R.id.chat_row), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals("Lunch?", text(Screens.row(messages, 0), R.id.demochat));
        assertEquals("Lunch?", new DBHelper(app).getMessages("Alice").get(0).getMessage());

        ((msgAdapter) messages.getAdapter()).add(0, new ChatModel("Later", "01/01/2026 10:00"));
        // The same check as on the launcher: a row added only to the adapter shifts Lunch? to
        // position 1, and deleting there must remove that row and its stored message.
        answer(Screens.row(messages, 1).findViewById(R.id.chat_row), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals("Later", text(Screens.row(messages, 0), R.id.demochat));
        assertEquals(0, alicesMessages().getAdapter().getItemCount());
    }
}
