/*
 * Decides whether the phone-state permission screen must run before the caller continues. If it
 * must, it launches RiskPermissionActivity through the caller's launcher and attaches the caller's
 * bundle. The fragments in that flow send back the same intent as result data. extractResultBundle
 * then recovers the bundle only on RESULT_OK. The first-time flag comes from RiskPreferences and
 * is only read here.
 */
package fr.lantabex.pulsar.risk.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionChecker
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity

class RiskPermissionHelper(
    private val permissionChecker: PermissionChecker,
    private val configuration: PulsarConfiguration,
    private val preferences: RiskPreferences,
) {

    private companion object {
        private const val requestedPermission = Manifest.permission.READ_PHONE_STATE
        private const val resultBundle = "RESULT_BUNDLE"
    }

    private fun createIntent(activity: ComponentActivity, bundle: Bundle?): Intent {
        return Intent(activity, RiskPermissionActivity::class.java).apply {
            // The bundle is stored under resultBundle because the activity returns this same
            // intent, and extractResultBundle reads the bundle back by that key.
            putExtra(resultBundle, bundle)
        }
    }

    /**
     * Extract [Bundle] from [result] intent.
     * Return null if the result is not OK or no bundle is available.
     */
    fun extractResultBundle(result: ActivityResult): Bundle? {
        // takeIf on the helper itself only gates the chain. A RESULT_CANCELED result gives null
        // before data is touched. RESULT_OK with null data, or with no extra under the key, also
        // gives null.
        return takeIf { result.resultCode == Activity.RESULT_OK }
            ?.let { result.data }
            ?.getBundleExtra(resultBundle)
    }

    /**
     * Request call permission from [activity].
     * Start the flow using [launcher] and pass [bundle] to be returned in the result
     * @return True if the permission flow was not started
     */
    fun requestCallPermission(
        activity: ComponentActivity,
        bundle: Bundle,
        launcher: ActivityResultLauncher<Intent>,
    ): Boolean {
        // The screen is considered only when the feature is enabled and the permission is not yet
        // granted. Otherwise the method returns true and the caller proceeds at once.
        return if (configuration.isFeatureEnabled(GeneralFeatures.CALL_IN_PROGRESS) &&
            !permissionChecker.isGranted(requestedPermission)) {
            // In mandatory mode the screen is launched every time, whatever the rationale or
            // first-time state.
            if (configuration.isFeatureEnabled(GeneralFeatures.CALL_IN_PROGRESS_MANDATORY)) {
                val intent = createIntent(activity, bundle)
                activity.launchActivity(intent, launcher)
                false
            } else if (activity.shouldShowRequestPermissionRationale(requestedPermission) || preferences.isFirstTime()) {
                val intent = createIntent(activity, bundle)
                activity.launchActivity(intent, launcher)
                false
            } else {
                true
            }
        } else {
            true
        }
    }
}
