/*
 * Keeps captured messages in one SQLite table and serves them to the screens: MyNotiListener
 * writes through addMessage, the launcher reads getChats and the message view reads getMessages.
 * Each method closes the helper before it returns, so no connection lives between calls. Times
 * stay epoch milliseconds until they are formatted on the way out.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps every captured message with its chat name and its time in milliseconds.
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        // Schema version 1; onUpgrade does nothing, so raising this number leaves the existing
        // table unchanged.
        super(context, "messages.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, message TEXT NOT NULL, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the message unless that chat already holds it at the same time, as when WhatsApp
     * posts an updated notification again.
     */
    public void addMessage(String name, String message, long time) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {name, message, String.valueOf(time)};
        // All three columns must match for the insert to be skipped: Hi at 1000 posted twice gives
        // one row, while Hi at 1000 and then Hi at 4000 gives two.
        if (DatabaseUtils.queryNumEntries(db, "messages", "name = ? AND message = ? AND time = ?", args) == 0) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("message", message);
            values.put("time", time);
            db.insert("messages", null, values);
        }
        close();
    }

    /**
     * The chats, the one with the newest message first, each dated by that message.
     */
    public List<NameModel> getChats() {
        List<NameModel> chats = new ArrayList<>();
        // MAX(time) per name gives each chat its newest time, and sorting on that alias puts the
        // latest chat first; the day-only format makes chats from one day show the same date.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT name, MAX(time) AS last FROM messages GROUP BY name ORDER BY last DESC", null);
        while (cursor.moveToNext()) {
            chats.add(new NameModel(cursor.getString(0), format("dd/MM/yyyy", cursor.getLong(1))));
        }
        cursor.close();
        close();
        return chats;
    }

    /**
     * One chat's messages, oldest first.
     */
    public List<ChatModel> getMessages(String name) {
        List<ChatModel> messages = new ArrayList<>();
        // Equal times fall back to id, which is insertion order.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT message, time FROM messages WHERE name = ? ORDER BY time, id", new String[]{name});
        while (cursor.moveToNext()) {
            messages.add(new ChatModel(cursor.getString(0), format("dd/MM/yyyy HH:mm", cursor.getLong(1))));
        }
        cursor.close();
        close();
        return messages;
    }

    /**
     * Removes the chat with all its messages.
     */
    public void deleteItem(String name) {
        getWritableDatabase().delete("messages", "name = ?", new String[]{name});
        close();
    }

    /**
     * Removes the stored messages with this text.
     */
    public void deletemItem(String message) {
        // The match ignores name and time, so the same text goes from every chat.
        getWritableDatabase().delete("messages", "message = ?", new String[]{message});
        close();
    }

    private static String format(String pattern, long time) {
        // Formats in the default time zone and locale.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
