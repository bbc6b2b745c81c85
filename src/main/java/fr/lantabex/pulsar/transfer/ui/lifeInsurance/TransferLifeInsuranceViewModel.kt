/*
 * Loads the user's life insurance contracts, keeps the eligible ones, and turns the outcome into
 * screen state plus analytics tags. loadLifeInsuranceContracts sets Loading, then awaits the
 * repository call made with the configured bank code and user id. It filters the answer through
 * filterEligible and sets either the with-contract or the without-contract state. The onError
 * handler logs the throwable and sets BapiOnError. onContractClick only sends a click tag and
 * never changes state.
 */
package fr.lantabex.pulsar.transfer.ui.lifeInsurance

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toStringOrEmpty
import fr.lantabex.pulsar.transfer.domain.model.LifeInsuranceInformationEntity
import fr.lantabex.pulsar.transfer.domain.model.LifeInsuranceItemEntity
import fr.lantabex.pulsar.transfer.domain.repository.LifeInsuranceRepository
import kotlinx.coroutines.rx3.await
import timber.log.Timber

internal class TransferLifeInsuranceViewModel(
    dispatcherProvider: DispatcherProvider,
    private val lifeInsuranceRepository: LifeInsuranceRepository,
    private val pulsarConfiguration: PulsarConfiguration,
    private val tagManager: TagManager,
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = Empty
) {

    // Keeps only the contracts having at least one eligibility with its indicator set
    private fun filterEligible(contractList: LifeInsuranceInformationEntity?): List<LifeInsuranceItemEntity>? {
        // Returns null if the entity or its contract list is null. Otherwise it keeps a contract
        // only when some eligibility has indicator true, with null eligibility lists and null
        // indicators counting as false. Example: contract A with indicators [false, true] and
        // contract B with no eligibilities gives [A].
        return contractList?.lifeInsuranceContracts
            ?.mapNotNull {
                if (it.eligibilities?.any { lifeInsuranceEligibilityEntity -> lifeInsuranceEligibilityEntity.indicator.orFalse() }
                        .orFalse()
                ) {
                    it
                } else {
                    null
                }
            }
    }

    fun loadLifeInsuranceContracts() {
        launchAction(
            block = {

                setState(TransferLifeInsuranceState.Loading)

                val contractList = lifeInsuranceRepository.getLifeInsuranceContracts(
                    personEntityCode = pulsarConfiguration.userParameters.bankCode,
                    personId = pulsarConfiguration.userParameters.userId
                ).await()

                val filterEligible = filterEligible(contractList)

                if (!filterEligible.isNullOrEmpty()) {
                    // Reached only when at least one eligible contract remains, and the page-load
                    // tag is sent before the state changes.
                    tagManager.tag(
                        tagKey = LIFE_INSURANCE_WITH_CONTRACT
                    )
                    // The state carries the filtered list, not the full answer, together with the
                    // answer's isPartial flag.
                    setState(
                        TransferLifeInsuranceState.WithLifeInsuranceContractState(
                            filterEligible,
                            contractList.isPartial
                        )
                    )

                } else {
                    // Covers both a null and an empty filtered list, such as when no contract has
                    // a true indicator.
                    tagManager.tag(
                        tagKey = LIFE_INSURANCE_WITHOUT_CONTRACT
                    )
                    setState(TransferLifeInsuranceState.WithoutLifeInsuranceContractState)
                }
            },
            onError = {
                Timber.e(it)
                setState(TransferLifeInsuranceState.BapiOnError)
            }
        )
    }

    fun onContractClick(contractEntity: LifeInsuranceItemEntity) {
        // Only the product name varies per contract, while the product range and product family
        // are fixed labels.
        tagManager.tag(
            LIFE_INSURANCE_CLICK_TO_DO_TRANSFER,
            "products_nom" to contractEntity.product.toStringOrEmpty(),
            "products_gamme" to "Assurance vie",
            CD_FAMILLE_PRODUIT to "Placements financiers",
            customPrefix = ""
        )
    }

    /**
     * Holds two page-load keys chosen by whether eligible contracts exist, one click key, and the
     * parameter key for the product family.
     */
    companion object {
        private const val LIFE_INSURANCE_WITH_CONTRACT =
            "virements_application_Pageload_choicomptevirementassurancevie"
        private const val LIFE_INSURANCE_WITHOUT_CONTRACT =
            "virements_application_Pageload_accueilpagevirementassurancevie"
        private const val LIFE_INSURANCE_CLICK_TO_DO_TRANSFER =
            "virements_application_Clickevent_choicomptevirementassurancevie"
        private const val CD_FAMILLE_PRODUIT = "custom.familleProduit"
    }
}
