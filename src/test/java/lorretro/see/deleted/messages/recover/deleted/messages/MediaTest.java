/*
 * Tests Media_Activity for each media kind, opened through the launcher's tagged button. Files get
 * distinct modification times, and the first row must be the newest. Its share and open controls
 * must start intents carrying a content uri for that file. External storage is emptied before each
 * test through Screens.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Each folder name, paired with the extension used for its sample files.
     */
    private static final String[][] KINDS = {
            {"WhatsApp Video", "mp4"}, {"WhatsApp Animated Gifs", "gif"}, {"WhatsApp Audio", "opus"},
            {"WhatsApp Documents", "pdf"}, {"WhatsApp Stickers", "webp"}};

    /** Opens the kind's list from the launcher's button, as the user does. */
    private static RecyclerView open(String kind) {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains what the launcher started in onCreate, such as the access prompt, so that the
        // next intent is the button's.
        Screens.nextStarted();
        launcher.getWindow().getDecorView().findViewWithTag(kind).performClick();
        Media_Activity media = Robolectric.buildActivity(Media_Activity.class, Screens.nextStarted()).setup().get();
        return (RecyclerView) ((ViewGroup) media.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void file(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        file.setLastModified(modified);
    }

    @Before
    public void emptyStorage() throws Exception {
        Screens.emptyExternalStorage();
    }

    @Test
    public void eachKindListsItsFolderNewestFirstAndSharesAndOpensRows() throws Exception {
        for (String[] kind : KINDS) {
            File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/" + kind[0]);
            // Created in the order old, new, mid, so neither name order nor creation order matches
            // time order.
            file(dir, "old." + kind[1], 1_000_000);
            file(dir, "new." + kind[1], 3_000_000);
            file(dir, "mid." + kind[1], 2_000_000);

            RecyclerView list = open(kind[0]);
            assertEquals(kind[0], 3, list.getAdapter().getItemCount());
            View row = Screens.row(list, 0);
            TextView name = row.findViewById(R.id.txt_dname);
            // Some kinds' rows have no name view; for those kinds only the first row's share and
            // open are checked.
            if (name != null) {
                assertEquals("new." + kind[1], name.getText().toString());
                // Row dates show seconds, here for the 3,000,000 ms timestamp.
                assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(3_000_000)),
                        ((TextView) row.findViewById(R.id.txt_date)).getText().toString());
                assertEquals("old." + kind[1], ((TextView) Screens.row(list, 2).findViewById(R.id.txt_dname)).getText().toString());
            }

            row.findViewById(R.id.btn_share).performClick();
            Intent share = Screens.nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            // The share goes through a chooser with the file as EXTRA_STREAM, and its scheme must
            // be content, not file.
            assertEquals(kind[0], "content", Screens.startedUri(share).getScheme());
            assertEquals("new." + kind[1], Screens.startedUri(share).getLastPathSegment());
            // Tapping the row's image opens the same file with ACTION_VIEW.
            row.findViewById(R.id.imagem).performClick();
            Intent view = Screens.nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("new." + kind[1], Screens.startedUri(view).getLastPathSegment());
        }
    }

    @Test
    public void missingFolderGivesAnEmptyList() {
        // No stickers folder exists here, yet the list must still open, empty.
        assertEquals(0, open("WhatsApp Stickers").getAdapter().getItemCount());
    }
}
