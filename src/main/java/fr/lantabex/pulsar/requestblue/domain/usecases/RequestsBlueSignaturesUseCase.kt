/*
 * Wraps the signatures repository and SecurPass. signContracts reads the SecurPass status,
 * prepares signatures with it and stores the returned session. finalizeSignature needs that stored
 * session, so a successful signContracts must come first.
 */
package fr.lantabex.pulsar.requestblue.domain.usecases

import fr.lantabex.pulsar.requestblue.domain.models.Contract
import fr.lantabex.pulsar.requestblue.domain.models.Session
import fr.lantabex.pulsar.requestblue.domain.repositories.RequestsBlueSignaturesRepository
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class RequestsBlueSignaturesUseCase(
	private val repository: RequestsBlueSignaturesRepository,
	private val securpass: SecurPassRepository
) {

	/**
	 * Set only when signContracts succeeds, replaced on each later success and never cleared.
	 */
	private var session: Session? = null

	var contracts: List<Contract> = listOf()

	fun loadSignatureRequests(): Single<List<Contract>> {
		return repository.getContracts()
	}

	fun loadSignatureStatuses(): Single<Int> {
		return repository.getSignaturesCount()
	}

	fun signContracts(selectedContract: List<Contract>): Single<Session> {
		return securpass.getStatus()
			.flatMap { status ->
				repository.prepareSignatures(selectedContract, status)
			}
			.doOnSuccess {
				session = it
			}
	}

	fun finalizeSignature(icgReturnCode: String?): Completable {
		// Throws IllegalStateException at call time, before any Completable exists, if no
		// signContracts has succeeded yet.
		val session = this.session ?: error("No session")
		return repository.recordSignature(session, icgReturnCode)
	}
}
