/*
 * Builds its view in code: the privacy policy string resource in a padded TextView inside a
 * ScrollView, so long text scrolls. The padding is 32 raw pixels, not dp.
 */
package lorretro.see.deleted.messages.recover.deleted.messages.privacypolicy;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lorretro.see.deleted.messages.recover.deleted.messages.R;

/**
 * Shows the app's privacy policy.
 */
public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.privacy_policy);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        setContentView(scrollView);
    }
}
