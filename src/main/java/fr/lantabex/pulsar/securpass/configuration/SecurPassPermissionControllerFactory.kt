/*
 * Creates a SecurPassPermissionController for Koin by pulling four collaborators from the scope:
 * the terminal service, the Android build version helper, the SecurPassDao and the
 * PermissionChecker. Injection parameters are unused.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionChecker
import fr.lantabex.pulsar.sdk.utils.buildversion.AndroidBuildVersion
import fr.lantabex.pulsar.securpass.data.sdk.permission.SecurPassPermissionController
import morpho.ccmid.android.sdk.service.ICcmidTerminalService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassPermissionControllerFactory :
    Function2<Scope, ParametersHolder, SecurPassPermissionController> {

    /**
     * Argument order follows the constructor's positional parameters, and every dependency must
     * resolve or the call throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecurPassPermissionController =
        SecurPassPermissionController(
            scope.get<ICcmidTerminalService>(),
            scope.get<AndroidBuildVersion>(),
            scope.get<SecurPassDao>(),
            scope.get<PermissionChecker>()
        )
}
