/*
 * Decides whether advanced banking setup is offered and reports the PFM synchronization status,
 * returning fixed fallback values instead of errors. canConfigureAdvancedBanking combines two
 * feature flags with the result of synthesisHelper.loadTagParam. Both status methods turn
 * repository failures into INELIGIBLE. getSyncStatus first makes a local check through
 * synthesisHelper and returns NOT_SYNCHRONIZED without calling the repository.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accountssdk.domain.model.PfmSynchronizationStatus
import fr.lantabex.pulsar.accountssdk.domain.repository.PfmSynchronizationBapiRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled

import io.reactivex.rxjava3.core.Single

internal class AdvancedBankingUseCase(
    private val pfmSynchronizationRepository: PfmSynchronizationBapiRepository,
    private val synthesisHelper: SynthesisHelper,
    private val configuration: PulsarConfiguration
) {

    fun canConfigureAdvancedBanking(): Single<Boolean> {
        // Emits true only when the forced-classic flag is off, the advanced-settings flag is on
        // and loadTagParam emits false; any error, including one from loadTagParam, yields false.
        return Single.zip(
            Single.just(configuration.isFeatureEnabled(AccountsFeatures.FORCE_CLASSIC_SYNTHESIS)),
            Single.just(configuration.isFeatureEnabled(AccountsFeatures.ADVANCED_SETTINGS)),
            synthesisHelper.loadTagParam(),

            ) { forceClassicSynthesis, isAdvancedSettingEnabled, isBankError ->
            !forceClassicSynthesis && isAdvancedSettingEnabled && !isBankError
        }
            .onErrorReturn { false }
    }

    fun getSyncStatus(): Single<PfmSynchronizationStatus> {
        return if (synthesisHelper.isNotSynchronized())
            Single.just(PfmSynchronizationStatus.NOT_SYNCHRONIZED)
        else
            pfmSynchronizationRepository.getSynchronizationStatus()
                .onErrorReturn {
                    PfmSynchronizationStatus.INELIGIBLE
                }
    }

    fun fetchSyncStatus(): Single<PfmSynchronizationStatus> {
        // Unlike getSyncStatus, this skips the local check.
        return pfmSynchronizationRepository.getSynchronizationStatusAfterRequest()
            .onErrorReturn {
                PfmSynchronizationStatus.INELIGIBLE
            }
    }

}
