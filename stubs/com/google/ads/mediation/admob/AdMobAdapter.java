// Stand-in for the ad SDK's AdMob adapter (not the real SDK): only names the network whose extras a request carries.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
