/*
 * Immutable pair of a chat's title and the day of its newest message, already formatted dd/MM/yyyy
 * by DBHelper.getChats.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

/**
 * A stored chat: its name and the date of its newest message.
 */
public class NameModel {
    private final String name;
    private final String date;

    public NameModel(String name, String date) {
        this.name = name;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
