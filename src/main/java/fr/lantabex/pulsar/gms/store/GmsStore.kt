/*
 * Implements StoreProvider for Google Play. It builds a store link for the system WebView package
 * along with an error text that names the app, and it opens an app's store page, falling back to
 * the web page. It also asks the Play in-app update API whether an update is available. The store
 * and web addresses come from string resources that take the package name as their format
 * argument, and fetchStoreInfo reports its result asynchronously through its callbacks.
 */
package fr.lantabex.pulsar.gms.store

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import fr.lantabex.pulsar.gms.R
import fr.lantabex.pulsar.sdk.platform.ErrorWebView
import fr.lantabex.pulsar.sdk.platform.StoreProvider

class GmsStore : StoreProvider {

    override fun getStoreInfo(context: Context): ErrorWebView {
        val storeIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(context.getString(R.string.store_app_details_uri, "com.google.android.webview"))
        )

        // The app's label from its manifest fills the error message, so users see their app's
        // displayed name.
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        val description = context.getString(R.string.error_webview_message, appName)

        return ErrorWebView(
            description = description,
            packageName = "com.google.android.webview",
            intent = storeIntent
        )
    }

    override fun openStorePage(activity: Activity, appPackage: String) {
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.store_app_details_uri, appPackage))
                )
            )
        } catch (e: ActivityNotFoundException) {
            // No app can handle the store link, fall back to the web page
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.store_web_details_url, appPackage))
                )
            )
        }
    }

    override fun fetchStoreInfo(
        context: Context,
        success: (updateAvailable: Boolean) -> Unit,
        failure: (error: Exception) -> Unit
    ) {
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Only UPDATE_AVAILABLE gives true. Every other availability state gives false, including
        // an update already in progress.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            success(appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE)
        }

        // Errors from the Play task reach the caller unchanged.
        appUpdateInfoTask.addOnFailureListener { error ->
            failure(error)
        }
    }

    companion object
}
