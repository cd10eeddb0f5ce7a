/*
 * Entry screen that loads the connect interstitial with slot 3 callbacks when SHOW_ADMOB_ADS and
 * INT_CON_ACTIVE are both stored as true, and otherwise moves straight on to MainActivity. On a
 * first launch both flags are unset and read false, so no ad is loaded.
 */
package com.pelderio.v2ray.app.ui.splash

import android.content.Intent
import android.os.Bundle
import app.peldero.InterstitialContentCallback
import app.peldero.InterstitialLoadCallback
import app.prefs.AppPreferences
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.pelderio.v2ray.app.ui.home.MainActivity
import androidx.appcompat.app.AppCompatActivity

/** Shows the splash interstitial when stored settings turn it on, then hands over to MainActivity. */
class SplashActivity : AppCompatActivity() {
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField val interstitialAdCallback = InterstitialContentCallback(this, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppPreferences.SHOW_ADMOB_ADS.getBoolean() && AppPreferences.INT_CON_ACTIVE.getBoolean()) {
            InterstitialAd.load(
                this, AppPreferences.INTERSTITIAL_CONNECT_AD_UNIT.getString(),
                AdRequest.Builder().build(), InterstitialLoadCallback(this, 3)
            )
        } else {
            continueAfterAd()
        }
    }

    fun continueAfterAd() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing keeps back from MainActivity from landing here again.
        finish()
    }
}
