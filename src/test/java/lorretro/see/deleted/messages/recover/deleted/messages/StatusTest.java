/*
 * Drives Status_Activity through Robolectric against external storage that is emptied before each
 * test. Status files are written with chosen modification times, so the order of the listed paths
 * can be checked. Intents the activity starts are taken one at a time, in order, from
 * Screens.nextStarted(). Each test finds the toast it expects through ShadowToast.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lorretro.see.deleted.messages.recover.deleted.messages.privacypolicy.PrivacyPolicy;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private File statuses;

    @Before
    public void emptyStorage() throws Exception {
        // This is the folder the activity lists. The missing-folder test relies on it not being
        // created here.
        statuses = new File(Screens.emptyExternalStorage(), "WhatsApp/Media/.Statuses");
    }

    /**
     * Each file holds its own name as bytes, so a copy can be checked byte for byte. The time is
     * in milliseconds since the epoch.
     */
    private File status(String name, long modified) throws Exception {
        statuses.mkdirs();
        File file = new File(statuses, name);
        Files.write(file.toPath(), name.getBytes());
        file.setLastModified(modified);
        return file;
    }

    /**
     * The listing happens during setup(), so the returned activity's lists are already filled.
     */
    private static Status_Activity open() {
        return Robolectric.buildActivity(Status_Activity.class).setup().get();
    }

    /** The content uri that the started intent carries. */
    private static Uri sharedUri() {
        // The uri must carry the app's provider authority rather than point at a plain file path.
        Uri uri = Screens.startedUri(Screens.nextStarted());
        assertEquals("lorretro.see.deleted.messages.recover.deleted.messages.provider", uri.getAuthority());
        return uri;
    }

    @Test
    public void statusesAreListedSavedSharedAndOpened() throws Exception {
        // The images are newer.png (3_000_000) and then older.png (1_000_000), newest first.
        // clip.mp4 goes only to the video list. notes.txt has the latest time yet appears in
        // neither list, so files are chosen by extension.
        File older = status("older.jpg", 1_000_000);
        File newer = status("newer.png", 3_000_000);
        File video = status("clip.mp4", 2_000_000);
        status("notes.txt", 4_000_000);

        Status_Activity activity = open();
        assertEquals(List.of(newer.getAbsolutePath(), older.getAbsolutePath()), activity.imagelist);
        assertEquals(List.of(video.getAbsolutePath()), activity.videolist);
        // The video list starts hidden, and the click swaps which of the two recycler views is
        // shown.
        assertEquals(View.GONE, activity.recyclerView1.getVisibility());
        activity.lin_video_status.performClick();
        assertEquals(View.VISIBLE, activity.recyclerView1.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, Screens.row(activity.recyclerView1, 0).findViewById(R.id.imageView3).getVisibility());
        // Switches back so that row 0 belongs to the image list.
        activity.lin_image_status.performClick();

        View row = Screens.row(activity.recyclerView, 0);
        // The marker view is INVISIBLE on image rows and VISIBLE on video rows.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.imageView3).getVisibility());
        row.findViewById(R.id.btn_save).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "SeeDeletedMessages/Video/newer.png");
        assertArrayEquals(Files.readAllBytes(newer.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Saved to gallery", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.btn_share).performClick();
        assertTrue(sharedUri().getPath().endsWith("newer.png"));
        row.findViewById(R.id.imageView2).performClick();
        Intent view = Screens.nextStarted();
        assertTrue(Screens.startedUri(view).getPath().endsWith("newer.png"));
        // The mask ignores any other flags the viewer intent carries.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void missingStatusFolderStillOpensTheScreen() {
        Status_Activity activity = open();
        // With no status folder, the only sign of the failure is a toast naming the exception.
        // Both lists stay empty.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("NullPointerException"));
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount() + activity.recyclerView1.getAdapter().getItemCount());
    }

    @Test
    public void menuItemsDoTheirJobs() {
        Status_Activity activity = open();
        shadowOf(activity).clickMenuItem(R.id.change_consent);
        assertEquals(ChangeConsent_Activity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.contact);
        // Contact and share are wrapped in a chooser, so the real intent is read from
        // EXTRA_INTENT.
        assertEquals("message/rfc822", ((Intent) Screens.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()), Screens.nextStarted().getData());
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent share = Screens.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));

        shadowOf(activity).clickMenuItem(R.id.privacy);
        Intent privacy = Screens.nextStarted();
        assertEquals(PrivacyPolicy.class.getName(), privacy.getComponent().getClassName());
        // Builds the policy screen from the intent that was actually started, so any extras it
        // carries reach the screen.
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, privacy).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        policy.getWindow().getDecorView().findViewsWithText(shown, app.getString(R.string.privacy_policy), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());

        // No active network makes the activity treat the device as offline, so rate and share
        // start nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertNull(Screens.nextStarted());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        // Clears the last toast, so the share check cannot pass on the toast that rate left
        // behind.
        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.share);
        assertNull(Screens.nextStarted());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }
}
