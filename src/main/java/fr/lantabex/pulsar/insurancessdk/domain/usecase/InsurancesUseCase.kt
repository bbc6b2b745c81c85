/*
 * Passes the repository's insurance list through and picks a single insurance out of it by
 * contract id.
 */
package fr.lantabex.pulsar.insurancessdk.domain.usecase

import fr.lantabex.pulsar.insurancessdk.domain.model.InsuranceEntity
import fr.lantabex.pulsar.insurancessdk.domain.repository.InsurancesBapiRepository
import io.reactivex.rxjava3.core.Single

class InsurancesUseCase(
  private val insuranceRepository: InsurancesBapiRepository,
) {

  fun getInsurances(): Single<List<InsuranceEntity>> = insuranceRepository.getInsurancesNoLife()

  /**
   * Each call builds a new repository request rather than reusing a list; if no contractId
   * matches, first throws NoSuchElementException and the Single errors.
   */
  fun getInsurance(insuranceId: String): Single<InsuranceEntity> {
    // Find the corresponding insurance in the list
    return getInsurances().map { insurances -> insurances.first { insurance -> insurance.contractId == insuranceId } }
  }
}
