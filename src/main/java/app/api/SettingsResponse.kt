/*
 * Plain classes that Gson fills from the settings JSON through ApiClient's converter, mirroring
 * its four sections. Gson sets fields by reflection, so the non-null Kotlin types here do not stop
 * a field absent from the JSON from arriving as null.
 */
package app.api

/** The settings document, with the fields that getSettingsConfigAndSetup reads. */
class SettingsResponse(
    val settings: Settings,
    val ads: Ads,
    val personalAds: PersonalAds,
    val update: Update
)

/**
 * Per SettingsFetchTest, forceVpnAds, iranianVpnAds and nonIranianVpnAds decide LOAD_ADS_BY_VPN
 * together with the user's region.
 */
class Settings(
    val telegram: String,
    val instagram: String,
    val youtube: String,
    val googlePlay: String,
    val email: String,
    val policy: String,
    val about: String,
    val userConnectionLimit: Int,
    val connectDelay: Int,
    val disconnectDelay: Int,
    val autoConnectEnabled: Boolean,
    val forceVpnAds: Boolean,
    val iranianVpnAds: Boolean,
    val nonIranianVpnAds: Boolean
)

class Ads(val showAdmob: Boolean, val units: AdUnits)

class AdUnits(
    val appId: String,
    val appOpenUnit: String,
    val appOpenActive: Boolean,
    val appOpenInIran: Boolean,
    val banner1Unit: String,
    val banner1Active: Boolean,
    val banner1InIran: Boolean,
    val banner2Unit: String,
    val banner2Active: Boolean,
    val banner2InIran: Boolean,
    val banner3Unit: String,
    val banner3Active: Boolean,
    val banner3InIran: Boolean,
    val rewardUnit: String,
    val rewardActive: Boolean,
    val rewardDisconnectUnit: String,
    val rewardDisconnectActive: Boolean,
    val rewardConnectUnit: String,
    val rewardConnectActive: Boolean,
    val interstitialDisconnectUnit: String,
    val interstitialDisconnectActive: Boolean,
    val interstitialConnectUnit: String,
    val interstitialConnectActive: Boolean,
    val gdprActive: Boolean
)

/**
 * config is nullable; with a null config the fetch stops before setup, per SettingsFetchTest.
 */
class PersonalAds(val show: Boolean, val config: PersonalAdsConfig?)

class PersonalAdsConfig(val title: String, val text: String, val banner: String, val link: String)

/**
 * appVersion stays a string here; MainActivity.applyAppUpdate turns it into a Float, so "2.3" is
 * stored as 2.3f.
 */
class Update(
    val updateText: String,
    val englishUpdateText: String,
    val appVersion: String,
    val forceUpdate: Boolean
)
