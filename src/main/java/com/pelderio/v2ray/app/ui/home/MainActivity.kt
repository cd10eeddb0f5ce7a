/*
 * Runs the home screen's connect and disconnect flow around interstitial ads and mirrors the VPN
 * state read from ConnectivityManager. onCreate wires the buttons, builds the view model from the
 * singleton component's providers, starts the settings fetch and FCM token upload in a main-thread
 * scope and migrates legacy server entries. onResume starts the connect flow when the system
 * reports a VPN this screen has not yet shown, else redraws; connect and disconnect either load an
 * interstitial or go straight to onInterstitialClosed. SecurityUtils.isVpnActive is the shared
 * flag that showState writes and these branches read.
 */
package com.pelderio.v2ray.app.ui.home

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.ads.ActivityRetainedComponentImpl
import app.ads.HiltComponentImpl
import app.api.FcmRepository
import app.api.SettingsRepository
import app.api.SettingsResponse
import app.peldero.InterstitialContentCallback
import app.peldero.InterstitialLoadCallback
import app.peldero.MainActionRunnable
import app.peldero.MigrationResultToast
import app.peldero.StoreProviders
import app.peldero.getSettingsConfigAndSetup
import app.peldero.sendFcmTokenCoroutine
import app.prefs.AppPreferences
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.messaging.FirebaseMessaging
import com.pelderio.v2ray.app.App
import com.pelderio.v2ray.app.utils.SecurityUtils
import com.pelderio.v2ray.app.utils.SecurityUtils.logException
import com.saffetuunrl.km.R
import com.tencent.mmkv.MMKV
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The home screen: the VPN connection state (the tunnel itself runs outside this code and is read
 * from Android), the connect, disconnect and secondary interstitials, the drawer and the server
 * list.
 */
class MainActivity : AppCompatActivity() {
    @JvmField val tag = "MainActivity"
    @JvmField val logTag = "MainActivity"

    /**
     * Slots 0, 1 and 2 pair with the slot numbers given to the load and content callbacks.
     */
    @JvmField var connectInterstitialAd: InterstitialAd? = null
    @JvmField var disconnectInterstitialAd: InterstitialAd? = null
    @JvmField var secondaryInterstitialAd: InterstitialAd? = null
    /**
     * While connectAdLoading or connectAdShowing is true onResume does nothing, so leaving for and
     * returning from an interstitial cannot start a second connect.
     */
    @JvmField var connectAdShowing = false
    @JvmField var connectAdLoading = false
    @JvmField var disconnectAdLoading = false
    @JvmField var inBackground = false
    @JvmField val connectAdCallback = InterstitialContentCallback(this, 0)
    @JvmField val disconnectAdCallback = InterstitialContentCallback(this, 1)
    @JvmField val secondaryAdCallback = InterstitialContentCallback(this, 2)

    var notificationManager: NotificationManager? = null
    var notificationBuilder: NotificationCompat.Builder? = null
    val broadcastRequestCode = 1

    var binding: Binding? = null
    lateinit var mainViewModel: MainViewModel
    /**
     * SupervisorJob keeps one failing child, such as the settings fetch, from cancelling its
     * siblings; Dispatchers.Main runs them on the UI thread, and onDestroy cancels the whole
     * scope.
     */
    val scope = object : CoroutineScope {
        override val coroutineContext = SupervisorJob() + Dispatchers.Main
    }
    private val handler = Handler(Looper.getMainLooper())
    private var connectionLimit: Runnable? = null
    private var loadingDialog: AlertDialog? = null

    /**
     * Must be built after setContentView: a view not found gives null, which these non-null
     * properties reject with an exception.
     */
    class Binding(activity: MainActivity) {
        val drawerLayout: DrawerLayout = activity.findViewById(R.id.drawer_layout)
        val statusText: TextView = activity.findViewById(R.id.status_text)
        val statusButton: Button = activity.findViewById(R.id.status_button)
    }

