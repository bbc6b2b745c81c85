/*
 * Keeps the best IBAN detection state seen so far in a payee-creation flow. It also exposes the
 * repository's allowed country codes, and subclasses define how a payee is created.
 */
package fr.lantabex.pulsar.transfer.domain.usecase.common

import fr.lantabex.pulsar.transfer.domain.model.Payee
import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanDetectionState
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanScore

import io.reactivex.rxjava3.core.Single

abstract class TransferPayeeCreationBaseUseCase(
    private val repository: TransferRepository
) {

    private var ibanDetectionState: IbanDetectionState = IbanDetectionState.InProcess(IbanScore())

    /**
     * A new state wins only with a strictly higher score while the kept score is not 100; e.g.
     * kept 40, new 60 replaces it, but a kept 100 blocks every update until resetIbanDetection.
     */
    private fun isScoreImprovement(newIbanScore: IbanDetectionState) =
        newIbanScore.ibanScore.score > ibanDetectionState.ibanScore.score &&
                ibanDetectionState.ibanScore.score != 100

    fun loadPayees() = repository.getAllowedCountryCodes()

    fun getIbanDetectionState() = ibanDetectionState

    protected fun getRepository() = repository

    fun resetIbanDetection() {
        ibanDetectionState = IbanDetectionState.InProcess(IbanScore())
    }

    fun updateIbanDetectionState(newIbanScore: IbanDetectionState) {
        if (isScoreImprovement(newIbanScore)) {
            ibanDetectionState = newIbanScore
        }
    }

    abstract fun createPayee(payee: Payee): Single<Payee>
}
