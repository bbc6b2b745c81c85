/*
 * Function object that runs the wrapped callback each time it is invoked.
 */
package fr.lantabex.pulsar.sdkcenet.ui.utils

internal class PermissionEnabledAction(
    private val onPermissionEnabled: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onPermissionEnabled()
    }
}
