/*
 * Checks the start-up path from the splash screen to the main screen in three cases: ads off, a
 * splash interstitial that shows and closes, and one whose load fails. It also checks the app's
 * pooled dependency providers. Every splash case ends in assertReachesMain, which follows the
 * intent the splash screen started and expects the main screen to say "Not connected".
 */
package com.pelderio.v2ray.app

import android.widget.TextView
import app.ads.SharedHelpers
import app.api.SettingsRepository
import app.prefs.AppPreferences
import com.pelderio.v2ray.app.ui.home.MainActivity
import com.pelderio.v2ray.app.ui.splash.SplashActivity
import com.saffetuunrl.km.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun splashToMain() = launch(SplashActivity::class.java)

    /**
     * Needs the splash to have started an activity already; with no started intent the component
     * access throws.
     */
    private fun assertReachesMain(splash: SplashActivity) {
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals("Not connected", main.findViewById<TextView>(R.id.status_text).text.toString())
    }

    @Test
    fun startsWithAdsOffAndReachesMain() {
        assertSame(App.appContext, org.robolectric.RuntimeEnvironment.getApplication())
        assertReachesMain(splashToMain())
    }

    @Test
    fun splashAdIsShownAndItsDismissalContinues() {
        adsOn()
        val splash = splashToMain()
        // Once the ad has been dismissed, the splash screen keeps no reference to it.
        assertEquals(null, splash.interstitialAd)
        assertTrue(Analytics.events.containsAll(listOf("IntConAdLoaded2.2", "IntConAdShowedFullScreenContent2.2", "IntConAdDismissedFullScreenContent2.2")))
        assertReachesMain(splash)
    }

    @Test
    fun failedSplashLoadContinues() {
        adsOn()
        // An empty ad unit makes the load fail in the ads classes used here, so the splash screen
        // must move on without an ad.
        AppPreferences.INTERSTITIAL_CONNECT_AD_UNIT.setString("")
        val splash = splashToMain()
        assertTrue(Analytics.events.contains("IntConAdFailedToLoad2.2"))
        assertReachesMain(splash)
    }

    @Test
    fun pooledProvidersGiveOneRepositoryEach() {
        val singleton = App.appContext.singletonComponent
        val settings = singleton.settingsRepositoryProvider.get()
        assertTrue(settings is SettingsRepository)
        // The same provider gives the same instance on every call.
        assertSame(settings, singleton.settingsRepositoryProvider.get())
        assertSame(singleton.fcmRepositoryProvider.get(), singleton.fcmRepositoryProvider.get())
        // Pool slot 0 gives a different object from the settings repository.
        assertNotSame(SharedHelpers.providePooled(singleton, 0).get(), settings)
    }
}
