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
            dialogTitleRes = R.string.ce_net_permission_rationale_title,
            dialogMessageRes = R.string.ce_net_permission_rationale_message,
            launchAppSettingsOption = false
        )
        withPermissions.setOnGranted(PermissionEnabledAction(onPermissionEnabled))
        withPermissions.setOnRejected(RejectedMessageAction(activity))
    }
}
