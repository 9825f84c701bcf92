/*
 * Immutable pair of a message's text and its time, already formatted to the minute by
 * DBHelper.getMessages, for the message list.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

/**
 * A stored message and the time it was shown.
 */
public class ChatModel {
    private final String message;
    private final String mtime;

    public ChatModel(String message, String mtime) {
        this.message = message;
        this.mtime = mtime;
    }

    public String getMessage() {
        return message;
    }

    public String getMtime() {
        return mtime;
    }
}
