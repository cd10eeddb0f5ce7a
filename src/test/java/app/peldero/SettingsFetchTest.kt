/*
 * Robolectric tests that run the real settings fetch and FCM token upload against a MockWebServer
 * on port 8719, where the app's backend URL resource must point. The dispatcher answers /settings
 * with whatever response the current test placed in the shared field, and any other path with an
 * empty reply. Each test builds that response from stubs/server/settings.json, optionally edits
 * the parsed JSON, launches MainActivity and waits until TELEGRAM_ADDRESS becomes non-empty as the
 * sign that settings were stored, or until an uncaught exception is logged.
 */
package app.peldero

import android.app.AlertDialog
import app.prefs.AppPreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelderio.v2ray.app.Analytics
import com.pelderio.v2ray.app.idleFor
import com.pelderio.v2ray.app.idleUntil
import com.pelderio.v2ray.app.setVpn
import com.pelderio.v2ray.app.ui.home.MainActivity
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.concurrent.TimeUnit

/** The settings fetch and the FCM token, against a MockWebServer at the app's backend address. */
@RunWith(RobolectricTestRunner::class)
class SettingsFetchTest {
    companion object {
        val server = MockWebServer()
        /**
         * Volatile because the server's dispatcher thread reads what the test thread writes.
         */
        @Volatile var settings: MockResponse = MockResponse()

        @BeforeClass @JvmStatic fun start() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) =
                    if (request.path == "/settings") settings else MockResponse()
            }
            server.start(8719)
        }

        @AfterClass @JvmStatic fun stop() = server.shutdown()
    }

    /**
     * The file is reread on every call, so one case's edits never carry into the next.
     */
    private fun serve(edit: JsonObject.() -> Unit = {}) {
        val doc = JsonParser.parseString(File("stubs/server/settings.json").readText()).asJsonObject
        doc.edit()
        settings = MockResponse().setBody(doc.toString())
    }

    private fun JsonObject.obj(name: String) = getAsJsonObject(name)

    /**
     * Messages under this log tag are what these tests count as crashes.
     */
    private fun crashes() = ShadowLog.getLogsForTag(" ** EXCEPTION ** ").map { it.msg }

    private fun fetch(main: MainActivity) {
        // Clearing first means the wait below ends only on this fetch's write.
        AppPreferences.TELEGRAM_ADDRESS.setString("")
        main.scope.launch { getSettingsConfigAndSetup(main) }
        idleUntil { AppPreferences.TELEGRAM_ADDRESS.getString().isNotEmpty() }
    }

    private fun launch(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Ending on a crash too keeps a failed fetch from hanging the wait.
        idleUntil { AppPreferences.TELEGRAM_ADDRESS.getString().isNotEmpty() || crashes().isNotEmpty() }
        return main
    }

    @Test
    fun servedSettingsAreStoredAndSetUpTheApp() {
        // Marks a VPN as up, so isConnected is true when initialize runs.
        setVpn(org.robolectric.RuntimeEnvironment.getApplication(), true)
        serve()
        launch()
        assertEquals("https://t.me/example", AppPreferences.TELEGRAM_ADDRESS.getString())
        assertEquals(60, AppPreferences.USER_CONNECTION_LIMIT.getInt())
        assertEquals("interstitial-connect", AppPreferences.INTERSTITIAL_CONNECT_AD_UNIT.getString())
        assertTrue(AppPreferences.INT_DIS_ACTIVE.getBoolean())
        assertFalse(AppPreferences.SHOW_PERSONAL_ADS.getBoolean())
        assertEquals("A new version is available.", AppPreferences.ENGLISH_UPDATE_TEXT.getString())
        // initialize() ran: the app-open ad was requested while the VPN shows as connected.
        assertTrue(Analytics.events.contains("AppOpenReqloadAd2.2"))
        assertTrue(AppPreferences.LOAD_ADS_BY_VPN.getBoolean())
    }

    @Test
    fun adsByVpnFollowTheForcedAndRegionalRules() {
        serve()
        val main = launch()
        // force, Iranian user, iranianVpnAds, nonIranianVpnAds -> LOAD_ADS_BY_VPN
        for ((case, expected) in listOf(
            listOf(true, false, false, false) to true, listOf(false, true, true, false) to true,
            listOf(false, true, false, true) to false, listOf(false, false, false, true) to true,
            listOf(false, false, true, false) to false)) {
            // The rule the rows follow: forceVpnAds wins; otherwise an Iranian user takes
            // iranianVpnAds and anyone else nonIranianVpnAds. Example: the third row is Iranian
            // with iranianVpnAds false, so false despite nonIranianVpnAds being true.
            AppPreferences.IS_IRANIAN_USER.setBoolean(case[1])
            serve {
                obj("settings").addProperty("forceVpnAds", case[0])
                obj("settings").addProperty("iranianVpnAds", case[2])
                obj("settings").addProperty("nonIranianVpnAds", case[3])
            }
            fetch(main)
            assertEquals(case.toString(), expected, AppPreferences.LOAD_ADS_BY_VPN.getBoolean())
        }
    }

    @Test
    fun updatePromptIsForcedOrThrottled() {
        serve()
        val main = launch()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("A new version is available.", shadowOf(dialog).message.toString())
        // The stub's forceUpdate is false, so the dialog can be cancelled, and its version 2.3 is
        // stored.
        assertTrue(shadowOf(dialog).isCancelable)
        assertEquals(2.3f, AppPreferences.SHOWED_APP_VERSION_UPDATE.getFloat())
        dialog.cancel()

        fetch(main)
        // Right after a shown prompt, a refetch opens no new dialog; the latest one is still the
        // cancelled one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Backdating the last prompt by three days lets the next fetch show it again.
        AppPreferences.LAST_UPDATE_TIME.setLong(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3))
        fetch(main)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // A forced update shows at once despite the fresh timestamp, and cannot be cancelled.
        serve { obj("update").addProperty("forceUpdate", true) }
        fetch(main)
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun missingPersonalAdsConfigStopsBeforeSetup() {
        setVpn(org.robolectric.RuntimeEnvironment.getApplication(), true)
        // With config null, the fetch fails inside getSettingsConfigAndSetup before the update
        // text is stored and before initialize, so no app-open request is logged.
        serve { obj("personalAds").add("config", null) }
        launch()
        assertTrue(crashes().single().contains("getSettingsConfigAndSetup"))
        assertEquals("", AppPreferences.UPDATE_TEXT.getString())
        assertFalse(Analytics.events.contains("AppOpenReqloadAd2.2"))
    }

    @Test
    fun serverErrorAndTimeoutAreCaught() {
        // A 500 is logged as an HttpException, and launch returns because the crash ends its wait.
        settings = MockResponse().setResponseCode(500)
        val main = launch()
        assertTrue(crashes().any { it.contains("HttpException getSettingConfigs") })

        settings = MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)
        main.scope.launch { getSettingsConfigAndSetup(main) }
        idleUntil { server.requestCount >= 3 }
        // Idling just past ten seconds lets the fetch's timeout fire.
        idleFor(10_001)
        assertTrue(crashes().any { it.contains("TimeoutCancellationException getSettingConfigs") })
        assertFalse(main.isFinishing)
    }

    @Test
    fun fcmTokenReachesTheServer() {
        serve()
        launch()
        val token = FirebaseMessaging.getInstance().token.result
        // The form-encoded body is token= followed by the token; takeRequest with a zero wait
        // returns null when the queue is empty, which ends the sequence so idleUntil checks again.
        idleUntil { generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.any { it.path == "/fcm-token" && it.body.readUtf8() == "token=$token" } }
    }
}
