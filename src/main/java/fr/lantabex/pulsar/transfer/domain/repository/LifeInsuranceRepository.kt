/*
 * Wraps two remote APIs: one lists the sub-product family code of every account, the other fetches
 * life-insurance eligibility for a person and wraps it in LifeInsuranceInformationEntity.
 */
package fr.lantabex.pulsar.transfer.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.comm.bapi.services.lifeinsurance.LifeInsuranceApi
import fr.lantabex.pulsar.transfer.domain.model.LifeInsuranceInformationEntity
import io.reactivex.rxjava3.core.Single

class LifeInsuranceRepository(
    private val lifeInsuranceApi: LifeInsuranceApi,
    private val contractApi: ContractApi
) {

    fun getAllContractsSubProductFamily(): Single<List<String?>> {
        return contractApi.getAccountsRaw(
            userPfmRefs = emptyList(),
            shouldLoadAdvancedBanking = false
        ).map {
            // items!! throws when the response has no items, which fails the Single; a missing
            // identity or sub-product family gives null in the list rather than dropping that
            // account.
            it.items!!.map { accountSynthesisViewBapi ->
                accountSynthesisViewBapi.identity?.subProductFamily?.code
            }
        }
    }

    fun getLifeInsuranceContracts(
        personEntityCode: String,
        personId: String
    ): Single<LifeInsuranceInformationEntity> {
        // The entity code is sent with the person id.
        return lifeInsuranceApi.getLifeInsuranceEligibility(
            personEntityCode = personEntityCode,
            personId = personId
        ).map { LifeInsuranceInformationEntity(it) }
    }
}
