package com.pelderio.v2ray.app.ui.home

import app.api.FcmRepository
import app.api.SettingsRepository
import app.peldero.StoreProviders
import com.tencent.mmkv.MMKV

/** MainActivity's repositories and the server entries of the MMKV "MAIN" store. */
class MainViewModel(val settingsRepository: SettingsRepository, val fcmRepository: FcmRepository) {
    var servers: List<String> = emptyList()
        private set

    init {
        reload()
    }

    /** Re-reads the server entries, ordered by key. */
    fun reload() {
        val store = StoreProviders.mainStore.invoke() as MMKV
        servers = store.allKeys().sorted().map { store.decodeString(it, "") }
    }
}
