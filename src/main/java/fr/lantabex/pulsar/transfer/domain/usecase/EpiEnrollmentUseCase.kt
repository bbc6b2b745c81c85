/*
 * Gathers the data for enrolment: the user's contact media, the eligible transfer accounts and the
 * adhesion check. checkAdhesion stores the first payment means' IBAN in the iban field, and
 * getAccountsWithIban filters accounts against that field. So getAccountsWithIban gives meaningful
 * results only after a checkAdhesion subscription has succeeded. Both fields are plain mutable
 * state with no synchronisation.
 */
package fr.lantabex.pulsar.transfer.domain.usecase

import fr.lantabex.pulsar.comm.bapi.services.card.MediaType
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdk.domain.model.person.PersonMediaEntity
import fr.lantabex.pulsar.sdk.domain.repository.person.PersonBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeWhitespaces
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.repository.PayEpiRepository
import fr.lantabex.pulsar.transfer.domain.repository.TransferPtoPRepository
import io.reactivex.rxjava3.core.Single

class EpiEnrollmentUseCase(
    private val userBapiRepository: UserBapiRepository,
    private val personBapiRepository: PersonBapiRepository,
    private val payEpiRepository: PayEpiRepository,
    private val paylibRepository: TransferPtoPRepository
) {

    private fun getPersonMedia(): Single<List<PersonMediaEntity>> {
        // Loads the user first, then requests that user's media; a failure in either step fails
        // the result.
        return userBapiRepository.loadUserData().flatMap { user: UserInfo ->
            personBapiRepository.getPersonMedia(user)
        }
    }

    fun getAccounts(): Single<List<TransferAccount>> = paylibRepository.getTransferPtoPAccountEligibleList()

    // Picks the favorite non-empty email and phone references
    fun getUserEmailAndPhone(): Single<Pair<String, String>> =
        getPersonMedia().map { personMedia: List<PersonMediaEntity> ->
            val refMedia = personMedia.filter { it.reference.isNotEmpty() }
            val mediaGroupByType = refMedia.groupBy { it.type }
            val emailMedia =
                mediaGroupByType[MediaType.EMAIL]?.maxByOrNull { it.favorite }
            val phoneMedia =
                mediaGroupByType[MediaType.PHONE]?.maxByOrNull { it.favorite }

            Pair(emailMedia?.reference.orEmpty(), phoneMedia?.reference.orEmpty())
        }

    var iban: String = ""
    fun checkAdhesion() = payEpiRepository.checkAdhesion().doOnSuccess {
        // If the check returns no payment means, this indexing throws and the Single turns into an
        // error.
        iban = it.paymentMeans[0].iban
    }

    var transferAccount: TransferAccount? = null

    /**
     * Keeps the accounts whose rib account number occurs inside the stored IBAN once its
     * whitespace is removed.
     */
    fun getAccountsWithIban(): Single<List<TransferAccount>> = paylibRepository.getTransferPtoPAccountEligibleList().map { accounts: List<TransferAccount> ->
        accounts.filter { account: TransferAccount ->
            iban.removeWhitespaces().contains(account.rib?.accountNumber.orEmpty())
        }
    }
}
