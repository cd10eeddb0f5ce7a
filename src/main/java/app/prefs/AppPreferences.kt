/*
 * Typed access to single keys of the MMKV store returned by StoreProviders.settingStore, each key
 * being the constant's name. The store is looked up on every call rather than held, so
 * MMKV.initialize must run first, as App.onCreate does. The caller's choice of method sets the
 * type; nothing records which type a key was written with.
 */
package app.prefs

import app.peldero.StoreProviders
import com.tencent.mmkv.MMKV

/** One stored setting per constant, kept in the MMKV "SETTING" store under the constant's name. */
enum class AppPreferences {
    /**
     * Renaming a constant orphans its stored value; reordering does not.
     */
    UNIQUE_DEVICE_ID, IS_IRANIAN_USER, LOAD_ADS_BY_VPN,
    TELEGRAM_ADDRESS, INSTAGRAM_ADDRESS, YOUTUBE_ADDRESS, GOOGLE_PLAY_LINK, EMAIL_ADDRESS,
    POLICY_LINK, ABOUT_LINK, USER_CONNECTION_LIMIT, CONNECT_DELAY, DIS_CONNECT_DELAY,
    IS_AUTO_CONNECT_ENABLED, SHOW_ADMOB_ADS, APP_ID, APP_OPEN_AD_UNIT, APP_OPEN_ACTIVE,
    APP_OPEN_IN_IRAN, BANNER_NATIVE_AD_UNIT_1, BANNER_NATIVE_ACTIVE_1, BANNER_NATIVE1_IN_IRAN,
    BANNER_NATIVE_AD_UNIT_2, BANNER_NATIVE_ACTIVE_2, BANNER_NATIVE2_IN_IRAN,
    BANNER_NATIVE_AD_UNIT_3, BANNER_NATIVE_ACTIVE_3, BANNER_NATIVE3_IN_IRAN, REWARD_AD_UNIT,
    REW_ACTIVE, REWARD_INTERSTITIAL_DIS_CONNECT_AD_UNIT, REW_INT_DIS_ACTIVE,
    REWARD_INTERSTITIAL_CONNECT_AD_UNIT, REW_INT_CON_ACTIVE, INTERSTITIAL_DISCONNECT_AD_UNIT,
    INT_DIS_ACTIVE, INTERSTITIAL_CONNECT_AD_UNIT, INT_CON_ACTIVE, IS_GDPR_ACTIVE,
    SHOW_PERSONAL_ADS, PERSONAL_ADS_TITLE, PERSONAL_ADS_TEXT, PERSONAL_ADS_BANNER,
    PERSONAL_ADS_LINK, UPDATE_TEXT, ENGLISH_UPDATE_TEXT, SHOWED_APP_VERSION_UPDATE,
    LAST_UPDATE_TIME;

    private val store: MMKV get() = StoreProviders.settingStore.invoke() as MMKV

    /**
     * A missing key reads as the empty string, which App.onCreate uses to spot a first launch.
     */
    fun getString(): String = store.decodeString(name, "")
    fun setString(value: String) { store.encode(name, value) }
    /**
     * Without a default, MMKV returns zero or false for a missing key, so an unset flag reads
     * false and an unset limit reads 0.
     */
    fun getInt(): Int = store.decodeInt(name)
    fun setInt(value: Int) { store.encode(name, value) }
    fun getBoolean(): Boolean = store.decodeBool(name)
    fun setBoolean(value: Boolean) { store.encode(name, value) }
    fun getLong(): Long = store.decodeLong(name)
    fun setLong(value: Long) { store.encode(name, value) }

    fun getFloat(): Float = store.decodeFloat(name)
    fun setFloat(value: Float) { store.encode(name, value) }
}
