package fr.lantabex.pulsar.sdk.platform

import android.app.Activity
import android.content.Context

interface StoreProvider {
    fun openStorePage(activity: Activity, appPackage: String)
    fun getStoreInfo(context: Context): ErrorWebView
    /**
     * Looks the app up in the store: [success] gets whether an update is available, [failure] the
     * error of the lookup.
     */
    fun fetchStoreInfo(context: Context, success: (Boolean) -> Unit, failure: (Exception) -> Unit)
}
