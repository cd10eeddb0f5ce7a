/*
 * Receives the result of the AppOpenAd.load request started by AppOpenAdManager.loadAd and writes
 * it into that manager's shared fields. Both outcomes clear loading, so the next loadAd call is
 * not skipped as in flight. Only success stores the ad and stamps loadTime, which both manager
 * methods compare against their four-hour window. Each outcome then logs an analytics event.
 */
package app.ads;

import android.os.Bundle;

import com.pelderio.v2ray.app.App;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

/**
 * Stores a loaded app-open ad in the manager and logs load results to analytics.
 */
public final class AppOpenLoadCallback extends com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdManager manager;

    public AppOpenLoadCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // On failure ad and loadTime are left as they were.
        manager.loading = false;

        Bundle params = SharedHelpers.newStringBundle("label", "AppOpen", "detail", "");
        App appContext = App.appContext;

        if (appContext != null) {
            FirebaseAnalytics.getInstance(appContext).a.b(null, "AppOpenAdFailedToLoad2.2", params, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        manager.ad = ad;
        manager.loading = false;
        // Example: for an ad loaded at time T, showAdIfAvailable shows it until T + 14,400,000 ms;
        // from then on it triggers a reload.
        manager.loadTime = new Date().getTime();

        Bundle params = SharedHelpers.newStringBundle("label", "AppOpen", "detail", "");
        App appContext = App.appContext;

        if (appContext != null) {
            FirebaseAnalytics.getInstance(appContext).a.b(null, "AppOpenAdLoaded2.2", params, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
    }
}
