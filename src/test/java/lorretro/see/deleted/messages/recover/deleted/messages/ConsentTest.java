/*
 * Tests the ad consent flow. ChangeConsent_Activity, opened from the Status screen's menu, shows a
 * dialog inside the EEA and stores the answer as ads_const in pref_ads: 1 for non-personalised
 * ads, 0 for personalised. The Status banner's next request follows that value. Outside the EEA it
 * stores 0 without asking.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import lorretro.see.deleted.messages.recover.deleted.messages.privacypolicy.PrivacyPolicy;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private ChangeConsent_Activity consent;

    private int stored() {
        // -1 means nothing is stored yet.
        return app.getSharedPreferences("pref_ads", 0).getInt("ads_const", -1);
    }

    /** Opens the consent screen from the Status screen's menu; the banner of that Status screen. */
    private Bundle bannerExtrasThenChangeConsent() {
        Status_Activity status = Robolectric.buildActivity(Status_Activity.class).setup().get();
        AdView banner = (AdView) ((RelativeLayout) status.findViewById(R.id.adView)).getChildAt(0);
        shadowOf(status).clickMenuItem(R.id.change_consent);
        consent = Robolectric.buildActivity(ChangeConsent_Activity.class, Screens.nextStarted()).setup().get();
        // The banner belongs to the Status screen built before the consent screen opens, so each
        // call shows the effect of the previous choice.
        return banner.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class);
    }

    @Test
    public void choiceInTheDialogDecidesTheBannerRequest() {
        ConsentInformation.getInstance(app).setRequestLocationInEea(null);
        // With no stored choice, the first banner carries no AdMob extras.
        assertNull(bannerExtrasThenChangeConsent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lin_no).performClick();
        assertEquals(1, stored());
        // Choosing closes the dialog and finishes the consent screen.
        assertFalse(dialog.isShowing());
        assertTrue(consent.isFinishing());

        // npa set to "1" is the AdMob extra that requests non-personalised ads.
        assertEquals("1", bannerExtrasThenChangeConsent().getString("npa"));
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_yes).performClick();
        assertEquals(0, stored());
        assertNull(bannerExtrasThenChangeConsent());
    }

    @Test
    public void outsideTheEeaStoresZeroWithoutAsking() {
        ConsentInformation.getInstance(app).setRequestLocationInEea(false);
        // A 1 stored beforehand shows that the 0 is written rather than left over.
        app.getSharedPreferences("pref_ads", 0).edit().putInt("ads_const", 1).commit();
        Robolectric.buildActivity(ChangeConsent_Activity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, stored());
    }

    @Test
    public void privacyLineOpensThePolicy() {
        ConsentInformation.getInstance(app).setRequestLocationInEea(true);
        Robolectric.buildActivity(ChangeConsent_Activity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_privacy).performClick();
        assertEquals(PrivacyPolicy.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
