/*
 * Configures a PermissionRequest as a reusable function object. It sets the rationale title and
 * message, runs onPermissionEnabled once permission is granted, and shows a denial toast on the
 * given activity when permission is rejected.
 */
package fr.lantabex.pulsar.sdkcenet.ui.utils

import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionRequest
import fr.lantabex.pulsar.sdkcenet.R

internal class PermissionRequestConfigurator(
    private val onPermissionEnabled: () -> Unit,
    private val activity: AbstractActivity,
) : (PermissionRequest) -> Unit {
    override fun invoke(withPermissions: PermissionRequest) {
        withPermissions.withRationale(
            titleExplanation = R.string.ce_net_permission_rationale_title,
            explanation = R.string.ce_net_permission_rationale_message,
            alwaysShow = false
        )
        withPermissions.onGranted(PermissionEnabledAction(onPermissionEnabled))
        withPermissions.onRejection(RejectedMessageAction(activity))
    }
}
