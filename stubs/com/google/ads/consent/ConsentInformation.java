// Stand-in for the consent SDK (not the real SDK): asks no server, so the location is unknown unless
// a test sets it with setRequestLocationInEea.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static final ConsentInformation instance = new ConsentInformation();
    private Boolean inEea;

    public static ConsentInformation getInstance(Context context) {
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Calls back at once with UNKNOWN; the real SDK asks a server first.
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return inEea == null || inEea;
    }

    /** For tests: null means unknown. */
    public void setRequestLocationInEea(Boolean inEea) {
        this.inEea = inEea;
    }
}
