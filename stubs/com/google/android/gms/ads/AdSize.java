// Stand-in for the ad SDK's banner size (not the real SDK): the adaptive size asked for, nothing fetched.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores width; the SDK derives the banner height from it.
        return new AdSize();
    }
}
