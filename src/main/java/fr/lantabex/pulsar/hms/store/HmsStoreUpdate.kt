/*
 * Implements StoreProvider for HMS devices: opening the app's market page, describing where to
 * update the system WebView, and checking for app updates. openStorePage reads the installed
 * market's version code to choose between two URI formats. It falls back to a third URI when the
 * market package is absent or no activity handles the intent. fetchStoreInfo starts an
 * asynchronous update check through JosApps, whose answer arrives in UpdateCallBack and is turned
 * into a call to the success or failure lambda.
 */
package fr.lantabex.pulsar.hms.store

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.content.pm.PackageInfoCompat

import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack

import fr.lantabex.pulsar.hms.R
import fr.lantabex.pulsar.sdk.platform.ErrorWebView
import fr.lantabex.pulsar.sdk.platform.StoreProvider

class HmsStoreUpdate : StoreProvider {

    companion object {
        private const val ID_HUAWEI_APP_MARKET = "com.huawei.appmarket"
        private const val MINIMUM_VERSION_CODE = 110102304L
        private const val WEBVIEW_PACKAGE = "com.google.android.webview"
    }

    override fun openStorePage(activity: Activity, appPackage: String) {
        try {
            // Throws NameNotFoundException when the market package is absent; handled below.
            val huaweiAppGalleryInfo: PackageInfo = activity.packageManager.getPackageInfo(ID_HUAWEI_APP_MARKET, 0)
            val versionCode: Long = PackageInfoCompat.getLongVersionCode(huaweiAppGalleryInfo)

            // A version code strictly below MINIMUM_VERSION_CODE uses string c; an equal or higher
            // one uses string b. Both are filled with appPackage.
            if (versionCode < MINIMUM_VERSION_CODE) {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(activity.getString(R.string.c, appPackage))
                    )
                )
            } else {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            activity.getString(R.string.b, appPackage)
                        )
                    )
                )
            }
        } catch (e: ActivityNotFoundException) {
            // Reached when the chosen intent has no handler; retries with string a.
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.a, appPackage))
                )
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // Reached when the market package is not installed.
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.a, appPackage))
                )
            )
        }
    }

    override fun getStoreInfo(context: Context): ErrorWebView {
        // Points at the market page of the system WebView package, not this app.
        val storeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.a, WEBVIEW_PACKAGE)))
        // This app's display label is inserted into the error message.
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        return ErrorWebView(
            description = context.getString(R.string.error_webview_message, appName),
            packageName = WEBVIEW_PACKAGE,
            intent = storeIntent
        )
    }

    override fun fetchStoreInfo(
        context: Context,
        success: (Boolean) -> Unit,
        failure: (Exception) -> Unit
    ) {
        // The call returns at once; the outcome is delivered later through UpdateCallBack.
        JosApps
            .getAppUpdateClient(context)
            .checkAppUpdate(context, UpdateCallBack(success, failure))
    }

    private class UpdateCallBack(
        private val success: (Boolean) -> Unit,
        private val failure: (Exception) -> Unit
    ) : CheckUpdateCallBack {
        override fun onUpdateInfo(intent: Intent?) {
            // A null intent calls neither lambda, so the caller gets no answer.
            intent?.let {
                // A missing status extra reads as -1 and goes to the failure branch.
                val status = it.getIntExtra("status", -1)
                // Statuses 3 and 7 are successful answers; only 7 reports an available update
                if (status == 3 || status == 7) {
                    success(status == 7)
                } else {
                    // A missing fail cause appears as -1, and a missing reason appears as null, in
                    // the exception message.
                    val failCause = it.getIntExtra("failcause", -1)
                    val failReason = it.getStringExtra("failreason")
                    failure(Exception("Fail to get App update status $status ($failCause $failReason)"))
                }
            }
        }

        /**
         * These callbacks do nothing, so such errors reach neither success nor failure.
         */
        override fun onMarketInstallInfo(intent: Intent?) {}

        override fun onMarketStoreError(responseCode: Int) {}

        override fun onUpdateStoreError(responseCode: Int) {}
    }
}
