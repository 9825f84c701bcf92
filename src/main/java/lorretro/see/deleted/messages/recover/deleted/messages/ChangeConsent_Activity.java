/*
 * Lets the user revisit ad consent. On creation it asks the Google consent SDK for the consent
 * status. If the request location is in the EEA or unknown, it shows a custom yes/no dialog;
 * otherwise it records acceptance directly. Either dialog button commits the choice, dismisses the
 * dialog and finishes the activity.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import lorretro.see.deleted.messages.recover.deleted.messages.privacypolicy.PrivacyPolicy;

public class ChangeConsent_Activity extends AppCompatActivity {
    /**
     * The preferences and editor are set in onCreate before the consent request, so the
     * asynchronous callback and the dialog listeners can commit through them.
     */
    SharedPreferences spref;
    SharedPreferences.Editor editor;
    TextView txtConcent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_consent);

        // "ads_const" becomes 0 when the user accepts or is outside the EEA, and 1 when the user
        // declines.
        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        editor = spref.edit();

        txtConcent = findViewById(R.id.txtConcent);

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        // The callback arrives asynchronously. If the update fails, nothing is stored, no dialog
        // appears and the text view is left unchanged.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // An unknown location is treated the same as the EEA, so the dialog is shown in
                // that case too.
                ConsentInformation consentInformation = ConsentInformation.getInstance(getBaseContext());
                boolean inEeaOrUnknown = consentInformation.isRequestLocationInEeaOrUnknown();
                if (inEeaOrUnknown) {
                    txtConcent.setText("You are in EEA Country ");
                    showConsentDialog();
                } else {
                    txtConcent.setText("You are not in EEA Country ");
                    editor.putInt("ads_const", 0);
                    // commit writes synchronously, so the value is saved before the callback
                    // returns.
                    editor.commit();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
            }
        });
    }

    private void showConsentDialog() {
        final Dialog builder = new Dialog(this);
        builder.setContentView(R.layout.consent_form_alphaapps);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Touches outside the dialog cannot dismiss it, so the user is pushed to pick yes or no.
        builder.setCanceledOnTouchOutside(false);
        LinearLayout lin_yes = builder.findViewById(R.id.lin_yes);
        LinearLayout lin_no = builder.findViewById(R.id.lin_no);
        TextView txt_privacy = builder.findViewById(R.id.txt_privacy);
        // The text is rendered from HTML, but the click listener below opens the in-app
        // PrivacyPolicy screen instead.
        txt_privacy.setText(Html.fromHtml("<a href='https://policy.example/privacy'>Learn how our partners will collect and use data under our Privacy Policy.</a>"));

        txt_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeConsent_Activity.this, PrivacyPolicy.class);
                // If a PrivacyPolicy instance is already in the task, the activities above it are
                // cleared.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        lin_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putInt("ads_const", 0);
                editor.commit();
                builder.dismiss();
                // Finishing right after dismissing returns the user to the previous screen once
                // the choice is stored.
                finish();
            }
        });

        lin_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putInt("ads_const", 1);
                editor.commit();
                builder.dismiss();
                finish();
            }
        });

        builder.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
