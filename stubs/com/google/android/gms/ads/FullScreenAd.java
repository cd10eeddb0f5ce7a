// Ads SDK stand-in: the behaviour shared by its full-screen ads. No ad network is reached: a load
// with an empty ad unit fails, any other load gives a new ad; show() reports showed, impression
// and dismissed (the user closes it at once); a second show of the same ad fails. Every callback
// is posted to the main looper.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    protected static <AdT> void load(String adUnitId, AdLoadCallback<AdT> callback, AdT ad) {
        post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: empty ad unit id.", "com.google.android.gms.ads"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        boolean again = shown;
        shown = true;
        FullScreenContentCallback c = callback;
        if (c == null) return;
        post(() -> {
            if (again) {
                c.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown.", "com.google.android.gms.ads"));
                return;
            }
            c.onAdShowedFullScreenContent();
            c.onAdImpression();
            c.onAdDismissedFullScreenContent();
        });
    }
}
