// Stand-in for the consent SDK's status (not the real SDK): the stand-in never knows the user's choice.
package com.google.ads.consent;

public enum ConsentStatus {
    /**
     * Only UNKNOWN; the SDK also has PERSONALIZED and NON_PERSONALIZED.
     */
    UNKNOWN
}
