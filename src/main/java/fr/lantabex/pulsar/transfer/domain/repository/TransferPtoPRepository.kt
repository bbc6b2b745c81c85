/*
 * Wraps Paylib and account API calls: it checks and makes enrollments, deletes an adhesion and
 * lists eligible accounts, using PaylibMapper to convert payloads in both directions.
 */
package fr.lantabex.pulsar.transfer.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.account.AccountApi
import fr.lantabex.pulsar.comm.bapi.services.paylib.PaylibApi
import fr.lantabex.pulsar.transfer.domain.mapper.PaylibMapper
import fr.lantabex.pulsar.transfer.domain.model.AdhesionId
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.paylib.PaylibCheckEnrollment
import fr.lantabex.pulsar.transfer.domain.model.paylib.PaylibEnrollment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class TransferPtoPRepository(
    private val paylibApi: PaylibApi,
    private val accountApi: AccountApi,
    private val paylibMapper: PaylibMapper
) {

    fun checkEnrollment(): Single<PaylibCheckEnrollment> =
        paylibApi.checkPaylibEnrollment().map { resultCheck ->
            paylibMapper.toPaylibCheckEnrollment(resultCheck)
        }

    fun removeAdhesion(paylibAdhesionId: AdhesionId): Completable {
        // Both the id and the entity code of the adhesion are sent; the call completes with no
        // value.
        return paylibApi.deleteSubscription(paylibAdhesionId.id, paylibAdhesionId.entityCode)
    }

    fun getTransferPtoPAccountEligibleList(): Single<List<TransferAccount>> {
        return accountApi.getPtoPAccountEligibility().map { accountEligibility ->
            accountEligibility.characteristics!!.accountSynthesisItems!!.map { accountBalanceBapi ->
                TransferAccount.fromAccount(accountBalanceBapi)
            }
        }
    }

    fun enroll(paylibEnrollment: PaylibEnrollment): Single<PaylibEnrollment> {
        // The domain enrollment is mapped to the API request, sent, and the API's returned result
        // is mapped back, so callers get the response rather than their input.
        return paylibApi.makePaylibEnrollment(
            paylibMapper.toPaylibPtoPAdhesionBapi(
                paylibEnrollment
            )
        ).map { paylibEnrollmentResult ->
            paylibMapper.toPaylibEnrollment(paylibEnrollmentResult)
        }
    }
}
