/*
 * Shows the image and video status files found in the hidden .Statuses media folder on external
 * storage as two three-column grids, and two tabs switch between them. onCreate sets up the
 * toolbar and may add an adaptive AdMob banner whose request depends on a stored consent value. It
 * then lists the folder once, sorts it newest first and splits the paths into an image list and a
 * video list, each handed to its own Video_Status_Adapter. The lists are filled before the
 * adapters are built, so no change notification is needed. The options menu opens the consent,
 * privacy, mail, store and share screens, and the store and share items are gated on isOnline.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lorretro.see.deleted.messages.recover.deleted.messages.privacypolicy.PrivacyPolicy;

public class Status_Activity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Absolute paths of .jpg and .png files, newest first; this list backs the grid in
     * recyclerView.
     */
    List<String> imagelist;
    /**
     * Paths of .mp4 files in the same newest-first order; this list backs recyclerView1, which
     * starts hidden.
     */
    List<String> videolist;
    RecyclerView recyclerView;
    RecyclerView recyclerView1;
    LinearLayout lin_image_status,lin_video_status;
    TextView txt_image,txt_video;
    RelativeLayout layout;
    SharedPreferences spref;
    int ads_const;

    /**
     * Extras that go with the ad request through AdMobAdapter. The "npa" key set to "1" asks for
     * non-personalized ads, and each call builds a new Bundle.
     */
    public Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        return extras;
    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The ad width in dp is the pixel width divided by the density, truncated to an int. For
        // example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_activity);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // These calls use the action bar that setSupportActionBar just installed from the toolbar,
        // so they must stay after that line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.toolbar_back_black_dark_icon);

        Drawable drawable = getDrawable(R.drawable.toolbar_menu_black_dark_icon);
        toolbar.setOverflowIcon(drawable);

        // A missing key reads as 0, which selects a plain ad request; any other stored value adds
        // the non-personalized extras.
        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        ads_const = spref.getInt("ads_const",0);



        layout = findViewById(R.id.adView);
        // The banner is built only when the global ad switch is on. Both branches add an AdView of
        // the same adaptive size to the adView container; they differ only in whether the request
        // carries the non-personalized extras.
        if (AlphaApps_const.isActive_adMob){
            if (ads_const==0){
                AdView bAdView = new AdView(this);
                bAdView.setAdSize(getAdSize());
                bAdView.setAdUnitId(AlphaApps_const.BANNER_AD_PUB_ID);
                layout.addView(bAdView);

                AdRequest adRequest = new AdRequest.Builder().build();
                bAdView.loadAd(adRequest);

            }
            else {

                AdView bAdView = new AdView(this);
                bAdView.setAdSize(getAdSize());
                bAdView.setAdUnitId(AlphaApps_const.BANNER_AD_PUB_ID);
                layout.addView(bAdView);

                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, getNonPersonalizedAdsBundle())
                        .build();
                bAdView.loadAd(adRequest);

            }
        }

        lin_image_status = findViewById(R.id.lin_image_status);
        lin_video_status = findViewById(R.id.lin_video_status);

        txt_image = findViewById(R.id.txt_image);
        txt_video = findViewById(R.id.txt_video);
        recyclerView = findViewById(R.id.recyclerview_image);
        recyclerView1 = findViewById(R.id.recyclerview_video);
        // Hiding the video grid here makes the image grid the one shown first.
        recyclerView1.setVisibility(View.GONE);

        // Each tab listener sets the backgrounds, colours and fonts of both tabs and the
        // visibility of both grids. Taps in any order, or repeated taps, therefore never leave a
        // mixed state.
        lin_image_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lin_image_status.setBackgroundResource(R.drawable.bg_resizeselect);
                lin_video_status.setBackgroundResource(R.drawable.bg_resize);
                recyclerView1.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                txt_image.setTextColor(Color.parseColor("#ffffff"));
                txt_video.setTextColor(Color.parseColor("#b2b2b2"));
                txt_image.setTypeface(ResourcesCompat.getFont(Status_Activity.this,R.font.candara_bold));
                txt_video.setTypeface(ResourcesCompat.getFont(Status_Activity.this,R.font.candara_regular));
            }
        });
        lin_video_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lin_image_status.setBackgroundResource(R.drawable.bg_resize);
                lin_video_status.setBackgroundResource(R.drawable.bg_perselect);
                recyclerView1.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                txt_video.setTextColor(Color.parseColor("#ffffff"));
                txt_image.setTextColor(Color.parseColor("#b2b2b2"));
                txt_video.setTypeface(ResourcesCompat.getFont(Status_Activity.this,R.font.candara_bold));
                txt_image.setTypeface(ResourcesCompat.getFont(Status_Activity.this,R.font.candara_regular));
            }
        });
        imagelist = new ArrayList<>();
        videolist = new ArrayList<>();

        // Creates the Status Saver folder on external storage if it is absent; the result of
        // mkdirs is not used.
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Status Saver/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        try {
            String curpath = Environment.getExternalStorageDirectory().toString() +"/WhatsApp/Media/.Statuses";
            Log.d("test", "onStart: " + curpath);
            File home = new File(curpath);
            // listFiles returns null when the folder is missing or unreadable. Arrays.asList then
            // throws a NullPointerException, the catch below turns it into a toast, and both lists
            // stay empty.
            File[] filelist = home.listFiles();
            // Arrays.asList wraps the array without copying it, so sorting list also reorders
            // filelist, which the loops below read.
            List<File> list = Arrays.asList(filelist);
            // Newest files first
            Collections.sort(list, new Comparator<File>(){
                public int compare(final File object1, final File object2) {
                    // Example: object1 modified at 1000 ms and object2 at 2000 ms give a diff of
                    // 1000, so 1 is returned and object1 sorts after the newer object2. Returning
                    // only the sign avoids narrowing the long difference to an int.
                    final  long diff = object2.lastModified() - object1.lastModified();
                    Log.d("complog", String.valueOf(diff));
                    if  ( diff > 0)  {
                        return  1 ;
                    }  else   if  (diff < 0){
                        return - 1 ;
                    }  else  {
                        return 0 ;
                    }
                }
            });
            // endsWith is case-sensitive, so a name ending in .JPG is skipped, and any other file
            // goes into neither list.
            for (int i = 0; i < filelist.length; i++) {
                if (filelist[i].getName().endsWith(".jpg")) {
                    imagelist.add(filelist[i].getAbsolutePath());
                }
                else if (filelist[i].getName().endsWith(".png")) {
                    imagelist.add(filelist[i].getAbsolutePath());
                }
            }
            for (int i = 0; i < filelist.length; i++) {
                if (filelist[i].getName().endsWith(".mp4")) {
                    videolist.add(filelist[i].getAbsolutePath());
                }
            }
        }
        catch (Exception e) {
            // Any failure while reading the folder shows the exception text. The lists keep
            // whatever was added before the failure, and the adapters below are still built.
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
        // Both grids use Video_Status_Adapter. It shows its video marker only for .mp4 paths, so
        // the image grid gets plain thumbnails.
        final Video_Status_Adapter adapter = new Video_Status_Adapter(imagelist, Status_Activity.this);
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this,3);
        recyclerView1.setLayoutManager(gridLayoutManager1);
        final Video_Status_Adapter adapter1 = new Video_Status_Adapter(videolist, Status_Activity.this);
        recyclerView1.setAdapter(adapter1);
    }

    /**
     * Returns the entries of parentDir sorted newest first with the same comparator as onCreate.
     * When listFiles yields null, the list comes back empty instead of failing.
     */
    static ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();
        if(files!=null){
            inFiles.addAll(Arrays.asList(files));
            Collections.sort(inFiles, new Comparator<File>(){
                public int compare(final File object1, final File object2) {
                    final  long diff = object2.lastModified() - object1.lastModified();
                    Log.d("complog", String.valueOf(diff));
                    if  ( diff > 0)  {
                        return  1 ;
                    }  else   if  (diff < 0){
                        return - 1 ;
                    }  else  {
                        return 0 ;
                    }
                }
            });
        }
        return inFiles;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each handled item returns true to consume the click; any other item goes to the
            // superclass.
            case android.R.id.home:
                //home is pressed
                finish();
                return true;
            case R.id.change_consent:
                Intent intent1 = new Intent(getApplicationContext(),  ChangeConsent_Activity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                return true;
            case R.id.contact:
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[] {"contact@studio.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT,  "");
                // If no app can take the chooser, the exception is swallowed and the tap does
                // nothing visible.
                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException e) {

                }
                return true;
            case R.id.privacy:
                Intent intent2 = new Intent(getApplicationContext(),  PrivacyPolicy.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                return true;
            case R.id.rate:
                // Offline, a centered toast appears instead of the store listing. The listing URL
                // is built from this app's package name.
                if (isOnline()) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            case R.id.share:
                // Shares a text holding the same store link through a chooser, with the same
                // online check and toast as the rate item.
                if (isOnline()) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a See Deleted Messages. Check it out:" + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(share, "Share with Friends"));
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Returns true when an active network is connected or connecting; no active network (null)
     * counts as offline.
     */
    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = manager.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
}
