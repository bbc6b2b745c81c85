package fr.lantabex.pulsar.sdk.platform

import android.app.Activity
import android.content.Context

interface StoreProvider {
    fun openStorePage(activity: Activity, appPackage: String)
    fun getStoreInfo(context: Context): ErrorWebView
    /**
     * Because this extension is declared as a member, it can only be called with a StoreProvider
     * in scope.
     */
    fun Context.fetchStoreInfo(success: (Any?) -> Unit, failure: (Any?) -> Unit)
}
