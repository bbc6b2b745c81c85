/*
 * Builds the list of apps offered when an incoming link could open either this app or another
 * installed app. filterResolveInfos asks the package manager which activities handle the intent,
 * then keeps those from other packages that pass the link-handling check. buildChooserList turns
 * those results into adapter items: the current app comes first, and each other app follows with
 * an item that relaunches the link in it. On Android 12 and later the check reads each package's
 * domain verification state per host. Before that, it matches the activity name and a package
 * prefix list. loadTppApp supplies the labels and icons.
 */
package fr.lantabex.pulsar.login.ui.tpp.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.verify.domain.DomainVerificationManager
import android.content.pm.verify.domain.DomainVerificationUserState
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import fr.lantabex.pulsar.login.domain.login.allowedPackages
import fr.lantabex.pulsar.login.ui.tpp.adapter.TppApp
import fr.lantabex.pulsar.login.ui.tpp.adapter.TppAppItemAdapter
import fr.lantabex.pulsar.login.ui.tpp.aisp.LoginAispActivity
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

/**
 * The first item is always the current app, and clicking it only invokes callback, so with a null
 * callback it does nothing; every later item hands the link to the matching resolved activity.
 */
internal fun buildChooserList(
    resolveInfos: List<ResolveInfo>,
    activity: Activity,
    callback: (() -> Unit)?
): List<TppAppItemAdapter> {
    val myApp = loadTppApp(activity.packageName, activity.packageManager)
    val propositionItem = listOf(TppAppItemAdapter(myApp) { callback?.invoke() })

    val tppItems = resolveInfos.map { resolveInfo ->
        val app = loadTppApp(resolveInfo.activityInfo.packageName, activity.packageManager)
        TppAppItemAdapter(app) {
            // The link is the current activity's data with bpce_display_chooser_app=false
            // appended; if the activity has no data, uri is null and the intent carries no data.
            val uri = activity.intent.data
                ?.buildUpon()
                ?.appendQueryParameter(
                    "bpce_display_chooser_app",
                    "false"
                )?.build()

            val newIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                )
                // Setting an explicit component targets exactly the chosen activity, so the system
                // does not resolve the intent again or show its own chooser.
                component = ComponentName(
                    resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name
                )
            }

            activity.startActivity(newIntent)
            // After handing the link off, all activities of this task affinity are closed.
            activity.finishAffinity()
        }
    }

    return propositionItem + tppItems
}

private fun isLinkHandledByApp(
    activityInfo: ActivityInfo,
    uri: Uri,
    activity: Activity,
    informationProvider: InformationProvider
): Boolean {
    // On Android 12 and later, any null along this chain (no service, no user state, link handling
    // disabled by the user) yields false.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        activity.getSystemService(Context.DOMAIN_VERIFICATION_SERVICE)
            ?.let { it as? DomainVerificationManager }
            ?.getDomainVerificationUserState(activityInfo.packageName)
            ?.takeIf { it.isLinkHandlingAllowed.orFalse() }
            ?.hostToStateMap
            ?.any {
                // A host matches only if it equals the link's host exactly; for example, with a
                // link host equal to a host whose state is not verified, it still passes when the
                // provider is not verified.
                it.key == uri.host && isHostStateAllowed(
                    it.value!!,
                    informationProvider
                )
            }
            .orFalse()
    } else {
        // Below Android 12 there is no per-host state, so the activity must contain
        // LoginAispActivity's simple name and its package must start with one of allowedPackages.
        val isProbablyAnAisp =
            activityInfo.name?.contains(LoginAispActivity::class.java.simpleName)
                .orFalse()

        if (isProbablyAnAisp) {
            allowedPackages.any { activityInfo.packageName?.startsWith(it).orFalse() }
        } else {
            false
        }
    }
}

/**
 * Accepts a verified host, or accepts any state when informationProvider reports the provider as
 * not verified.
 */
@RequiresApi(Build.VERSION_CODES.S)
private fun isHostStateAllowed(
    value: Int,
    informationProvider: InformationProvider
): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        value == DomainVerificationUserState.DOMAIN_STATE_VERIFIED || !informationProvider.isProviderVerified
    } else {
        true
    }
}

/**
 * When displayChooser is false, returns an empty list without querying. Otherwise it keeps entries
 * that have activityInfo, are not from packageName, and pass isLinkHandledByApp.
 */
fun filterResolveInfos(
    displayChooser: Boolean,
    intent: Intent,
    uri: Uri,
    packageManager: PackageManager,
    packageName: String,
    activity: Activity,
    informationProvider: InformationProvider
): List<ResolveInfo> {
    return if (displayChooser) {
        // Android 13 added the ResolveInfoFlags overload; older versions need the deprecated
        // int-flag call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
        }
            .filter { resolveInfo ->
                resolveInfo.activityInfo != null
                        && resolveInfo.activityInfo.packageName != packageName
                        && isLinkHandledByApp(
                    resolveInfo.activityInfo,
                    uri,
                    activity,
                    informationProvider
                )
            }
    } else {
        emptyList()
    }
}

/**
 * Any exception, such as a package that cannot be found, yields the package name as label and no
 * icon.
 */
private fun loadTppApp(packageName: String, packageManager: PackageManager): TppApp {
    return try {
        val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)

        val applicationName = packageManager
            .getApplicationLabel(applicationInfo)

        val applicationIcon = packageManager.getApplicationIcon(applicationInfo)

        TppApp(applicationName, applicationIcon)
    } catch (e: Exception) {
        TppApp(packageName, null)
    }
}
