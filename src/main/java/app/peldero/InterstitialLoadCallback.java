/*
 * Handles the load result of one interstitial ad slot and decides whether to show the ad or let
 * the host move on. On success, the ad is stored on the host, given that slot's
 * FullScreenContentCallback and shown, and from then on the content callback handles its events.
 * On failure, the slot is cleared and the host either shows a state or is told to continue. For
 * the connect and disconnect slots, both outcomes reset the slot's loading flag and hide the
 * loading dialog, and while inBackground is true no ad is shown and no state method is called.
 */
package app.peldero;

import android.os.Bundle;

import app.ads.SharedHelpers;
import com.pelderio.v2ray.app.App;
import com.pelderio.v2ray.app.ui.home.MainActivity;
import com.pelderio.v2ray.app.ui.splash.SplashActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * variant must match host's type as in InterstitialContentCallback: MainActivity for 0 to 2 and
 * SplashActivity otherwise. Each ad field written here is the one that slot's content callback
 * clears again.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final AppCompatActivity host;
    // 0: connect ad, 1: disconnect ad, 2: second MainActivity ad, otherwise: splash ad
    public final int variant;

    public InterstitialLoadCallback(AppCompatActivity host, int i) {
        this.variant = i;
        this.host = host;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // All four branches make the same call, and handleLoadedAd does its own switch on variant.
        switch (this.variant) {
            case 0:
                handleLoadedAd(interstitialAd);
                return;
            case 1:
                handleLoadedAd(interstitialAd);
                return;
            case 2:
                handleLoadedAd(interstitialAd);
                return;
            default:
                handleLoadedAd(interstitialAd);
                return;
        }
    }

    /**
     * checkNotNullParameter throws NullPointerException for a null ad, so every branch below works
     * with a non-null interstitialAd.
     */
    public void handleLoadedAd(InterstitialAd interstitialAd) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                MainActivity mainActivity = (MainActivity) this.host;
                // The loading flag and dialog are cleared before the analytics call and the
                // inBackground check, so a finished connect load resets them even when nothing is
                // shown.
                mainActivity.connectAdLoading = false;
                mainActivity.hideLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putString("label", "Interstitial");
                bundle.putString("detail", "ByVPN");
                App context = App.appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context).a.b(null, "IntConAdLoaded2.2", bundle, false);
                // In the background, the new ad is dropped without being stored, so
                // connectInterstitialAd keeps whatever value it had before.
                if (mainActivity.inBackground) {
                    return;
                }
                mainActivity.connectInterstitialAd = interstitialAd;
                // With the ad just stored, showing depends on isConnected(). connectAdCallback is
                // attached before show() so that events from this display reach it.
                if (mainActivity.connectInterstitialAd != null && mainActivity.isConnected()) {
                    InterstitialAd interstitialAd2 = mainActivity.connectInterstitialAd;
                    if (interstitialAd2 != null) {
                        interstitialAd2.setFullScreenContentCallback(mainActivity.connectAdCallback);
                    }
                    InterstitialAd interstitialAd3 = mainActivity.connectInterstitialAd;
                    if (interstitialAd3 != null) {
                        interstitialAd3.show(mainActivity);
                        return;
                    }
                    return;
                }
                // When not connected, the loaded ad is discarded rather than kept, and
                // continueWithoutAd runs as if no ad had been loaded.
                mainActivity.connectAdShowing = false;
                mainActivity.connectInterstitialAd = null;
                mainActivity.continueWithoutAd();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                MainActivity mainActivity2 = (MainActivity) this.host;
                // Unlike variant 0, the analytics call comes before hideLoadingDialog. If
                // appContext is missing, disconnectAdLoading is already false but the dialog stays
                // up.
                mainActivity2.disconnectAdLoading = false;
                Bundle bundle2 = SharedHelpers.newStringBundle("label", "InterstitialDisconnect", "detail", "ByVPN");
                App context2 = App.appContext;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context2).a.b(null, "IntDisAdLoaded2.2", bundle2, false);
                mainActivity2.hideLoadingDialog();
                if (mainActivity2.inBackground) {
                    return;
                }
                mainActivity2.disconnectInterstitialAd = interstitialAd;
                // The disconnect ad is also shown only while isConnected() is true. Otherwise it
                // is cleared and continueWithoutAd runs, the same fallback the connect slot uses.
                if (mainActivity2.disconnectInterstitialAd != null && mainActivity2.isConnected()) {
                    InterstitialAd interstitialAd3 = mainActivity2.disconnectInterstitialAd;
                    if (interstitialAd3 != null) {
                        interstitialAd3.setFullScreenContentCallback(mainActivity2.disconnectAdCallback);
                    }
                    InterstitialAd interstitialAd4 = mainActivity2.disconnectInterstitialAd;
                    if (interstitialAd4 != null) {
                        interstitialAd4.show(mainActivity2);
                        return;
                    }
                    return;
                }
                mainActivity2.disconnectInterstitialAd = null;
                mainActivity2.continueWithoutAd();
                return;
            case 2:
                // The second slot checks neither inBackground nor isConnected(): it stores the ad,
                // attaches secondaryAdCallback and shows it at once.
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                Bundle bundle3 = new Bundle();
                bundle3.putString("label", "Interstitial");
                bundle3.putString("detail", "ByVPN");
                App context3 = App.appContext;
                if (context3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context3).a.b(null, "IntConAdLoaded2.2", bundle3, false);
                MainActivity mainActivity3 = (MainActivity) this.host;
                mainActivity3.hideLoadingDialog();
                mainActivity3.secondaryInterstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(mainActivity3.secondaryAdCallback);
                InterstitialAd interstitialAd6 = mainActivity3.secondaryInterstitialAd;
                if (interstitialAd6 != null) {
                    interstitialAd6.show(mainActivity3);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                Bundle bundle4 = new Bundle();
                bundle4.putString("label", "Interstitial");
                bundle4.putString("detail", "ByVPN");
                App context4 = App.appContext;
                if (context4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context4).a.b(null, "IntConAdLoaded2.2", bundle4, false);
                // The splash slot likewise stores the ad, attaches interstitialAdCallback before
                // show() and shows it straight away.
                SplashActivity splashActivity = (SplashActivity) this.host;
                splashActivity.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(splashActivity.interstitialAdCallback);
                InterstitialAd interstitialAd5 = splashActivity.interstitialAd;
                if (interstitialAd5 != null) {
                    interstitialAd5.show(splashActivity);
                    return;
                }
                return;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(loadAdError, "adError");
                MainActivity mainActivity = (MainActivity) this.host;
                mainActivity.connectAdLoading = false;
                mainActivity.hideLoadingDialog();
                StringBuilder sb = new StringBuilder("domain: ");
                sb.append(loadAdError.getDomain());
                sb.append(", code: ");
                sb.append(loadAdError.getCode());
                sb.append(", message: ");
                sb.append(loadAdError.getMessage());
                String detail = "ByVPN - Error: " + sb;
                Bundle bundle = SharedHelpers.newStringBundle("label", "Interstitial", "detail", detail);
                App context = App.appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context).a.b(null, "IntConAdFailedToLoad2.2", bundle, false);
                // The ad field is cleared before the inBackground check, so a failed load leaves
                // no ad behind even when the UI is not updated.
                mainActivity.connectInterstitialAd = null;
                if (mainActivity.inBackground) {
                    return;
                }
                // When connected, the failure only refreshes the connected state. When not
                // connected, continueWithoutAd runs, the same step taken when a loaded connect ad
                // cannot be shown.
                if (mainActivity.isConnected()) {
                    mainActivity.showConnectedState();
                    return;
                } else {
                    mainActivity.continueWithoutAd();
                    return;
                }
            // Here analytics runs before the flag and dialog are reset. If appContext is missing,
            // disconnectAdLoading stays true and the dialog keeps showing.
            case 1:
                Intrinsics.checkNotNullParameter(loadAdError, "adError");
                StringBuilder sb2 = new StringBuilder("domain: ");
                sb2.append(loadAdError.getDomain());
                sb2.append(", code: ");
                sb2.append(loadAdError.getCode());
                sb2.append(", message: ");
                sb2.append(loadAdError.getMessage());
                String detail2 = "ByVPN - Error:" + sb2;
                Bundle bundle2 = SharedHelpers.newStringBundle("label", "InterstitialDisconnect", "detail", detail2);
                App context2 = App.appContext;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context2).a.b(null, "IntDisAdFailedToLoad2.2", bundle2, false);
                MainActivity mainActivity2 = (MainActivity) this.host;
                mainActivity2.disconnectAdLoading = false;
                mainActivity2.hideLoadingDialog();
                mainActivity2.disconnectInterstitialAd = null;
                if (mainActivity2.inBackground) {
                    return;
                }
                // In the foreground, a failed disconnect load always ends in showDisconnectedState
                // without consulting isConnected().
                mainActivity2.showDisconnectedState();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(loadAdError, "adError");
                StringBuilder sb3 = new StringBuilder("domain: ");
                sb3.append(loadAdError.getDomain());
                sb3.append(", code: ");
                sb3.append(loadAdError.getCode());
                sb3.append(", message: ");
                sb3.append(loadAdError.getMessage());
                String detail3 = "ByVPN - Error: " + sb3;
                Bundle bundle3 = SharedHelpers.newStringBundle("label", "Interstitial", "detail", detail3);
                App context3 = App.appContext;
                if (context3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context3).a.b(null, "IntConAdFailedToLoad2.2", bundle3, false);
                // The field is cleared and the dialog hidden before continueAfterAd, so the
                // continuation runs with no second-slot ad pending, as after a click or dismissal.
                MainActivity mainActivity3 = (MainActivity) this.host;
                mainActivity3.secondaryInterstitialAd = null;
                mainActivity3.hideLoadingDialog();
                mainActivity3.continueAfterAd();
                return;
            default:
                Intrinsics.checkNotNullParameter(loadAdError, "adError");
                StringBuilder sb4 = new StringBuilder("domain: ");
                sb4.append(loadAdError.getDomain());
                sb4.append(", code: ");
                sb4.append(loadAdError.getCode());
                sb4.append(", message: ");
                sb4.append(loadAdError.getMessage());
                String detail4 = "ByVPN - Error: " + sb4;
                Bundle bundle4 = SharedHelpers.newStringBundle("label", "Interstitial", "detail", detail4);
                App context4 = App.appContext;
                if (context4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context4).a.b(null, "IntConAdFailedToLoad2.2", bundle4, false);
                // A failed splash load continues straight away rather than leaving the splash flow
                // waiting for an ad.
                SplashActivity splashActivity = (SplashActivity) this.host;
                splashActivity.interstitialAd = null;
                splashActivity.continueAfterAd();
                return;
        }
    }
}
