/*
 * Builds the main user profile presenter from the profilesdk use case, the SecurPass state use
 * case and a RiskCollectLauncher, along with scheduling and configuration, all resolved through
 * Koin.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.main.UserProfileContract
import fr.lantabex.pulsar.profile.ui.main.UserProfilePresenter
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.ecr.RiskCollectLauncher
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory to build a [UserProfileContract.Presenter]
 *
 */
internal object UserProfileFactory : (Scope, ParametersHolder) -> UserProfileContract.Presenter {

    /**
     * It is the only one of these factories that requests no TagManager. Each call resolves the
     * five dependencies afresh and returns a new presenter, ignoring parametersHolder.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserProfileContract.Presenter =
        UserProfilePresenter(
            scope.get<SchedulerProvider>(),
            scope.get<PulsarConfiguration>(),
            scope.get<ProfileSdkUseCase>(),
            scope.get<SecurPassStateUseCase>(),
            scope.get<RiskCollectLauncher>()
        )

}
