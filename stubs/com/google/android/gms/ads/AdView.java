// Stand-in for the ad SDK's banner (not the real SDK): an empty view that keeps the request it was given.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdRequest adRequest;

    public AdView(Context context) {
        super(context);
    }

    /** No ad is fetched, so the banner takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        // Only stores the request; the SDK also requires the size and unit id to be set first.
        this.adRequest = adRequest;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }
}
