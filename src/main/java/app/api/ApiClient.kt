package app.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A Retrofit implementation of [service] against the backend at [baseUrl]. */
class ApiClient(baseUrl: String, service: Class<*>) {
    val api: Any = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service)
}

class SettingsRepository(val client: ApiClient)

class FcmRepository(val client: ApiClient)
