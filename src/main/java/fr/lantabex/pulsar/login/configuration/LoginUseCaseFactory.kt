/*
 * Assembles the login use case for Koin from 22 scope lookups plus one string resource, and
 * ignores injection parameters. Two of its inputs, LoginRepository and MaintenanceNoticeManager,
 * have their own factories in this package. Those types must be resolvable from the same scope
 * whenever the use case is built. The remaining services come from the SDK, risk, promo and
 * biometric packages.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.domain.biometric.BiometricAuthenticationManager
import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.domain.login.MaintenanceNoticeManager
import fr.lantabex.pulsar.login.domain.repository.LoginRepository
import fr.lantabex.pulsar.promo.domain.usecase.PromoUseCase
import fr.lantabex.pulsar.risk.domain.usecase.RiskAssessmentUseCase
import fr.lantabex.pulsar.sdk.authentication.datasource.AuthenticationRegister
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.authentication.ui.LoginAuthentProvider
import fr.lantabex.pulsar.sdk.configuration.LegacyConfigurationHelper
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.EcrIdProvider
import fr.lantabex.pulsar.sdk.domain.dao.TagManagerDao
import fr.lantabex.pulsar.sdk.domain.digitalparameter.DigitalParameterManager
import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerSynthesisViewManager
import fr.lantabex.pulsar.sdk.domain.repository.user.BapiIdentificationRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.utils.ProbeManager
import fr.lantabex.pulsar.sdk.utils.analytics.performance.ApplicationPerformanceManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A stateless object whose invoke matches the (Scope, ParametersHolder) shape of a Koin
 * definition, so it can be handed to a module in place of an inline lambda.
 */
internal object LoginUseCaseFactory : (Scope, ParametersHolder) -> LoginUseCase {

    /**
     * Arguments are evaluated top to bottom, so the first dependency that cannot be resolved
     * throws and the later lookups never run. Every lookup is unqualified. brand is read once
     * through androidContext(), which needs Koin to have been started with an Android context. It
     * keeps the string that matched the resource configuration at that moment, so a later locale
     * change does not update it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginUseCase {
        // userRepository and userBapiRepository come from the same unqualified
        // UserBapiRepository lookup, so both get whatever that one definition yields. They can
        // only differ if one is given a qualifier.
        return LoginUseCase(
            sessionManager = scope.get<SessionManager>(),
            userRepository = scope.get<UserBapiRepository>(),
            digitalParameterManager = scope.get<DigitalParameterManager>(),
            loginUserManager = scope.get<LoginUserManager>(),
            identRepository = scope.get<BapiIdentificationRepository>(),
            loginRepository = scope.get<LoginRepository>(),
            securPassRepository = scope.get<SecurPassRepository>(),
            pulsarConf = scope.get<PulsarConfiguration>(),
            biometricManager = scope.get<BiometricAuthenticationManager>(),
            authentSso = scope.get<AuthenticationRegister>(),
            loginAuthentProvider = scope.get<LoginAuthentProvider>(),
            riskAssessmentUseCase = scope.get<RiskAssessmentUseCase>(),
            scheduler = scope.get<SchedulerProvider>(),
            ecrIdProvider = scope.get<EcrIdProvider>(),
            legacyConfigurationHelper = scope.get<LegacyConfigurationHelper>(),
            maintenanceNoticeManager = scope.get<MaintenanceNoticeManager>(),
            tagManagerDao = scope.get<TagManagerDao>(),
            brand = scope.androidContext().getString(R.string.E1),
            customerSynthesisViewManager = scope.get<CustomerSynthesisViewManager>(),
            applicationPerformanceManager = scope.get<ApplicationPerformanceManager>(),
            promoUseCase = scope.get<PromoUseCase>(),
            userBapiRepository = scope.get<UserBapiRepository>(),
            probeManager = scope.get<ProbeManager>(),
        )
    }
}
