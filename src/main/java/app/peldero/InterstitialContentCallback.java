/*
 * Turns the full-screen events of one interstitial ad slot into an analytics event plus a state
 * update on the host activity. The variant chosen at construction picks the slot. For the
 * MainActivity slots, a click, dismissal or failed show clears that slot's ad field and calls
 * showConnectedState, showDisconnectedState, onInterstitialClosed or continueAfterAd. For the
 * splash slot, the same events clear SplashActivity.interstitialAd and call continueAfterAd.
 * Impressions only produce analytics, and a shown event changes state only for the connect slot;
 * in this class, connectAdShowing is set true there and reset to false by a click, dismissal or
 * failed show.
 */
package app.peldero;

import android.os.Bundle;

import app.ads.SharedHelpers;
import com.pelderio.v2ray.app.App;
import com.pelderio.v2ray.app.ui.home.MainActivity;
import com.pelderio.v2ray.app.ui.splash.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * The variant decides which activity type host is cast to: MainActivity for 0, 1 and 2, and
 * SplashActivity for any other value. A host of the wrong type throws ClassCastException the first
 * time a branch that casts host runs, for example a MainActivity with variant 3 on a click.
 * Impression branches never cast host, so they still succeed.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {

    public final AppCompatActivity host;
    // 0: connect ad, 1: disconnect ad, 2: second MainActivity ad, otherwise: splash ad
    public final int variant;

    /**
     * Any int is accepted, and every value other than 0, 1 and 2, such as 3 or -1, selects the
     * splash branch of each switch.
     */
    public InterstitialContentCallback(AppCompatActivity host, int i) {
        this.variant = i;
        this.host = host;
    }

    @Override
    public void onAdClicked() {
        // Each branch sends the click event first and then drops the slot's ad reference, so the
        // activity no longer holds the clicked ad.
        switch (this.variant) {
            case 0:
                Bundle bundle = SharedHelpers.newStringBundle("label", "Interstitial", "detail", "ByVPN");
                App context = App.appContext;
                // App.appContext is read on every event. If it was never set,
                // UninitializedPropertyAccessException escapes from this callback before any field
                // on host has been changed.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                // Variants 0, 2 and the default send the same event names and the same
                // "Interstitial" label, so these events cannot tell the connect, second
                // MainActivity and splash slots apart. Only variant 1 uses the IntDis names and
                // the InterstitialDisconnect label.
                FirebaseAnalytics.getInstance(context).a.b(null, "IntConAdClicked2.2", bundle, false);
                MainActivity mainActivity = (MainActivity) this.host;
                // Clearing both the ad and connectAdShowing matches what dismissal and failed show
                // do for this slot. Unlike dismissal, a click while isConnected() is false calls
                // no state method at all, and a click never calls onInterstitialClosed.
                mainActivity.connectInterstitialAd = null;
                mainActivity.connectAdShowing = false;
                if (mainActivity.isConnected()) {
                    mainActivity.showConnectedState();
                    return;
                }
                return;
            case 1:
                Bundle bundle2 = SharedHelpers.newStringBundle("label", "InterstitialDisconnect", "detail", "ByVPN");
                App context2 = App.appContext;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context2).a.b(null, "IntDisAdClicked2.2", bundle2, false);
                MainActivity mainActivity2 = (MainActivity) this.host;
                // The disconnect slot refreshes the disconnected state on a click whatever
                // isConnected() returns. Here only the dismissal path calls onInterstitialClosed.
                mainActivity2.disconnectInterstitialAd = null;
                mainActivity2.showDisconnectedState();
                return;
            // For the second MainActivity slot, a click clears secondaryInterstitialAd and resumes
            // through continueAfterAd, the same steps its dismissal and failed show take.
            case 2:
                Bundle bundle3 = SharedHelpers.newStringBundle("label", "Interstitial", "detail", "ByVPN");
                App context3 = App.appContext;
                if (context3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context3).a.b(null, "IntConAdClicked2.2", bundle3, false);
                ((MainActivity) this.host).secondaryInterstitialAd = null;
                ((MainActivity) this.host).continueAfterAd();
                return;
            // For the splash slot, interstitialAd is cleared first, so continueAfterAd runs with
            // that field already null.
            default:
                Bundle bundle4 = SharedHelpers.newStringBundle("label", "Interstitial", "detail", "ByVPN");
                App context4 = App.appContext;
                if (context4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context4).a.b(null, "IntConAdClicked2.2", bundle4, false);
                ((SplashActivity) this.host).interstitialAd = null;
                ((SplashActivity) this.host).continueAfterAd();
                return;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (this.variant) {
            case 0:
                Bundle bundle = SharedHelpers.newStringBundle("label", "Interstitial", "detail", "ByVPN");
                App context = App.appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context).a.b(null, "IntConAdDismissedFullScreenContent2.2", bundle, false);
                MainActivity mainActivity = (MainActivity) this.host;
                // connectAdShowing is reset before the isConnected() branch, so the state method
                // runs with the flag already false; onAdShowedFullScreenContent ran the same
                // methods with it true.
                mainActivity.connectAdShowing = false;
                mainActivity.connectInterstitialAd = null;
                if (mainActivity.isConnected()) {
                    mainActivity.showConnectedState();
                    // onInterstitialClosed receives true only when the connection is still up
                    // after the connect ad. For example, if the ad is dismissed after the
                    // connection dropped, only showDisconnectedState runs.
                    MainActivity.onInterstitialClosed(mainActivity, true);
                    return;
                } else {
                    mainActivity.showDisconnectedState();
                    return;
                }
            case 1:
                Bundle bundle2 = SharedHelpers.newStringBundle("label", "InterstitialDisconnect", "detail", "ByVPN");
                App context2 = App.appContext;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context2).a.b(null, "IntDisAdDismissedFullScreenContent2.2", bundle2, false);
                MainActivity mainActivity2 = (MainActivity) this.host;
                mainActivity2.disconnectInterstitialAd = null;
                mainActivity2.showDisconnectedState();
                // For the disconnect slot, every dismissal calls onInterstitialClosed with false,
                // after the disconnected state has been shown.
                MainActivity.onInterstitialClosed(mainActivity2, false);
                return;
            case 2:
                Bundle bundle3 = SharedHelpers.newStringBundle("label", "Interstitial", "detail", "ByVPN");
                App context3 = App.appContext;
                if (context3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context3).a.b(null, "IntConAdDismissedFullScreenContent2.2", bundle3, false);
                ((MainActivity) this.host).secondaryInterstitialAd = null;
                ((MainActivity) this.host).continueAfterAd();
                return;
            default:
                Bundle bundle4 = SharedHelpers.newStringBundle("label", "Interstitial", "detail", "ByVPN");
                App context4 = App.appContext;
                if (context4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context4).a.b(null, "IntConAdDismissedFullScreenContent2.2", bundle4, false);
                ((SplashActivity) this.host).interstitialAd = null;
                ((SplashActivity) this.host).continueAfterAd();
                return;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.variant) {
            case 0:
                // checkNotNullParameter throws NullPointerException for a null adError, so the
                // detail text below is always built from a real error.
                Intrinsics.checkNotNullParameter(adError, "adError");
                StringBuilder sb = new StringBuilder("domain: ");
                sb.append(adError.getDomain());
                sb.append(", code: ");
                sb.append(adError.getCode());
                sb.append(", message: ");
                sb.append(adError.getMessage());
                // For example, domain "x", code 3 and message "m" give the detail "ByVPN - Error:
                // domain: x, code: 3, message: m".
                String detail = "ByVPN - Error: " + sb;
                Bundle bundle = SharedHelpers.newStringBundle("label", "Interstitial", "detail", detail);
                App context = App.appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context).a.b(null, "IntConAdFailedToShowFullScreenContent2.2", bundle, false);
                MainActivity mainActivity = (MainActivity) this.host;
                mainActivity.connectAdShowing = false;
                mainActivity.connectInterstitialAd = null;
                // The connect slot is cleared even in the background, but no state method is
                // called then, so a failed show while inBackground is true leaves the view as it
                // was.
                if (mainActivity.inBackground) {
                    return;
                }
                if (mainActivity.isConnected()) {
                    mainActivity.showConnectedState();
                    return;
                } else {
                    mainActivity.showDisconnectedState();
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(adError, "adError");
                StringBuilder sb2 = new StringBuilder("domain: ");
                sb2.append(adError.getDomain());
                sb2.append(", code: ");
                sb2.append(adError.getCode());
                sb2.append(", message: ");
                sb2.append(adError.getMessage());
                // This prefix has no space after the colon, so the same example gives "ByVPN -
                // Error:domain: x, code: 3, message: m".
                String detail2 = "ByVPN - Error:" + sb2;
                Bundle bundle2 = SharedHelpers.newStringBundle("label", "InterstitialDisconnect", "detail", detail2);
                App context2 = App.appContext;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                // The disconnect slot calls showDisconnectedState after a failed show without
                // looking at inBackground.
                FirebaseAnalytics.getInstance(context2).a.b(null, "IntDisAdFailedToShowFullScreenContent2.2", bundle2, false);
                ((MainActivity) this.host).disconnectInterstitialAd = null;
                ((MainActivity) this.host).showDisconnectedState();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(adError, "adError");
                StringBuilder sb3 = new StringBuilder("domain: ");
                sb3.append(adError.getDomain());
                sb3.append(", code: ");
                sb3.append(adError.getCode());
                sb3.append(", message: ");
                sb3.append(adError.getMessage());
                String detail3 = "ByVPN - Error: " + sb3;
                Bundle bundle3 = SharedHelpers.newStringBundle("label", "Interstitial", "detail", detail3);
                App context3 = App.appContext;
                if (context3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context3).a.b(null, "IntConAdFailedToShowFullScreenContent2.2", bundle3, false);
                // As with a click or dismissal, a failed show on the second slot clears the field
                // and continues, so the flow moves on whether or not the ad appeared.
                MainActivity mainActivity2 = (MainActivity) this.host;
                mainActivity2.secondaryInterstitialAd = null;
                mainActivity2.continueAfterAd();
                return;
            default:
                Intrinsics.checkNotNullParameter(adError, "adError");
                StringBuilder sb4 = new StringBuilder("domain: ");
                sb4.append(adError.getDomain());
                sb4.append(", code: ");
                sb4.append(adError.getCode());
                sb4.append(", message: ");
                sb4.append(adError.getMessage());
                String detail4 = "ByVPN - Error: " + sb4;
                Bundle bundle4 = SharedHelpers.newStringBundle("label", "Interstitial", "detail", detail4);
                App context4 = App.appContext;
                if (context4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                // After a failed show, the splash flow continues the same way as after dismissal,
                // so a show error does not hold it at the ad.
                FirebaseAnalytics.getInstance(context4).a.b(null, "IntConAdFailedToShowFullScreenContent2.2", bundle4, false);
                ((SplashActivity) this.host).interstitialAd = null;
                ((SplashActivity) this.host).continueAfterAd();
                return;
        }
    }

    @Override
    public void onAdImpression() {
        // No variant changes state on an impression. Only the event name differs:
        // IntDisAdImpression2.2 for variant 1 and IntConAdImpression2.2 for the rest.
        switch (this.variant) {
            case 0:
                Bundle bundle = SharedHelpers.newStringBundle("label", "Interstitial", "detail", "ByVPN");
                App context = App.appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context).a.b(null, "IntConAdImpression2.2", bundle, false);
                return;
            case 1:
                Bundle bundle2 = SharedHelpers.newStringBundle("label", "InterstitialDisconnect", "detail", "ByVPN");
                App context2 = App.appContext;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context2).a.b(null, "IntDisAdImpression2.2", bundle2, false);
                return;
            case 2:
                Bundle bundle3 = SharedHelpers.newStringBundle("label", "Interstitial", "detail", "ByVPN");
                App context3 = App.appContext;
                if (context3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context3).a.b(null, "IntConAdImpression2.2", bundle3, false);
                return;
            default:
                Bundle bundle4 = SharedHelpers.newStringBundle("label", "Interstitial", "detail", "ByVPN");
                App context4 = App.appContext;
                if (context4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context4).a.b(null, "IntConAdImpression2.2", bundle4, false);
                return;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (this.variant) {
            case 0:
                Bundle bundle = SharedHelpers.newStringBundle("label", "Interstitial", "detail", "ByVPN");
                App context = App.appContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                FirebaseAnalytics.getInstance(context).a.b(null, "IntConAdShowedFullScreenContent2.2", bundle, false);
                MainActivity mainActivity = (MainActivity) this.host;
                // connectAdShowing is already true while showConnectedState or
                // showDisconnectedState runs here. A click, dismissal or failed show sets it back
                // to false.
                mainActivity.connectAdShowing = true;
                if (mainActivity.isConnected()) {
                    mainActivity.showConnectedState();
                    return;
                } else {
                    mainActivity.showDisconnectedState();
                    return;
                }
            case 1:
                Bundle bundle2 = SharedHelpers.newStringBundle("label", "InterstitialDisconnect", "detail", "ByVPN");
                App context2 = App.appContext;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                // The disconnect slot only reports this event; its state changes wait for a click,
                // dismissal or failed show.
                FirebaseAnalytics.getInstance(context2).a.b(null, "IntDisAdShowedFullScreenContent2.2", bundle2, false);
                return;
            case 2:
                Bundle bundle3 = SharedHelpers.newStringBundle("label", "Interstitial", "detail", "ByVPN");
                App context3 = App.appContext;
                if (context3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                // Like the splash slot, the second MainActivity slot continues on dismissal, click or
                // failure, not while the ad is on screen.
                FirebaseAnalytics.getInstance(context3).a.b(null, "IntConAdShowedFullScreenContent2.2", bundle3, false);
                return;
            default:
                Bundle bundle4 = SharedHelpers.newStringBundle("label", "Interstitial", "detail", "ByVPN");
                App context4 = App.appContext;
                if (context4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appContext");
                    throw null;
                }
                // The splash slot changes nothing while the ad is on screen; continueAfterAd runs
                // from the other callbacks.
                FirebaseAnalytics.getInstance(context4).a.b(null, "IntConAdShowedFullScreenContent2.2", bundle4, false);
                return;
        }
    }
}
