/*
 * Reads the user's insurance data through the context, contract, person and insurance facades plus
 * the user repository, and turns the responses into domain entities. Each read returns an RxJava
 * Single, and the mapping runs inside map or flatMap, so a failure anywhere travels down the same
 * stream. getAgencyCode chains two calls, loading the user before looking up the person.
 * invalidateCaches clears the cached resources that these reads depend on.
 */
package fr.lantabex.pulsar.insurancesblue.domain.repository

import fr.lantabex.pulsar.accountssdk.domain.model.AccountStatus
import fr.lantabex.pulsar.comm.bapi.model.context.ContextResponseBapi
import fr.lantabex.pulsar.comm.bapi.services.context.ContextApi
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.comm.bapi.services.contract.ContractResourceKey
import fr.lantabex.pulsar.comm.bapi.services.person.PersonApi
import fr.lantabex.pulsar.insurancesblue.domain.model.ContextEntity
import fr.lantabex.pulsar.insurancesblue.domain.model.JetonReroutageEntity
import fr.lantabex.pulsar.insurancesblue.domain.model.SimulationEntity
import fr.lantabex.pulsar.insurancessdk.domain.model.InsuranceEntity
import fr.lantabex.pulsar.insurancessdk.domain.model.InsuranceTypeEnum
import fr.lantabex.pulsar.insurancessdk.domain.model.PegaTypeEnum
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.utils.date.formatMonthDay
import fr.lantabex.pulsar.sdk.utils.date.parseDateTime
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.InsuranceResourceKey
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.InsuranceWapiFacade
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.SignaturesKey
import io.reactivex.rxjava3.core.Single
import java.time.format.DateTimeFormatter

class InsurancesBapiRepository internal constructor(
    private val contextApiFacade: ContextApi,
    private val contractApiFacade: ContractApi,
    private val wapiFacade: InsuranceWapiFacade,
    private val userRepository: UserBapiRepository,
    private val personApiFacade: PersonApi
) {

    /**
     * Clears the cached no-life contracts, simulations and signatures together, so the next reads
     * of these resources do not reuse old results.
     */
    fun invalidateCaches() {
        contractApiFacade.invalidateCache(ContractResourceKey.CONTRACT_INSURANCES_NO_LIFE)
        wapiFacade.invalidateCache(InsuranceResourceKey.BLUE_INSURANCE_SIMULATION)
        wapiFacade.invalidateCache(SignaturesKey)
    }

    fun getAgencyCode(): Single<String> {
        // The user is loaded first because the person lookup needs the user's formatted id; an
        // empty string is emitted when any link from person to agency id is null.
        return userRepository.loadUserData().flatMap {
            personApiFacade.getPerson(it.formatId()).map { personBapi ->
                personBapi.person?.identification?.agency?.agencyId?.id ?: ""
            }
        }
    }

    fun getInsurancesNoLife(): Single<List<InsuranceEntity>> {
        return contractApiFacade.getInsurancesNoLife()
            .map {
                // The !! makes a null item list fail the Single with a NullPointerException; only
                // contracts whose status code equals the active or pending-closure code are kept.
                it.items!!.filter { augmentedSynthesisViewBapi ->
                    listOf(AccountStatus.ACTIVE.code, AccountStatus.PENDING_CLOSURE.code)
                        .contains(augmentedSynthesisViewBapi.identity?.status?.code)
                }.map { augmentedSynthesisViewBapi ->
                    InsuranceEntity(augmentedSynthesisViewBapi)
                }
            }
    }

    fun fetchContext(contextEntity: ContextEntity): Single<ContextResponseBapi> {
        // The entity is converted to the request body, and the facade's response is returned
        // without mapping.
        return contextApiFacade.postContext(contextEntity.toContext())
    }

    fun fetchRerouteToken(jetonReroutageEntity: JetonReroutageEntity) =
        wapiFacade.postJetonsReroutage(jetonReroutageSjrRequestBlueWapi = jetonReroutageEntity.toRequest())

    fun postSimulations(bankId: String?, trackingId: String?): Single<List<SimulationEntity>> =
        wapiFacade.postSimulations(
            bankId = bankId,
            trackingId = trackingId
        ).map { simulations ->
            simulations.map {
                // The creation date is parsed as an ISO offset date-time and reformatted to month
                // and day; it stays null when the field is missing. isSimulationInsurance is true
                // only when the one-item list of the set code equals INSURANCE's code and the
                // product code is not DAILY's.
                SimulationEntity(
                    simulationPropositionId = it.identifiantDossierPartenaire,
                    simulationLabel = it.libelleDossierVente,
                    simulationScenarioLabel = it.libelleScenario,
                    simulationDateCreation = it.dateCreation?.parseDateTime(DateTimeFormatter.ISO_OFFSET_DATE_TIME)?.formatMonthDay(),
                    isSimulationInsurance = listOf(it.codeProduit?.codeEnsembleInformatique) == InsuranceTypeEnum.INSURANCE.code
                            && it.codeProduit?.codeProduitInformatique != PegaTypeEnum.DAILY.code,
                    pegaTypeEnum = PegaTypeEnum.fromCode(it.codeProduit?.codeProduitInformatique)
                )
            }
        }
}
