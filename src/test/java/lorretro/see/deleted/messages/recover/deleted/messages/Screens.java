/*
 * Works against Robolectric's shadows. row forces a layout so that RecyclerView creates its view
 * holders, nextStarted pops the application's queue of started activities, and
 * emptyExternalStorage resets a fixed folder under target.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

/** What the tests share: a list's bound rows, the activity that the app started last, storage. */
final class Screens {
    private Screens() {
    }

    /** Lays the list out, so that its adapter binds its rows, and returns the row at position. */
    static View row(RecyclerView list, int position) {
        // A fixed 720 by 4000 pixel box is tall enough for every row the tests read; a row outside
        // it would have no holder, and the last line would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Empties external storage and puts it at one place for every test: FileProvider keeps the
     * first root that it sees for the whole run.
     */
    static File emptyExternalStorage() throws IOException {
        Path dir = Paths.get("target", "external").toAbsolutePath();
        if (Files.exists(dir)) {
            try (Stream<Path> paths = Files.walk(dir)) {
                // Reverse path order deletes children before their folders, since a folder must be
                // empty to be deleted.
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        // Recreates the emptied folder and points Environment's external storage at it.
        ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(dir));
        return dir.toFile();
    }

    static Intent nextStarted() {
        // Returns null once the queue is empty, which
        // launcherWithNotificationAccessOpensNoSettings relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The uri that a started intent carries, directly or as the stream of the intent it chooses for. */
    static Uri startedUri(Intent started) {
        Intent chosen = started.getParcelableExtra(Intent.EXTRA_INTENT);
        return chosen != null ? chosen.getParcelableExtra(Intent.EXTRA_STREAM) : started.getData();
    }
}
