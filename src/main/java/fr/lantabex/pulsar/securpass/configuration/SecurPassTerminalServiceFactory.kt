/*
 * Obtains the ICcmidTerminalService for Koin by constructing a SecurPassMorphoInitializer around
 * the Application and returning its terminalService property.
 */
package fr.lantabex.pulsar.securpass.configuration

import android.app.Application
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassMorphoInitializer
import morpho.ccmid.android.sdk.service.ICcmidTerminalService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassTerminalServiceFactory :
    Function2<Scope, ParametersHolder, ICcmidTerminalService> {

    /**
     * A new initializer is created per invocation, and only its terminalService is kept.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ICcmidTerminalService =
        SecurPassMorphoInitializer(scope.get<Application>()).terminalService
}
