/*
 * Runs the app from the splash screen into the main screen under Robolectric and prints what it
 * reaches instead of asserting it. The splash activity is set up and the looper idled. Its next
 * started intent then builds MainActivity. The run waits up to ten seconds for the address
 * preference to be filled, then prints the settings, both status texts, the latest dialog's
 * message and the logged analytics events.
 */
package com.pelderio.v2ray.app

import android.app.AlertDialog
import android.widget.TextView
import app.prefs.AppPreferences
import com.pelderio.v2ray.app.ui.home.MainActivity
import com.pelderio.v2ray.app.ui.splash.SplashActivity
import com.saffetuunrl.km.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Starts the app as a phone does (README: the start command); not part of the default test run. */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun run() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        // Building MainActivity from this intent hands it whatever extras the splash screen put on
        // it.
        val next = shadowOf(splash).nextStartedActivity
        println("SplashActivity started ${next.component?.shortClassName}, finishing: ${splash.isFinishing}")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // A timeout only prints a hint, so the run still reports whatever state was reached by
        // then.
        runCatching { idleUntil { AppPreferences.TELEGRAM_ADDRESS.getString().isNotEmpty() } }
            .onFailure { println("The backend did not answer: is the stub server running?") }
        idle()
        println("Settings: telegram=${AppPreferences.TELEGRAM_ADDRESS.getString()}, ads=${AppPreferences.SHOW_ADMOB_ADS.getBoolean()}, adsByVpn=${AppPreferences.LOAD_ADS_BY_VPN.getBoolean()}")
        // Both texts are read after the final idle, so they show the state once every posted task
        // has run.
        println("MainActivity shows: ${main.findViewById<TextView>(R.id.status_text).text} [${main.findViewById<TextView>(R.id.status_button).text}]")
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { println("Dialog: ${shadowOf(it).message}") }
        println("Analytics events: ${Analytics.events}")
    }
}