    companion object {
        /** After an interstitial closes: connected starts the connection limit, else VPN settings open. */
        @JvmStatic
        fun onInterstitialClosed(activity: MainActivity, connected: Boolean) {
            // Removing any earlier limit first keeps repeated connects from stacking timers.
            activity.connectionLimit?.let { activity.handler.removeCallbacks(it) }
            if (connected) {
                // Example: 60 minutes posts runnable 3 after 3,600,000 ms; 0, the unset default,
                // or a negative value posts nothing.
                val minutes = AppPreferences.USER_CONNECTION_LIMIT.getInt()
                if (minutes > 0) {
                    val limit = MainActionRunnable(activity, 3)
                    activity.connectionLimit = limit
                    activity.handler.postDelayed(limit, minutes * 60_000L)
                }
            } else {
                activity.openVpnSettings()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val binding = Binding(this)
        this.binding = binding
        // Clicks are posted to the handler with runnable indexes 0 to 2, so onDestroy's
        // removeCallbacksAndMessages also drops any still queued.
        findViewById<View>(R.id.menu_button).setOnClickListener { handler.post(MainActionRunnable(this, 0)) }
        findViewById<View>(R.id.drawer_vpn_settings).setOnClickListener { handler.post(MainActionRunnable(this, 1)) }
        findViewById<View>(R.id.drawer_servers).setOnClickListener { handler.post(MainActionRunnable(this, 2)) }
        // The tunnel is set up outside this app, so connecting means sending the user to system
        // VPN settings.
        binding.statusButton.setOnClickListener { if (SecurityUtils.isVpnActive) disconnect() else openVpnSettings() }

        val singleton = (application as App).singletonComponent
        val component = HiltComponentImpl(singleton, ActivityRetainedComponentImpl(singleton))
        mainViewModel = MainViewModel(
            component.singletonImpl.settingsRepositoryProvider.get() as SettingsRepository,
            component.singletonImpl.fcmRepositoryProvider.get() as FcmRepository
        )
        // Launched without waiting, so onCreate returns before any settings are stored.
        scope.launch { getSettingsConfigAndSetup(this@MainActivity) }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) scope.launch { sendFcmTokenCoroutine(this@MainActivity, task, task.result) }
        }
        migrateLegacyServers()
    }

    override fun onResume() {
        super.onResume()
        inBackground = false
        if (connectAdLoading || connectAdShowing) return
        // Example: the user just enabled a VPN in system settings, so the system reports one while
        // isVpnActive is still false and connect() runs; once the flag is true, later resumes only
        // redraw.
        if (isConnected() && !SecurityUtils.isVpnActive) connect() else continueWithoutAd()
    }

    override fun onPause() {
        super.onPause()
        inBackground = true
    }

    override fun onDestroy() {
        // Coroutines are cancelled and every queued runnable, the connection limit included, is
        // dropped so nothing touches a destroyed activity; the dialog is dismissed so its window
        // does not outlive this one.
        scope.cancel()
        handler.removeCallbacksAndMessages(null)
        hideLoadingDialog()
        super.onDestroy()
    }

