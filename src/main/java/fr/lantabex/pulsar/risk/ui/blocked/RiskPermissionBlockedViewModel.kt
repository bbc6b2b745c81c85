/*
 * Drives the screen shown while the phone-state permission is missing, with state fixed at Empty.
 * Every public method runs its work inside action and answers the view only through one-off
 * effects. close finishes with failure, openSettings asks the view to open the system settings,
 * and checkPermission finishes with success once the permission is granted.
 */
package fr.lantabex.pulsar.risk.ui.blocked

import android.Manifest
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionChecker
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

internal class RiskPermissionBlockedViewModel(
    dispatcherProvider: DispatcherProvider,
    private val permissionChecker: PermissionChecker,
    private val tagManager: TagManager
) : BaseViewModel(dispatcherProvider, Empty) {

    fun close() {
        action {
            sendEffect(RiskPermissionBlockedEffect.Finish(success = false))
        }
    }

    fun openSettings() {
        action {
            sendEffect(RiskPermissionBlockedEffect.Settings)
        }
    }

    fun checkPermission() {
        action {
            if (permissionChecker.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                sendEffect(RiskPermissionBlockedEffect.Finish(success = true))
            } else {
                tagManager.tag("callinprogress_application_Pageload_callinprogress_luttecontrelafraude_permissionrequise")
            }
        }
    }
}
