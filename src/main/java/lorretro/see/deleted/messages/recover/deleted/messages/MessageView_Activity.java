/*
 * Reads the chat's messages once in onCreate through DBHelper.getMessages and shows them, oldest
 * first, in a one-column list built in code without a layout file.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lists the messages of the chat named by the "chatname" extra.
 */
public class MessageView_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        String chatname = getIntent().getStringExtra("chatname");
        // Unlike the launcher, the list is not read again on resume.
        recyclerView.setAdapter(new msgAdapter(new DBHelper(this).getMessages(chatname), this));
        setContentView(recyclerView);
    }
}
