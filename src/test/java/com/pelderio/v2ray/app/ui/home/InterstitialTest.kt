/*
 * Exercises MainActivity's connect, disconnect and secondary interstitial flows with every ad flag
 * on. In the ads classes used here, a load succeeds unless the unit is empty, and show() reports
 * showed, impression and dismissed on the main looper. Each test builds the activity afresh, then
 * brings the VPN up by changing the network capabilities and pausing and resuming, which starts
 * the connect flow. Assertions follow the logged analytics events, the status text, the loading
 * and showing flags and the ad slots the activity keeps.
 */
package com.pelderio.v2ray.app.ui.home

import android.provider.Settings
import android.widget.TextView
import app.prefs.AppPreferences
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.pelderio.v2ray.app.Analytics
import com.pelderio.v2ray.app.adsOn
import com.pelderio.v2ray.app.idle
import com.pelderio.v2ray.app.idleFor
import com.pelderio.v2ray.app.setVpn
import com.pelderio.v2ray.app.utils.SecurityUtils
import com.saffetuunrl.km.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InterstitialTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun start() {
        // Each test starts with isVpnActive false; the connect test later expects it to have
        // turned true.
        SecurityUtils.isVpnActive = false
        adsOn()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        idle()
    }

    private fun status() = main.findViewById<TextView>(R.id.status_text).text.toString()

    /** The VPN comes up while the app is away; the return starts the connect flow. */
    private fun vpnComesUp() {
        setVpn(main, true)
        controller.pause().resume()
    }

    @Test
    fun connectAdShowsAndItsDismissalStartsTheConnectionLimit() {
        AppPreferences.USER_CONNECTION_LIMIT.setInt(1)
        vpnComesUp()
        // Right after resume the ad load is only posted, so the loading flag is set and a dialog
        // shows before idle() delivers the load.
        assertTrue(main.connectAdLoading)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // One idle runs the posted load and the show callbacks it posts in turn, because the
        // looper keeps draining new posts.
        idle()
        assertEquals(listOf("IntConReqLoad2.2", "IntConAdLoaded2.2", "IntConAdShowedFullScreenContent2.2",
            "IntConAdImpression2.2", "IntConAdDismissedFullScreenContent2.2"), Analytics.events)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("Connected", status())
        assertTrue(SecurityUtils.isVpnActive)
        val nm = shadowOf(main.getSystemService(android.app.NotificationManager::class.java))
        // With a limit of 1, notification 121 is absent after 59 s and present after 61 s, so it
        // fires near the 60 s mark after the dismissal.
        idleFor(59_000)
        assertNull(nm.getNotification(121))
        idleFor(2_000)
        assertNotNull(nm.getNotification(121))
    }

    @Test
    fun connectAdLoadedInTheBackgroundIsDropped() {
        vpnComesUp()
        // Pausing before the posted load runs makes the ad arrive in the background. The activity
        // then clears the loading flag and the slot and shows nothing.
        controller.pause()
        idle()
        assertFalse(main.connectAdLoading)
        assertNull(main.connectInterstitialAd)
        assertFalse(Analytics.events.contains("IntConAdShowedFullScreenContent2.2"))
    }

    @Test
    fun failedConnectLoadWhileDisconnectedContinuesWithoutAd() {
        AppPreferences.INTERSTITIAL_CONNECT_AD_UNIT.setString("")
        vpnComesUp()
        // The VPN is dropped before the load failure is delivered, so the status must stay not
        // connected.
        setVpn(main, false)
        idle()
        assertTrue(Analytics.events.contains("IntConAdFailedToLoad2.2"))
        assertFalse(main.connectAdLoading)
        assertEquals("Not connected", status())
    }

    @Test
    fun disconnectAdShowsAndItsDismissalOpensVpnSettings() {
        // With the connect ad off, the VPN reaching Connected involves no connect ad, so the
        // events checked below come from the disconnect ad only.
        AppPreferences.INT_CON_ACTIVE.setBoolean(false)
        vpnComesUp()
        assertEquals("Connected", status())
        // Tapping the status button while connected starts the disconnect ad; its dismissal ends
        // with the VPN settings screen opened.
        main.findViewById<TextView>(R.id.status_button).performClick()
        idle()
        assertTrue(Analytics.events.containsAll(listOf("IntDisAdShowedFullScreenContent2.2", "IntDisAdDismissedFullScreenContent2.2")))
        assertEquals("Not connected", status())
        assertEquals(Settings.ACTION_VPN_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun secondaryAdContinuesOnlyAfterItCloses() {
        setVpn(main, true)
        // Calling the showed callback by hand leaves the flow waiting, so the status stays not
        // connected until the ad closes.
        main.secondaryAdCallback.onAdShowedFullScreenContent()
        assertEquals("Not connected", status())
        // initialize() runs the flow again. After idle, the dismissal is logged, the secondary
        // slot is empty and the status turns Connected.
        main.initialize()
        idle()
        assertTrue(Analytics.events.contains("IntConAdDismissedFullScreenContent2.2"))
        assertNull(main.secondaryInterstitialAd)
        assertEquals("Connected", status())
    }

    @Test
    fun failedShowClearsTheSlot() {
        // This first show has no callback yet, so it posts nothing but still marks the ad as
        // shown. The second show then reports the already-shown failure.
        val ad = InterstitialAd()
        ad.show(main)
        main.connectInterstitialAd = ad
        main.connectAdShowing = true
        ad.setFullScreenContentCallback(main.connectAdCallback)
        ad.show(main)
        idle()
        // Only the failure event is logged, and the callback must empty the connect slot and clear
        // the showing flag.
        assertEquals(listOf("IntConAdFailedToShowFullScreenContent2.2"), Analytics.events)
        assertNull(main.connectInterstitialAd)
        assertFalse(main.connectAdShowing)
    }
}
