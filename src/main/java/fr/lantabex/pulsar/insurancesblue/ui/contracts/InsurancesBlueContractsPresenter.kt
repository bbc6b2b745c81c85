/*
 * Loads the user's insurance contracts when the view resumes and turns them into one flat list for
 * the view: action buttons first, then a header with its items for each category that has matching
 * contracts. The loaded contracts and the built entries are kept in two lateinit fields, which are
 * set together in the success callback of onViewResumed. The click handlers read those fields or
 * the clicked entry, pick a destination from the contract kind and the feature flags, and send an
 * analytics tag.
 */
package fr.lantabex.pulsar.insurancesblue.ui.contracts

import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.insurancesblue.configuration.InsurancesBlueFeatures
import fr.lantabex.pulsar.insurancesblue.domain.usecase.InsurancesUseCase
import fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters.InsuranceButtonEntry
import fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters.InsuranceHeaderEntry
import fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters.InsuranceItemEntry
import fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters.InsuranceEntry
import fr.lantabex.pulsar.insurancessdk.domain.model.EtnaTypeEnum
import fr.lantabex.pulsar.insurancessdk.domain.model.InsuranceEntity
import fr.lantabex.pulsar.insurancessdk.domain.model.InsuranceTypeEnum
import fr.lantabex.pulsar.insurancessdk.domain.model.PegaTypeEnum
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class InsurancesBlueContractsPresenter(
    scheduler: SchedulerProvider,
    private val useCase: InsurancesUseCase,
    private val configuration: PulsarConfiguration,
    private val tagManger: TagManager
) : AbstractPresenter<InsurancesBlueContractsContract.View>(scheduler),
    InsurancesBlueContractsContract.Presenter {

    /**
     * Contracts from the last non-empty load; reading it before such a load has succeeded throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var insurancesEntity: List<InsuranceEntity>
    /**
     * Display order is the order of the add calls in onViewResumed; onSinistersClicked searches
     * this list.
     */
    lateinit var insurancesEntry: MutableList<InsuranceEntry>

    /**
     * Adds nothing unless some contract matches, so no header appears without items. A null Etna
     * or insurance-type filter matches only contracts whose own type is null; a null Pega list
     * matches no Pega contract.
     */
    private fun addFilteredSection(
        filter: InsuranceTypeEnum? = null,
        filterEtna: EtnaTypeEnum? = null,
        filterPega: List<PegaTypeEnum>? = null,
        header: Int,
        picto: Int
    ) {
        if (hasMatchingEntities(filter, filterEtna, filterPega)) {
            insurancesEntry.add(
                InsuranceHeaderEntry(
                    header
                )
            )
            insurancesEntity
                .filter { matchesFilter(it, filter, filterEtna, filterPega) }
                .forEach {
                    // Null banking label and ids become empty strings; the description puts the
                    // contract label on one line and the displayed id on the next.
                    insurancesEntry.add(
                        InsuranceItemEntry(
                            picto,
                            it.bankingClientLabel.orEmpty(),
                            "${it.contractLabel}\n${it.contractIdDisplayed.orEmpty()}",
                            it.contractId.orEmpty(),
                            it.contractIdFormatted.orEmpty(),
                            it.pegaTypeEnum.code
                        )
                    )
                }
        }
    }

    private fun addServicesButtonIfApplicable() {
        // The test reads pegaTypeEnum on every contract, whatever kind its id shows.
        if ((insurancesEntity.any { it.pegaTypeEnum == PegaTypeEnum.HOUSE || it.pegaTypeEnum == PegaTypeEnum.HOUSE_OTHER })
            && configuration.isFeatureEnabled(InsurancesBlueFeatures.DISPLAY_SERVICES)
        ) {
            insurancesEntry.add(
                InsuranceButtonEntry(R.string.insurances_contracts_services, NavigationKey.INSURANCES_SERVICES)
            )
        }
    }

    private fun addSinistersButtonIfApplicable() {
        // Uses the same id test as onSinistersClicked, so the button appears only when some
        // contract id is Etna or Pega.
        if (insurancesEntity.any {
                InsuranceTypeEnum.isEtnaContract(it.contractId.orEmpty()) ||
                    InsuranceTypeEnum.isPegaContract(it.contractId.orEmpty())
            }
            && configuration.isFeatureEnabled(InsurancesBlueFeatures.DISPLAY_SINISTERS)
        ) {
            insurancesEntry.add(
                InsuranceButtonEntry(R.string.insurances_contracts_sinisters, NavigationKey.INSURANCES_SINISTERS)
            )
        }
    }

    // Etna contracts match on their Etna type, Pega contracts on their Pega type, the others on their insurance type
    private fun matchesFilter(
        insuranceEntity: InsuranceEntity,
        filter: InsuranceTypeEnum?,
        filterEtna: EtnaTypeEnum?,
        filterPega: List<PegaTypeEnum>?
    ): Boolean {
        val contractId: String = insuranceEntity.contractId.orEmpty()
        return when {
            // Etna is tested first, so an id that passes both tests is matched on its Etna type.
            InsuranceTypeEnum.isEtnaContract(contractId) -> filterEtna == insuranceEntity.etnaTypeEnum
            // A null Pega filter matches no Pega contract.
            InsuranceTypeEnum.isPegaContract(contractId) -> filterPega?.contains(insuranceEntity.pegaTypeEnum) ?: false
            else -> filter == insuranceEntity.insuranceTypeEnum
        }
    }

    /**
     * Uses the same predicate as the item filter in addFilteredSection, so a header is added only
     * when items follow it.
     */
    private fun hasMatchingEntities(
        filter: InsuranceTypeEnum?,
        filterEtna: EtnaTypeEnum?,
        filterPega: List<PegaTypeEnum>?
    ) =
        insurancesEntity.any { matchesFilter(it, filter, filterEtna, filterPega) }

    override fun onSinistersClicked() {
        view.apply {
            // first throws NoSuchElementException if no listed item has an Etna or Pega id;
            // otherwise it takes the earliest one in display order, e.g. a car item before a house
            // item.
            insurancesEntry.filterIsInstance<InsuranceItemEntry>()
                .first {
                    InsuranceTypeEnum.isEtnaContract(it.contractId) || InsuranceTypeEnum.isPegaContract(it.contractId)
                }
                .run {
                    // Runs inside view.apply, so this calls the view's openInsuranceDetail with
                    // the found item.
                    openInsuranceDetail(this, NavigationKey.INSURANCES_SINISTERS)
                }
        }

        tagManger.tag("gestiondecontrat_application_Clickevent_gestioncontrat_assurancescontrats_gerermessinistres")
    }

    override fun onNoContentActionClicked() {
        view.openSubscriptionInsurance()
        tagManger.tag("gestiondecontrat_application_Clickevent_gestioncontrat_assurancescontrats_simulerassurance")
    }

    override fun onServicesClicked() {
        view.openServices()
        tagManger.tag("gestiondecontrat_application_Clickevent_gestioncontrat_assurancescontrats_gerermesservices")
    }

    override fun onViewResumed() {
        // Content stays hidden until the load reports a result.
        view.hideContent()

        tagManger.tag("gestiondecontrat_application_Pageload_gestioncontrat_assurancescontrats")

        // An empty result keeps the previous fields and shows the empty state, with the simulation
        // action passed as the DISPLAY_SIMULATION flag.
        useCase.loadOffers().handleSubscription(
            onSuccess = { insurances ->
                if (insurances.isNotEmpty()) {
                    insurancesEntity = insurances
                    // A fresh list on each load keeps repeated resumes from piling up duplicate
                    // entries.
                    insurancesEntry = mutableListOf()

                    // Buttons are added before any section so they sit at the top of the list.
                    addSinistersButtonIfApplicable()
                    addServicesButtonIfApplicable()
                    addFilteredSection(
                        InsuranceTypeEnum.CAR,
                        EtnaTypeEnum.CAR,
                        listOf(PegaTypeEnum.CAR),
                        R.string.insurances_contracts_car,
                        R.drawable.ic_insurance_car
                    )
                    // Only the Pega filter is given, so motorcycle contracts come only from Pega
                    // ids.
                    addFilteredSection(
                        filterPega = listOf(PegaTypeEnum.MOTORCYCLE),
                        header = R.string.insurances_contracts_motorcycle,
                        picto = R.drawable.ic_insurance_motorcycle
                    )
                    addFilteredSection(
                        InsuranceTypeEnum.HOUSE,
                        EtnaTypeEnum.HOUSE,
                        listOf(PegaTypeEnum.HOUSE, PegaTypeEnum.HOUSE_OTHER),
                        R.string.insurances_contracts_house,
                        R.drawable.ic_insurance_house
                    )
                    addFilteredSection(
                        InsuranceTypeEnum.DAILY,
                        EtnaTypeEnum.DAILY,
                        listOf(PegaTypeEnum.DAILY),
                        R.string.insurances_contracts_daily,
                        R.drawable.ic_insurance_daily
                    )
                    // Only the Etna filter is given, so the family section can hold only Etna
                    // contracts.
                    addFilteredSection(
                        filterEtna = EtnaTypeEnum.FAMILY,
                        header = R.string.insurances_contracts_family,
                        picto = R.drawable.ic_insurance_family
                    )
                    addFilteredSection(
                        InsuranceTypeEnum.OTHER,
                        EtnaTypeEnum.OTHER,
                        listOf(PegaTypeEnum.OTHER),
                        R.string.insurances_contracts_other,
                        R.drawable.ic_insurance_other
                    )

                    // Passes this same mutable list object, not a copy.
                    view.displayInsurances(insurancesEntry)
                } else {
                    view.displayNoInsurances(
                        configuration.isFeatureEnabled(InsurancesBlueFeatures.DISPLAY_SIMULATION)
                    )
                }
            },
            onError = {
                view.showGenericError(it)
            })
    }

    override fun onInsuranceClicked(insuranceItemEntry: InsuranceItemEntry) {
        // Priority: Etna with ETNA_NO_LIFE, then Pega with PEGA_NO_LIFE, then the generic contract
        // screen if DISPLAY_DETAIL is on. Example: an Etna contract with ETNA_NO_LIFE off and
        // DISPLAY_DETAIL on opens openContract. With no matching branch, nothing opens, but the
        // tag is still sent.
        if (InsuranceTypeEnum.isEtnaContract(insuranceItemEntry.contractId) &&
            configuration.isFeatureEnabled(InsurancesBlueFeatures.ETNA_NO_LIFE)
        ) {
            view.openInsuranceDetail(insuranceItemEntry, NavigationKey.INSURANCES_CONSULT_ETNA)
        } else if (InsuranceTypeEnum.isPegaContract(insuranceItemEntry.contractId) &&
            configuration.isFeatureEnabled(InsurancesBlueFeatures.PEGA_NO_LIFE)
        ) {
            view.openConsultPega(insuranceItemEntry)
        } else if (configuration.isFeatureEnabled(InsurancesBlueFeatures.DISPLAY_DETAIL)) {
            view.openContract(insuranceItemEntry.contractId, insuranceItemEntry.picto)
        }

        // The contract id is sent as the produits.gamme parameter.
        tagManger.tag(
            "gestiondecontrat_application_Clickevent_gestioncontrat_assurancescontrats_consultationcontrat",
            "produits.gamme" to insuranceItemEntry.contractId
        )
    }

    override fun start() {
        // Only tab selection happens here; the contracts load in onViewResumed.
        view.selectSimulationsTabIfNeeded()
    }
}
