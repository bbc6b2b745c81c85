/*
 * Resolves each NavigationKey to an activity class through the injected map, then builds and
 * launches intents to it. Both launching methods go through prepareIntent, so every intent they
 * start carries the same extras and flags. Exceptions raised while preparing or launching,
 * including an unknown key, are caught in those two methods, logged, and shown to the user as a
 * toast. prepareIntent itself lets them propagate.
 */
package fr.lantabex.pulsar.sdk.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.TaskStackBuilder

import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.utils.extension.android.makeCustomAnimationOptions

import timber.log.Timber

/**
 * [NavigationRouter] implementation.
 *
 * @param navConf The map of all existing destinations to activities.
 */
class PulsarNavigationRouter(
    private val navConf: Map<NavigationKey, Class<*>>
) : NavigationRouter {

    override fun navigateTo(
        activity: Activity,
        key: NavigationKey,
        navigationParameters: NavigationParameters
    ) {
        try {
            val intent = prepareIntent(activity, key, navigationParameters)
            // Builds a two-entry task stack with accounts synthesis at the bottom and the
            // destination on top, so going back from the destination lands on synthesis. The
            // synthesis intent gets none of the flags or extras from the parameters.
            if (navigationParameters.addStack) {
                TaskStackBuilder.create(activity)
                    .addNextIntent(Intent(activity, destinationFor(NavigationKey.ACCOUNTS_SYNTHESIS)))
                    .addNextIntent(intent)
                    .startActivities()
            } else {
                activity.startActivity(intent)
            }
            if (navigationParameters.isModal) {
                // Called just after starting the activity, so the modal animation applies to the
                // transition that was just launched.
                activity.overridePendingTransition(
                    R.anim.modal_enter,
                    R.anim.modal_exit
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "Activity not found for intent.")
            activity.makeToastFromRes(R.string.navigation_error)
        }
    }

    override fun navigateToForResult(
        activity: Activity,
        key: NavigationKey,
        launcher: ActivityResultLauncher<Intent>,
        navigationParameters: NavigationParameters
    ) {
        try {
            val intent = prepareIntent(activity, key, navigationParameters)
            if (navigationParameters.isModal) {
                // For a modal launch, the options from makeCustomAnimationOptions are passed with
                // the launch instead of calling overridePendingTransition.
                launcher.launch(intent, activity.makeCustomAnimationOptions())
            } else {
                launcher.launch(intent)
            }
        } catch (e: Exception) {
            Timber.e(e, "Activity not found for intent.")
            activity.makeToastFromRes(R.string.navigation_error)
        }
    }

    override fun prepareIntent(
        context: Context,
        key: NavigationKey,
        navigationParameters: NavigationParameters
    ): Intent {
        val destinationActivity = destinationFor(key)
        return Intent(context, destinationActivity).apply {
            // With no bundle, nothing is copied. With no extra name, the bundle's entries are
            // merged into the top-level extras. Otherwise the whole bundle is nested under that
            // name. The fixed extras below are written afterwards, so they overwrite any bundle
            // entries with the same keys.
            navigationParameters.bundle?.let { bundle ->
                if (navigationParameters.bundleExtraName == null) {
                    putExtras(bundle)
                } else {
                    putExtra(navigationParameters.bundleExtraName, bundle)
                }
            }
            putExtra("EXTRA_MODAL_ACTIVITY", navigationParameters.isModal)
            // The key is stored by enum ordinal, so reordering NavigationKey changes which value a
            // receiver reads back.
            putExtra("EXTRA_NAVIGATION_KEY", key.ordinal)
            putExtra("EXTRA_FROM_UNIVERSAL_LINK", navigationParameters.isUniversalLink)
            // Replaces any flags already on the intent rather than combining with them.
            flags = navigationParameters.flags
        }
    }

    private fun destinationFor(navigationKey: NavigationKey): Class<*> {
        // Throws IllegalStateException for a key missing from navConf. Callers outside the two
        // launching methods must handle it themselves.
        return navConf[navigationKey] ?: error("Unknown destination $navigationKey")
    }

    companion object

}
