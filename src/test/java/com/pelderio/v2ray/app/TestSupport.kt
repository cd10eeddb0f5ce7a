package com.pelderio.v2ray.app

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.prefs.AppPreferences
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Creates, starts and resumes the activity, then runs what it posted. */
fun <T : Activity> launch(activity: Class<T>): T = Robolectric.buildActivity(activity).setup().get().also { idle() }

fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Idles the main looper until [done] holds, while other threads (HTTP) work; fails after 10 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        idle()
    }
}

/** Turns every ad flag on, with ad units that load. */
fun adsOn() {
    listOf(AppPreferences.SHOW_ADMOB_ADS, AppPreferences.LOAD_ADS_BY_VPN, AppPreferences.INT_CON_ACTIVE,
        AppPreferences.INT_DIS_ACTIVE, AppPreferences.APP_OPEN_ACTIVE).forEach { it.setBoolean(true) }
    listOf(AppPreferences.INTERSTITIAL_CONNECT_AD_UNIT, AppPreferences.INTERSTITIAL_DISCONNECT_AD_UNIT,
        AppPreferences.APP_OPEN_AD_UNIT).forEach { it.setString("unit") }
}

/** Puts a VPN transport on (or takes it off) the active network. */
fun setVpn(context: Context, on: Boolean) {
    val cm = context.getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    if (on) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

object Analytics {
    /** The names of the analytics events logged in this test. */
    val events: List<String>
        get() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.split(" ")[1] }
}