    fun isConnected(): Boolean {
        val cm = getSystemService(ConnectivityManager::class.java)
        // Any VPN on the active network counts, whichever app owns it; null capabilities count as
        // not connected.
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    fun showConnectedState() = showState(true)

    fun showDisconnectedState() = showState(false)

    private fun showState(connected: Boolean) {
        SecurityUtils.isVpnActive = connected
        binding?.statusText?.setText(if (connected) R.string.status_connected else R.string.status_disconnected)
        binding?.statusButton?.setText(if (connected) R.string.action_disconnect else R.string.action_connect)
    }

    fun continueWithoutAd() = if (isConnected()) showConnectedState() else showDisconnectedState()

    fun continueAfterAd() = continueWithoutAd()

    private fun adsByVpn() = AppPreferences.SHOW_ADMOB_ADS.getBoolean() && AppPreferences.LOAD_ADS_BY_VPN.getBoolean()

    private fun connect() {
        if (adsByVpn() && AppPreferences.INT_CON_ACTIVE.getBoolean()) {
            connectAdLoading = true
            SecurityUtils.logInterstitialRequest()
            loadInterstitial(AppPreferences.INTERSTITIAL_CONNECT_AD_UNIT, 0)
        } else {
            showConnectedState()
            // Same call an interstitial close makes, minus the ad: draw connected, then start the
            // connection limit.
            onInterstitialClosed(this, true)
        }
    }

    private fun disconnect() {
        if (adsByVpn() && AppPreferences.INT_DIS_ACTIVE.getBoolean()) {
            disconnectAdLoading = true
            loadInterstitial(AppPreferences.INTERSTITIAL_DISCONNECT_AD_UNIT, 1)
        } else {
            showDisconnectedState()
            // No ad: draw disconnected, then open VPN settings so the user can turn the tunnel off
            // there.
            onInterstitialClosed(this, false)
        }
    }

    private fun loadInterstitial(unit: AppPreferences, slot: Int) {
        // A dialog already open is reused; hideLoadingDialog is the only place that clears it.
        if (loadingDialog == null) {
            loadingDialog = AlertDialog.Builder(this).setMessage(R.string.loading).setCancelable(false).show()
        }
        InterstitialAd.load(this, unit.getString(), AdRequest.Builder().build(), InterstitialLoadCallback(this, slot))
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** Runs once the fetched settings are stored: loads the app-open ad and the secondary ad. */
    fun initialize() {
        (application as App).appOpenAdManager.loadAd(this)
        // Slot 2 loads the connect unit without setting either loading flag, so onResume is not
        // held back, though the loading dialog still opens.
        if (adsByVpn() && AppPreferences.INT_CON_ACTIVE.getBoolean()) {
            loadInterstitial(AppPreferences.INTERSTITIAL_CONNECT_AD_UNIT, 2)
        }
    }

    fun applyAppUpdate(response: SettingsResponse) {
        // The texts come from the stored preferences, not from response; Persian picks
        // UPDATE_TEXT, every other language the English text.
        val text = if (Locale.getDefault().language == "fa") AppPreferences.UPDATE_TEXT else AppPreferences.ENGLISH_UPDATE_TEXT
        // A forced update only blocks back and outside-touch dismissal; the button still closes
        // the dialog after opening the store link.
        AlertDialog.Builder(this)
            .setTitle(R.string.update_title)
            .setMessage(text.getString())
            .setCancelable(!response.update.forceUpdate)
            .setPositiveButton(R.string.update_button) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppPreferences.GOOGLE_PLAY_LINK.getString())))
            }
            .show()
        // Example: "2.3" is stored as 2.3f; a non-numeric version throws NumberFormatException
        // here, after the dialog is already shown.
        AppPreferences.SHOWED_APP_VERSION_UPDATE.setFloat(response.update.appVersion.toFloat())
        // Later fetches compare against this time: per SettingsFetchTest, a refetch right away
        // shows no dialog and one three days later does.
        AppPreferences.LAST_UPDATE_TIME.setLong(System.currentTimeMillis())
    }

    fun openVpnSettings() {
        startActivity(Intent(Settings.ACTION_VPN_SETTINGS))
    }

    fun openServerList() {
        val servers = mainViewModel.servers
        val builder = AlertDialog.Builder(this).setTitle(R.string.menu_servers)
        if (servers.isEmpty()) builder.setMessage(R.string.no_servers) else builder.setItems(servers.toTypedArray(), null)
        builder.show()
    }

    /** Moves the legacy server entries of the default SharedPreferences into the "MAIN" store. */
    private fun migrateLegacyServers() {
        @Suppress("DEPRECATION")
        val legacy = PreferenceManager.getDefaultSharedPreferences(this)
        val entries = legacy.all
        if (entries.isEmpty()) return
        val success = try {
            val main = StoreProviders.mainStore.invoke() as MMKV
            // Each value is cast to String; a non-string entry throws and is caught below, leaving
            // the legacy preferences uncleared even though earlier keys were already copied.
            entries.forEach { (key, value) -> main.encode(key, value as String) }
            legacy.edit().clear().apply()
            true
        } catch (e: Exception) {
            logException(logTag, "migrateLegacyServers", e, "")
            false
        }
        MigrationResultToast(success, this, null).invoke(scope, null)
    }
}
