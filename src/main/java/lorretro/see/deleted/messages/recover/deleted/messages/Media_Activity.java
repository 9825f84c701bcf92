/*
 * Builds its list in code. It reads the folder's files through Status_Activity.getListFiles, keeps
 * their absolute paths, and picks an adapter and layout from the kind. Gifs, stickers and every
 * unmatched kind show in a three-column grid, while audio and documents replace the grid with a
 * single column.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists, newest first, the files of the WhatsApp media folder that the "kind" extra names, such
 * as "WhatsApp Audio", through that kind's adapter.
 */
public class Media_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String kind = getIntent().getStringExtra("kind");
        List<String> files = new ArrayList<>();
        // Order comes from getListFiles; MediaTest expects newest first, so that helper owns the
        // sort.
        for (File file : Status_Activity.getListFiles(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/" + kind))) {
            files.add(file.getAbsolutePath());
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Switching on a null String throws a NullPointerException, so the kind extra must be set.
        switch (kind) {
            case "WhatsApp Animated Gifs":
                recyclerView.setAdapter(new gif_adapter(files, this));
                break;
            case "WhatsApp Audio":
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(new Audio_adapter(files, this));
                break;
            case "WhatsApp Documents":
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(new Document_adapter(files, this));
                break;
            case "WhatsApp Stickers":
                recyclerView.setAdapter(new Sticker_adapter(files, this));
                break;
            // Videos land here, but so does a misspelt kind, which then lists that folder with the
            // video adapter.
            default:
                recyclerView.setAdapter(new Video_adapter(files, this));
        }
        setContentView(recyclerView);
    }
}
