/*
 * Builds a CyberEiMigrationViewModel for Koin. The class fits the Function2<Scope,
 * ParametersHolder, T> shape of a Koin definition, so its shared instance can be registered
 * directly. Each call resolves four services from the given scope and reads two caller parameters
 * by position, so callers must pass the migration type first and a String second.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.migrationcyberei.CyberEiMigrationType
import fr.lantabex.pulsar.profile.ui.interstitial.migrationcyberei.CyberEiMigrationViewModel
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CyberEiMigrationViewModelDefinition :
    Function2<Scope, ParametersHolder, CyberEiMigrationViewModel> {

    companion object {
        /**
         * One stateless object is enough, since invoke keeps nothing between resolutions.
         */
        val instance = CyberEiMigrationViewModelDefinition()
    }

    override fun invoke(viewModel: Scope, params: ParametersHolder): CyberEiMigrationViewModel {
        // Parameters are read by index, so swapping the two arguments at the call site breaks
        // resolution.
        val cyberEiMigrationType = params.elementAt<CyberEiMigrationType>(0, CyberEiMigrationType::class)
        // Index 1 is the notification id the view model acknowledges; callers pass it after the type.
        val confirmationBody = params.elementAt<String>(1, String::class)
        return CyberEiMigrationViewModel(
            viewModel.get<DispatcherProvider>(),
            viewModel.get<PulsarConfiguration>(),
            viewModel.get<ProfileSdkUseCase>(),
            viewModel.get<InterstitialManager>(),
            cyberEiMigrationType,
            confirmationBody
        )
    }
}
