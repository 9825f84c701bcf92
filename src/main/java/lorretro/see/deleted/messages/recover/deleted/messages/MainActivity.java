/*
 * The launcher checks notification access once in onCreate, then rebuilds the chat list from
 * DBHelper on every resume. Its buttons all route through onClick, either to the status screen or
 * to Media_Activity with a folder name taken from the button's tag.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The launcher: the stored chats, newest first, and a button to the status saver and to each
 * media list.
 */
public class MainActivity extends AppCompatActivity {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recyclerview_chats);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Without notification access MyNotiListener hears nothing, so ask the user for it.
        if (!NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())) {
            // Runs on every create, so the settings screen opens again on each launch or rotation
            // until access is granted.
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again each time, so new captures and deletions show.
        recyclerView.setAdapter(new chatAdapter(new DBHelper(this).getChats(), this));
    }

    /**
     * The buttons' handler: the status saver, or the media list that the button's tag names.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btn_status) {
            startActivity(new Intent(this, Status_Activity.class));
        } else {
            // Any button other than btn_status must carry a String tag, which becomes the kind
            // extra that Media_Activity appends to the media path.
            startActivity(new Intent(this, Media_Activity.class).putExtra("kind", (String) view.getTag()));
        }
    }
}
