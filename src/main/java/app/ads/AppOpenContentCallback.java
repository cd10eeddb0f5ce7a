/*
 * Reacts to the full-screen lifecycle of a shown app-open ad; AppOpenAdManager.showAdIfAvailable
 * attaches it just before calling show. Each callback logs a named analytics event with the
 * label/detail bundle from SharedHelpers.newStringBundle. The dismiss and failed-to-show paths
 * also reset the manager's shared ad and showing fields, signal completion and call loadAd again.
 * If App.appContext is unset, each logging step throws, so the later steps in that callback do not
 * run.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

import com.pelderio.v2ray.app.App;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs app-open full screen events to analytics. When the ad is dismissed or
 * fails to show, the cached ad is cleared and the next load is started.
 */
public final class AppOpenContentCallback extends com.google.android.gms.ads.FullScreenContentCallback {

    /**
     * The callback writes this manager's ad and showing fields directly, so the manager's showing
     * guard and freshness check see these changes on their next call.
     */
    public final AppOpenAdManager manager;
    public final fd.OnShowAdCompleteListener dismissHandler;
    /**
     * Kept only so it can be passed back to loadAd, which rejects null through
     * checkNotNullParameter.
     */
    public final Activity activity;

    public AppOpenContentCallback(AppOpenAdManager manager, fd.OnShowAdCompleteListener dismissHandler, Activity activity) {
        this.manager      = manager;
        this.dismissHandler   = dismissHandler;
        this.activity         = activity;
    }

    /**
     * The click, impression and showed callbacks only log events and change no manager state.
     */
    @Override
    public void onAdClicked() {
        Bundle params = SharedHelpers.newStringBundle("label", "AppOpen", "detail", "");
        App appContext = App.appContext;

        if (appContext != null) {
            FirebaseAnalytics.getInstance(appContext).a.b(null, "AppOpenAdClicked2.2", params, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
    }

    /**
     * Clears the cached ad and the showing flag, logs the event and starts the next load.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing ad before the reload below means loadAd cannot skip it as still fresh; only the
        // VPN flag or an in-flight load can still stop it.
        manager.ad         = null;
        // Resetting showing lets later showAdIfAvailable calls get past their early return.
        manager.showing = false;

        Bundle params = SharedHelpers.newStringBundle("label", "AppOpen", "detail", "");
        App appContext = App.appContext;

        if (appContext != null) {
            FirebaseAnalytics.getInstance(appContext).a.b(null, "AppOpenAdDismissedFullScreenContent2.2", params, false);
        } else {
            // When App.appContext is null the exception is thrown before onShowAdComplete and the
            // reload run.
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }

        // getClass() throws NullPointerException if dismissHandler is null, before completion is
        // signalled.
        dismissHandler.getClass();
        fd.OnShowAdCompleteListener.onShowAdComplete();
        // Reloads only after completion has been signalled, so the next ad is requested once this
        // one is gone.
        manager.loadAd(activity);
    }

    /**
     * Clears the cached ad and the showing flag, logs the event and starts the next load.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A null adError throws here, before any manager state changes.
        Intrinsics.checkNotNullParameter(adError, "adError");
        // This is the same reset as on dismissal; without it showing would stay true and every
        // later showAdIfAvailable call would return early.
        manager.ad = null;
        manager.showing = false;

        Bundle params = SharedHelpers.newStringBundle("label", "AppOpen", "detail", "");
        App appContext = App.appContext;

        if (appContext != null) {
            FirebaseAnalytics.getInstance(appContext).a.b(null, "AppOpenAdFailedToShowFullScreenContent2.2", params, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }

        dismissHandler.getClass();
        fd.OnShowAdCompleteListener.onShowAdComplete();
        manager.loadAd(activity);
    }

    @Override
    public void onAdImpression() {
        Bundle params = SharedHelpers.newStringBundle("label", "AppOpen", "detail", "");
        App appContext = App.appContext;

        if (appContext != null) {
            FirebaseAnalytics.getInstance(appContext).a.b(null, "AppOpenAdImpression2.2", params, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Bundle params = SharedHelpers.newStringBundle("label", "AppOpen", "detail", "");
        App appContext = App.appContext;

        if (appContext != null) {
            FirebaseAnalytics.getInstance(appContext).a.b(null, "AppOpenAdShowedFullScreenContent2.2", params, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }
    }
}
