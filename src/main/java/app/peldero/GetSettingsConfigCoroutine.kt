/*
 * Fetches the remote settings response, copies its fields into AppPreferences, then lets the
 * activity initialize, checks for an app update and chooses whether ads load over the VPN. All of
 * this runs inside one 10-second timeout, so preference writes and activity calls share the budget
 * with the network call. The update check and the ads-mode choice each have their own try. An
 * error in the fetch or in the preference copy ends the whole function and lands in the outer
 * catches. Cancellation of the caller is rethrown, and every other failure is logged or dropped.
 */
package app.peldero

import app.api.SettingsApi
import app.prefs.AppPreferences
import com.pelderio.v2ray.app.ui.home.MainActivity
import com.pelderio.v2ray.app.utils.SecurityUtils.logException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException
import retrofit2.await
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Must be called from a coroutine. It returns normally on every failure except cancellation of the
 * calling scope, so a caller cannot tell success from a logged error.
 */
suspend fun getSettingsConfigAndSetup(activity: MainActivity) {
    try {
        withTimeout(10000L) {
            // The client's api is cast to SettingsApi. A mismatched type throws
            // ClassCastException, which reaches the generic catch at the bottom and is only
            // logged.
            val apiService = activity.mainViewModel.settingsRepository.client.api
            val settingsApi = apiService as SettingsApi
            val call = settingsApi.fetchConfig()
            // await suspends until the Retrofit call finishes and throws HttpException for a
            // non-2xx status, which skips every write below.
            call.await().let { response ->
                val settingsConfig = response.settings
                val adsConfig = response.ads
                // These use plain let, not ?.let, so each block always runs and writes the field
                // as received; the lets only scope the value as it.
                settingsConfig.telegram.let {
                    AppPreferences.TELEGRAM_ADDRESS.setString(it)
                }
                settingsConfig.instagram.let {
                    AppPreferences.INSTAGRAM_ADDRESS.setString(it)
                }
                settingsConfig.youtube.let {
                    AppPreferences.YOUTUBE_ADDRESS.setString(it)
                }
                settingsConfig.googlePlay.let {
                    AppPreferences.GOOGLE_PLAY_LINK.setString(it)
                }
                settingsConfig.email.let {
                    AppPreferences.EMAIL_ADDRESS.setString(it)
                }
                settingsConfig.policy.let {
                    AppPreferences.POLICY_LINK.setString(it)
                }
                settingsConfig.about.let {
                    AppPreferences.ABOUT_LINK.setString(it)
                }
                settingsConfig.userConnectionLimit.let {
                    AppPreferences.USER_CONNECTION_LIMIT.setInt(it)
                }
                settingsConfig.connectDelay.let {
                    AppPreferences.CONNECT_DELAY.setInt(it)
                }
                settingsConfig.disconnectDelay.let {
                    AppPreferences.DIS_CONNECT_DELAY.setInt(it)
                }
                settingsConfig.autoConnectEnabled.let {
                    AppPreferences.IS_AUTO_CONNECT_ENABLED.setBoolean(it)
                }
                // Ad settings and the custom ad block are written before the update texts. An
                // exception in any write stops the remaining ones, leaving preferences only partly
                // updated from this response.
                adsConfig.let {
                    it.showAdmob.let {
                        AppPreferences.SHOW_ADMOB_ADS.setBoolean(it)
                    }
                    adsConfig.units.let {
                        it.appId.let {
                            AppPreferences.APP_ID.setString(it)
                        }
                        it.appOpenUnit.let {
                            AppPreferences.APP_OPEN_AD_UNIT.setString(it)
                        }
                        it.appOpenActive.let {
                            AppPreferences.APP_OPEN_ACTIVE.setBoolean(it)
                        }
                        it.appOpenInIran.let {
                            AppPreferences.APP_OPEN_IN_IRAN.setBoolean(it)
                        }
                        it.banner1Unit.let {
                            AppPreferences.BANNER_NATIVE_AD_UNIT_1.setString(it)
                        }
                        it.banner1Active.let {
                            AppPreferences.BANNER_NATIVE_ACTIVE_1.setBoolean(it)
                        }
                        it.banner1InIran.let {
                            AppPreferences.BANNER_NATIVE1_IN_IRAN.setBoolean(it)
                        }
                        it.banner2Unit.let {
                            AppPreferences.BANNER_NATIVE_AD_UNIT_2.setString(it)
                        }
                        it.banner2Active.let {
                            AppPreferences.BANNER_NATIVE_ACTIVE_2.setBoolean(it)
                        }
                        it.banner2InIran.let {
                            AppPreferences.BANNER_NATIVE2_IN_IRAN.setBoolean(it)
                        }
                        it.banner3Unit.let {
                            AppPreferences.BANNER_NATIVE_AD_UNIT_3.setString(it)
                        }
                        it.banner3Active.let {
                            AppPreferences.BANNER_NATIVE_ACTIVE_3.setBoolean(it)
                        }
                        it.banner3InIran.let {
                            AppPreferences.BANNER_NATIVE3_IN_IRAN.setBoolean(it)
                        }
                        it.rewardUnit.let {
                            AppPreferences.REWARD_AD_UNIT.setString(it)
                        }
                        it.rewardActive.let {
                            AppPreferences.REW_ACTIVE.setBoolean(it)
                        }
                        it.rewardDisconnectUnit.let {
                            AppPreferences.REWARD_INTERSTITIAL_DIS_CONNECT_AD_UNIT.setString(it)
                        }
                        it.rewardDisconnectActive.let {
                            AppPreferences.REW_INT_DIS_ACTIVE.setBoolean(it)
                        }
                        it.rewardConnectUnit.let {
                            AppPreferences.REWARD_INTERSTITIAL_CONNECT_AD_UNIT.setString(it)
                        }
                        it.rewardConnectActive.let {
                            AppPreferences.REW_INT_CON_ACTIVE.setBoolean(it)
                        }
                        it.interstitialDisconnectUnit.let {
                            AppPreferences.INTERSTITIAL_DISCONNECT_AD_UNIT.setString(it)
                        }
                        it.interstitialDisconnectActive.let {
                            AppPreferences.INT_DIS_ACTIVE.setBoolean(it)
                        }
                        it.interstitialConnectUnit.let {
                            AppPreferences.INTERSTITIAL_CONNECT_AD_UNIT.setString(it)
                        }
                        it.interstitialConnectActive.let {
                            AppPreferences.INT_CON_ACTIVE.setBoolean(it)
                        }
                        it.gdprActive.let {
                            AppPreferences.IS_GDPR_ACTIVE.setBoolean(it)
                        }
                    }
                    response.personalAds.let {
                        it.show.let {
                            AppPreferences.SHOW_PERSONAL_ADS.setBoolean(it)
                        }
                        // config!! throws NullPointerException when the response has no config.
                        // That skips the update texts, initialize and both checks below, and the
                        // exception is logged by the generic catch.
                        it.config!!.let {
                            it.title.let {
                                AppPreferences.PERSONAL_ADS_TITLE.setString(it)
                            }
                            it.text.let {
                                AppPreferences.PERSONAL_ADS_TEXT.setString(it)
                            }
                            it.banner.let {
                                AppPreferences.PERSONAL_ADS_BANNER.setString(it)
                            }
                            it.link.let {
                                AppPreferences.PERSONAL_ADS_LINK.setString(it)
                            }
                        }
                    }
                }
                response.update.let {
                    it.updateText.let {
                        AppPreferences.UPDATE_TEXT.setString(it)
                    }
                    it.englishUpdateText.let {
                        AppPreferences.ENGLISH_UPDATE_TEXT.setString(it)
                    }
                }

                // Reached only after every preference above has been written, so a failed or
                // timed-out fetch never calls initialize from here.
                activity.initialize()
                // Has its own try, so a bad version string is logged without skipping the ads-mode
                // step below.
                try {
                    // The installed version is a fixed string compared as a float. With appVersion
                    // "2.5", 2.2 < 2.5 and an update is applied; with "2.2" nothing happens. A
                    // non-numeric appVersion throws NumberFormatException, caught below.
                    val version = "2.2"
                    val appVersion = response.update.appVersion
                    // A forced update is applied every time the server version is higher, with no
                    // throttling.
                    if (response.update.forceUpdate) {
                        if (version.toFloat() < appVersion.toFloat()) {
                            activity.applyAppUpdate(response)
                        }
                    } else if (version.toFloat() < appVersion.toFloat()) {
                        // For optional updates the prompt repeats only when the stored shown
                        // version differs from appVersion, or when more than two days have passed
                        // since LAST_UPDATE_TIME. For example, shown 2.5, server 2.5 and a last
                        // time one day ago give no prompt.
                        val shownAppVersionUpdate = AppPreferences.SHOWED_APP_VERSION_UPDATE.getFloat()
                        // 172800000 ms = two days
                        if (shownAppVersionUpdate != appVersion.toFloat() || System.currentTimeMillis() - AppPreferences.LAST_UPDATE_TIME.getLong() > 172800000L) {
                            activity.applyAppUpdate(response)
                        }
                    }
                } catch (e: Exception) {
                    logException(activity.logTag, "checkAppUpdate", e, "")
                }
                try {
                    val nonIranianVpnAds = response.settings.nonIranianVpnAds
                    val iranianVpnAds = response.settings.iranianVpnAds
                    val iranianUser = AppPreferences.IS_IRANIAN_USER
                    // forceVpnAds overrides the per-group flags. Otherwise the flag matching
                    // IS_IRANIAN_USER decides: a user with IS_IRANIAN_USER true, iranianVpnAds
                    // false and nonIranianVpnAds true gets false. A value is always written, so an
                    // earlier true is cleared.
                    if (response.settings.forceVpnAds) {
                        AppPreferences.LOAD_ADS_BY_VPN.setBoolean(true)
                    } else if (iranianUser.getBoolean() && iranianVpnAds) {
                        AppPreferences.LOAD_ADS_BY_VPN.setBoolean(true)
                    } else if (!iranianUser.getBoolean() && nonIranianVpnAds) {
                        AppPreferences.LOAD_ADS_BY_VPN.setBoolean(true)
                    } else {
                        AppPreferences.LOAD_ADS_BY_VPN.setBoolean(false)
                    }
                } catch (e: Exception) {
                    logException(activity.logTag, "setupLoadAdsMode", e, "")
                }
            }
        }
    } catch (e: UnknownHostException) {

    } catch (e: TimeoutCancellationException) {
        // withTimeout raises TimeoutCancellationException, a subclass of CancellationException.
        // This catch must therefore come before the rethrowing one, or a timeout would escape to
        // the caller.
        logException(activity.logTag, "getSettingsConfigAndSetup", e, "TimeoutCancellationException getSettingConfigs")
    } catch (e: SocketTimeoutException) {
        logException(activity.logTag, "getSettingsConfigAndSetup", e, "SocketTimeoutException getSettingConfigs")
    } catch (e: CancellationException) {
        // Rethrown so the caller's scope still sees its own cancellation, instead of the function
        // finishing as if it had succeeded.
        throw e
    } catch (e: Exception) {
        // Every remaining exception is logged once here with a fixed tag. The when below adds a
        // second, labelled log only for HTTP and socket errors.
        logException("MainActivity", "getSettingsConfigAndSetup", e, "")
        when (e) {
            is UnknownHostException -> {

            }

            is HttpException -> {
                logException(activity.logTag, "getSettingsConfigAndSetup", e, "HttpException getSettingConfigs")
            }

            is IOException -> {

            }

            is SocketTimeoutException -> {
                logException(activity.logTag, "getSettingsConfigAndSetup", e, "SocketTimeoutException getSettingConfigs")
            }

            is SocketException -> {
                logException(activity.logTag, "getSettingsConfigAndSetup", e, "SocketException getSettingConfigs")
            }

        }
    }
}
