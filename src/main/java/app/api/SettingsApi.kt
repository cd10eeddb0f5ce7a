package app.api

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The backend's settings document. */
interface SettingsApi {
    @GET("settings")
    fun fetchConfig(): Call<SettingsResponse>
}

/** Registers this install's FCM token with the backend. */
interface FcmTokenApi {
    @FormUrlEncoded
    @POST("fcm-token")
    suspend fun sendToken(@Field("token") token: String)
}
