/*
 * Fetches non-life contracts from ContractApi and wraps each returned item in an InsuranceEntity,
 * emitting the converted list through a Single.
 */
package fr.lantabex.pulsar.insurancessdk.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.contract.ContractApi
import fr.lantabex.pulsar.insurancessdk.domain.model.InsuranceEntity
import io.reactivex.rxjava3.core.Single

class InsurancesBapiRepository(
  private val contractApi: ContractApi
) {

  fun getInsurancesNoLife(): Single<List<InsuranceEntity>> {
    // A null items list throws inside map, so the Single ends in error.
    return contractApi.getInsurancesNoLife().map { augmentedSynthesisViews ->
      return@map augmentedSynthesisViews.items!!.map { bapiAugmentedSynthesisView -> InsuranceEntity(bapiAugmentedSynthesisView) }
    }
  }
}
