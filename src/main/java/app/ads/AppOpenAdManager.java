package app.ads;

import android.app.Activity;
import android.os.Bundle;

import app.prefs.AppPreferences;
import com.pelderio.v2ray.app.App;
import com.pelderio.v2ray.app.utils.SecurityUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

/** Loads and caches an app-open ad; a cached ad is reloaded once it is four hours old.
 */
public final class AppOpenAdManager {

    /** How long a loaded ad is still considered valid. */
    private final long FOUR_HOURS_MS      = 4L * 60 * 60 * 1000;

    /**
     * Written by AppOpenLoadCallback and AppOpenContentCallback; these public fields have no
     * synchronization.
     */
    public AppOpenAd ad;
    public boolean   loading;
    public boolean showing;
    public long          loadTime;

    public final App app;

    public AppOpenAdManager(App app) {
        this.app = app;
    }

    public void loadAd(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");


        // Skip when the flag is off, a request is in flight, or the cached ad
        // is still fresh. Otherwise kick off a fresh load.
        if (!SecurityUtils.isVpnActive || loading || (ad != null && new Date().getTime() - loadTime < FOUR_HOURS_MS)) {

        } else {
            // Set before loading so repeated calls return early until a load callback clears it.
            // Example: an ad loaded at 10:00 is reused until 13:59 and reloaded from 14:00.
            loading = true;

            AdRequest request = new AdRequest.Builder().build();
            Bundle params = SharedHelpers.newStringBundle("label", "AppOpen", "detail", "");
            App appContext = App.appContext;

            if (appContext != null) {
                FirebaseAnalytics.getInstance(appContext).a.b(null, "AppOpenReqloadAd2.2", params, false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }

            // If the analytics step above throws, loading stays true and no request is sent, so
            // later calls keep skipping.
            AppOpenAd.load(context,
                    AppPreferences.APP_OPEN_AD_UNIT.getString(),
                    request,
                    new AppOpenLoadCallback(this));
        }
    }

    /** Shows the cached ad when it is still fresh; otherwise starts a load for the next time. */
    public void showAdIfAvailable(Activity activity, fd.OnShowAdCompleteListener listener) {
        if (showing) {
            return;
        }
        if (ad == null || new Date().getTime() - loadTime >= FOUR_HOURS_MS) {
            loadAd(activity);
            return;
        }
        ad.setFullScreenContentCallback(new AppOpenContentCallback(this, listener, activity));
        showing = true;
        ad.show(activity);
    }
}
