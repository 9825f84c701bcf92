/*
 * Holds mutable static ad unit identifiers for banner, interstitial and native ads, plus a flag
 * for switching AdMob use.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

public class AlphaApps_const {
    public static String BANNER_AD_PUB_ID = "ca-app-pub-0000000000000000/0000000001";
    public static String INTERSTITIAL_AD_PUB_ID = "ca-app-pub-0000000000000000/0000000002";
    public static String NATIVE_AD_PUB_ID = "ca-app-pub-0000000000000000/0000000003";
    public static boolean isActive_adMob = true;

}
