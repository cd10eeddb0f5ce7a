// Stand-in for the ads SDK's interstitial ad (ads SDK stand-in: see FullScreenAd).
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public final class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        load(adUnitId, callback, new InterstitialAd());
    }
}
