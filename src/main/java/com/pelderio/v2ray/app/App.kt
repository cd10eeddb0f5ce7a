/*
 * Sets up process-wide state at start and decides when to show the app-open ad. onCreate publishes
 * the instance, initializes MMKV, builds the dependency component, records a device ID once and
 * refreshes the Iranian-user flag on every start. A lifecycle callback counts started minus
 * stopped activities to detect a return to the foreground.
 */
package com.pelderio.v2ray.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import app.ads.AppOpenAdManager
import app.ads.SingletonComponentImpl
import app.prefs.AppPreferences
import com.pelderio.v2ray.app.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import services.ServiceApp

class App : Application() {

    companion object {
        lateinit var appContext: App
    }

    lateinit var singletonComponent: SingletonComponentImpl
    lateinit var appOpenAdManager: AppOpenAdManager
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        appContext = this
        // Must come before any AppPreferences call below, since each one opens an MMKV store.
        MMKV.initialize(this)
        ServiceApp.initialize(this)
        singletonComponent = SingletonComponentImpl(this)
        if (AppPreferences.UNIQUE_DEVICE_ID.getString().isEmpty()) {
            AppPreferences.UNIQUE_DEVICE_ID.setString(
                Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            )
        }
        val country = getSystemService(TelephonyManager::class.java)?.networkCountryIso
        // A null or empty country, as with no mobile network, compares unequal to "ir" and stores
        // false.
        AppPreferences.IS_IRANIAN_USER.setBoolean("ir".equals(country, ignoreCase = true))
        appOpenAdManager = AppOpenAdManager(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // The app comes to the foreground when its first activity starts.
            override fun onActivityStarted(activity: Activity) {
                // Example: a second activity starting takes the count from 1 to 2, so no ad; after
                // every activity stops (0), the next start makes 1 and shows the ad unless that
                // activity is the splash screen.
                startedActivities++
                if (startedActivities == 1 && activity !is SplashActivity &&
                    AppPreferences.SHOW_ADMOB_ADS.getBoolean() && AppPreferences.APP_OPEN_ACTIVE.getBoolean()
                ) {
                    appOpenAdManager.showAdIfAvailable(activity, fd.OnShowAdCompleteListener())
                }
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
