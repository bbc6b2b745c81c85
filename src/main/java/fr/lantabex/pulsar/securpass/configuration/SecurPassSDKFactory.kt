/*
 * Exposes SecurPassSDK to Koin as a SecurPassSDKWrapper that holds two implementations side by
 * side: the PulsarSecurPassSDK and the MockSecurPassSDK. PulsarSecurPassSDK is fed the
 * application, terminal service, activation code generator, ID calculator, DAO, cache manager and
 * scheduler. MockSecurPassSDK gets only the scheduler and a context. The wrapper also receives a
 * Context and an InformationProvider, and which implementation serves a call is left to the
 * wrapper.
 */
package fr.lantabex.pulsar.securpass.configuration

import android.app.Application
import android.content.Context
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.data.sdk.CalculateSecurPassIdController
import fr.lantabex.pulsar.securpass.data.sdk.PulsarSecurPassSDK
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassActivationCodeGenerator
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDK
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDKWrapper
import fr.lantabex.pulsar.securpass.data.sdk.mock.MockSecurPassSDK
import morpho.ccmid.android.sdk.service.ICcmidTerminalService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassSDKFactory : Function2<Scope, ParametersHolder, SecurPassSDK> {

    /**
     * Both implementations are constructed on every invocation, so the mock's dependencies must
     * resolve even when only PulsarSecurPassSDK is used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecurPassSDK =
        SecurPassSDKWrapper(
            PulsarSecurPassSDK(
                scope.get<Application>(),
                scope.get<ICcmidTerminalService>(),
                scope.get<SecurPassActivationCodeGenerator>(),
                scope.get<CalculateSecurPassIdController>(),
                scope.get<SecurPassDao>(),
                scope.get<CacheManager>(),
                scope.get<SchedulerProvider>()
            ),
            MockSecurPassSDK(
                scope.get<SchedulerProvider>(),
                scope.get<Context>()
            ),
            scope.get<Context>(),
            scope.get<InformationProvider>()
        )
}
