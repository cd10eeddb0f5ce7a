/*
 * Checks MainActivity's drawer, its menu items, the connection-limit notification and the one-time
 * move of servers from the default shared preferences into the app's store. It also checks the
 * key-value store and preference helpers. Each test launches the activity, clicks views by id and
 * idles the main looper. It then reads the result from Robolectric's shadows: started intents, the
 * latest dialog or toast, and posted notifications. Servers are seeded into named MMKV stores or
 * the legacy preferences before launch, and the results are read right after it.
 */
package com.pelderio.v2ray.app.ui.home

import android.app.AlertDialog
import android.app.NotificationManager
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import androidx.core.view.GravityCompat
import app.peldero.MainActionRunnable
import app.peldero.StoreProviders
import app.prefs.AppPreferences
import com.pelderio.v2ray.app.App
import com.pelderio.v2ray.app.idle
import com.pelderio.v2ray.app.idleFor
import com.pelderio.v2ray.app.launch
import com.saffetuunrl.km.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private fun launch() = launch(MainActivity::class.java)

    /**
     * Idling after the click lets any work the listener posted finish before the caller reads
     * results.
     */
    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun menuButtonOpensTheDrawer() {
        val main = launch()
        main.click(R.id.menu_button)
        // A second of looper time and a computeScroll call move the drawer's slide along before
        // its state is read.
        idleFor(1_000)
        main.binding!!.drawerLayout.computeScroll()
        idle()
        assertTrue(main.binding!!.drawerLayout.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun drawerItemsOpenVpnSettingsAndTheServerList() {
        // Key "b" is written before "a", yet the list expected below is a then b, so the dialog
        // follows key order, not write order.
        MMKV.mmkvWithID("MAIN").encode("b", "vless://second")
        MMKV.mmkvWithID("MAIN").encode("a", "vmess://first")
        val main = launch()
        main.click(R.id.drawer_vpn_settings)
        assertEquals(Settings.ACTION_VPN_SETTINGS, shadowOf(main).nextStartedActivity.action)
        main.click(R.id.drawer_servers)
        val items = shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).items
        assertEquals(listOf("vmess://first", "vless://second"), items.map { it.toString() })
    }

    @Test
    fun connectionLimitActionPostsTheNotification() {
        val main = launch()
        // Running the action directly lets the notification be checked without waiting for any
        // timer.
        MainActionRunnable(main, 3).run()
        val posted = shadowOf(main.getSystemService(NotificationManager::class.java)).getNotification(121)
        assertEquals("GEM_CONNECT_CH_ID", posted.channelId)
        assertEquals(main.getString(R.string.notification_connection_limit_title), shadowOf(posted).contentTitle)
        assertEquals(main.getString(R.string.notification_connection_limit_content), shadowOf(posted).contentText)
    }

    @Test
    fun legacyServersMigrateOnce() {
        @Suppress("DEPRECATION")
        val legacy = PreferenceManager.getDefaultSharedPreferences(App.appContext)
        // commit() writes synchronously, so both entries are stored before the activity is
        // launched.
        legacy.edit().putString("s1", "vmess://one").putString("s2", "vmess://two").commit()
        val main = launch()
        // A successful migration shows the success toast, loads s1 and s2 in that order and
        // empties the legacy preferences.
        assertEquals(main.getString(R.string.migration_success), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("vmess://one", "vmess://two"), main.mainViewModel.servers)
        assertTrue(legacy.all.isEmpty())
    }

    @Test
    fun failedMigrationShowsTheFailToastWithoutReload() {
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(App.appContext).edit()
            .putString("s1", "vmess://one").putInt("s2", 2).commit()
        val main = launch()
        assertEquals(main.getString(R.string.migration_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), main.mainViewModel.servers)
    }

    @Test
    fun storeProvidersOpenTheirStores() {
        (StoreProviders.mainStore.invoke() as MMKV).encode("k", "main")
        // mainStore and mainStoreAlt open the same store, so a value written through one is read
        // back through the other.
        assertEquals("main", (StoreProviders.mainStoreAlt.invoke() as MMKV).decodeString("k", null))
        (StoreProviders.settingStore.invoke() as MMKV).encode("k", "setting")
        (StoreProviders.serverRawStore.invoke() as MMKV).encode("k", "raw")
        // settingStore and serverRawStore write to the stores with ids SETTING and SERVER_RAW.
        assertEquals("setting", MMKV.mmkvWithID("SETTING").decodeString("k", null))
        assertEquals("raw", MMKV.mmkvWithID("SERVER_RAW").decodeString("k", null))
    }

    @Test
    fun appPreferencesRoundTripAndFloatDefaultsToZero() {
        AppPreferences.POLICY_LINK.setString("https://example.com/p")
        // AppPreferences keeps each value in the SETTING store under the preference's own name.
        assertEquals("https://example.com/p", MMKV.mmkvWithID("SETTING").decodeString("POLICY_LINK", null))
        assertEquals("https://example.com/p", AppPreferences.POLICY_LINK.getString())
        // An unset float preference reads 0 rather than failing.
        assertEquals(0f, AppPreferences.SHOWED_APP_VERSION_UPDATE.getFloat())
        AppPreferences.SHOWED_APP_VERSION_UPDATE.setFloat(2.3f)
        assertEquals(2.3f, AppPreferences.SHOWED_APP_VERSION_UPDATE.getFloat())
    }
}
