/*
 * Singleton RxJava Function that returns its FundingProfessionalOperationsBapi argument unchanged.
 * It can stand in as an identity mapper wherever a Function of that type is required.
 */
package fr.lantabex.pulsar.comm.bapi.services.fundingprofessional

import fr.lantabex.pulsar.comm.bapi.model.fundingprofessional.FundingProfessionalOperationsBapi
import io.reactivex.rxjava3.functions.Function

internal object FundingProfessionalOperationsPassThrough : Function<FundingProfessionalOperationsBapi, FundingProfessionalOperationsBapi> {
  override fun apply(t: FundingProfessionalOperationsBapi): FundingProfessionalOperationsBapi = t
}
