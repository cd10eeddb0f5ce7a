/*
 * Posts the messaging token through the FCM repository's client, using the same timeout and
 * exception layout as getSettingsConfigAndSetup. The request is the only step inside the timeout,
 * so nothing depends on its result here.
 */
package app.peldero

import app.api.FcmTokenApi
import com.pelderio.v2ray.app.ui.home.MainActivity
import com.pelderio.v2ray.app.utils.SecurityUtils.logException
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Sends the FCM token to the server under a 10-second cap. Unknown-host and socket-timeout
 * failures are dropped silently. Other failures are logged and never rethrown; a cancellation of
 * the caller's scope is passed on.
 */
suspend fun sendFcmTokenCoroutine(activity: MainActivity, task: Task<String>, token: String) {
    try {
        withTimeout(10000L) {
            val apiService = activity.mainViewModel.fcmRepository.client.api
            // A client whose api is not FcmTokenApi throws ClassCastException, which is logged by
            // the generic catch.
            val fcmTokenApi = apiService as FcmTokenApi
            fcmTokenApi.sendToken(token)
        }
    } catch (e: UnknownHostException) {

    } catch (e: TimeoutCancellationException) {
        // Must stay ahead of the CancellationException catch. A withTimeout expiry is that
        // subclass and would otherwise be rethrown.
        logException(activity.logTag, "initFireBase", e, "lifecycleScope.launch sendFcmTokenToServer TimeoutCancellationException")
    } catch (e: SocketTimeoutException) {

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Logged here with a fixed tag. The when adds a labelled log only for HTTP and socket
        // errors.
        logException("MainActivity", "initFireBase", e, "")
        when (e) {

            is UnknownHostException -> {

            }

            is HttpException -> {
                logException(activity.logTag, "initFireBase", e, "lifecycleScope.launch sendFcmTokenToServer HttpException")
            }

            is IOException -> {

            }

            is SocketTimeoutException -> {
                logException(activity.logTag, "initFireBase", e, "lifecycleScope.launch sendFcmTokenToServer SocketTimeoutException")
            }

            is SocketException -> {
                logException(activity.logTag, "initFireBase", e, "lifecycleScope.launch sendFcmTokenToServer SocketException")
            }
        }
    }
}
