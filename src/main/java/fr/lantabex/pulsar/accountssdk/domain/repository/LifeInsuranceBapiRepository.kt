/*
 * Builds a map from each contract id to its balance as an Amount, or null when the balance is
 * absent, separately for the BPCE and CNP life insurance APIs. clearCache invalidates both API
 * caches together.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.comm.bapi.services.lifeinsurancebpce.LifeInsuranceBpceApi
import fr.lantabex.pulsar.comm.bapi.services.lifeinsurancecnp.LifeInsuranceCnpApi
import io.reactivex.rxjava3.core.Single

internal class LifeInsuranceBapiRepository(
    private val lifeInsuranceBpceApi: LifeInsuranceBpceApi,
    private val lifeInsuranceCnpApi: LifeInsuranceCnpApi,
) {
    fun getBpceLifeInsurancesAmount(): Single<Map<String, Amount?>> {
        // Only the fourth component of the response, the item list, is read. Items lacking an id
        // all share the empty-string key, and associate keeps the last pair for any repeated key,
        // so earlier duplicates are dropped.
        return lifeInsuranceBpceApi.getLifeInsurances()
            .map { (_, _, _, items) ->
                items.associate { lifeInsurance ->
                    Pair(
                        lifeInsurance.lifeInsuranceIdentification?.lifeInsuranceId?.id ?: "",
                        Amount.fromDtoOrNull(lifeInsurance.lifeInsuranceIdentity?.balance)
                    )
                }
            }
    }

    fun getCnpLifeInsurancesAmount(): Single<Map<String, Amount?>> {
        // Applies the same mapping as the BPCE method to the CNP response, with the same
        // key-collision behaviour.
        return lifeInsuranceCnpApi.getLifeInsurances().map { (_, _, _, items) ->
            items.associate { lifeInsurance ->
                Pair(
                    lifeInsurance.lifeInsuranceIdentification?.lifeInsuranceId?.id ?: "",
                    Amount.fromDtoOrNull(lifeInsurance.lifeInsuranceIdentity?.balance)
                )
            }
        }
    }

    fun clearCache() {
        lifeInsuranceBpceApi.invalidateApiCache()
        lifeInsuranceCnpApi.invalidateApiCache()
    }
}
