/*
 * Loads a transaction by id, fills the analytics origin and type from it, then follows the
 * validation use case's state stream. A VerifyPin state is stored and opens the identity check,
 * and Success tells the view to finish. State carries across calls, so they must run in order:
 * initWithTransactionId before start, and a VerifyPin emission before onConfirm. Otherwise the
 * lateinit fields throw UninitializedPropertyAccessException.
 */
package fr.lantabex.pulsar.securpass.ui.validation.inband

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.originOfTransaction
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.configuration.sendTag
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassValidationRepository
import fr.lantabex.pulsar.securpass.domain.usecase.validation.SecurPassValidationTransactionUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.validation.ValidateTransactionState
import fr.lantabex.pulsar.securpass.ui.validation.biometric.AbstractValidationBiometricPresenter
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata.IcgAuthenticationTransaction
import timber.log.Timber

class ValidationInbandTransactionPresenter(
    scheduler: SchedulerProvider,
    private val validationRepository: SecurPassValidationRepository,
    private val tagManager: TagManager,
    validationUseCase: SecurPassValidationTransactionUseCase,
    biometricManager: BiometricSecurPassManager
) : AbstractValidationBiometricPresenter<ValidationInbandTransactionContract.View>(
    scheduler,
    tagManager,
    biometricManager,
    validationUseCase
),
    ValidationInbandTransactionContract.Presenter {

    /**
     * Set by initWithTransactionId and read in start.
     */
    private lateinit var transactionId: String

    /**
     * Written on each VerifyPin emission. onConfirm reads isBiometryOn and transaction.keyringId
     * from it.
     */
    private lateinit var verifyPinState: ValidateTransactionState.VerifyPin

    /**
     * Never reassigned here, so every page-load tag reports USAGE.
     */
    private var functionality: SecurPassCustomTags.Functionality = SecurPassCustomTags.Functionality.USAGE

    /**
     * Stays UNDEFINED until applyTransaction runs after a successful retrieval.
     */
    private var origin: SecurPassCustomTags.Origin = SecurPassCustomTags.Origin.UNDEFINED

    private var type: SecurPassCustomTags.Type = SecurPassCustomTags.Type.UNDEFINED

    override fun start() {
        // The loader is hidden again by either onRetrieveTransaction or onError.
        view.showLoader()
        validationRepository.retrieveTransaction(transactionId).handleSubscription(onSuccess = ::onRetrieveTransaction,
            onError = ::onError
        )
    }

    override fun initWithTransactionId(transactionId: String) {
        this.transactionId = transactionId
        requestFingerprintPermissionIfAvailable()
    }

    private fun onRetrieveTransaction(transaction: SecurPassTransaction) {
        view.hideLoader()
        applyTransaction(transaction)
        // Only onNext is supplied, and each emitted state goes to handleState.
        validationUseCase.startTransaction(transaction).handleSubscription(onNext = ::handleState
        )
    }

    private fun applyTransaction(transaction: SecurPassTransaction) {
        // A null descriptionJson yields a null icgTransaction, which originOfTransaction still
        // receives.
        val icgTransaction = transaction.descriptionJson?.let {
            IcgAuthenticationTransaction.importFromJson(it)
        }
        origin = originOfTransaction(icgTransaction)
        // Fixed to INBAND whatever the transaction holds.
        type = SecurPassCustomTags.Type.INBAND
    }

    private fun onError(throwable: Throwable) {
        Timber.e(throwable, "Error while retrieving transaction".addLogPrefix())
        tagManager.sendErrorTag("securpass_application_Pageload_autre_erreur",
            SecurPassCustomTags.ErrorType.fromThrowable(throwable)
        )
        view.showGenericError(throwable)
        view.hideLoader()
    }

    private fun handleState(state: ValidateTransactionState) {
        // States other than VerifyPin and Success are ignored.
        when (state) {
            is ValidateTransactionState.VerifyPin ->
                handleVerifyPin(state)
            is ValidateTransactionState.Success ->
                view.onValidationSuccess()
            else -> {
            }
        }
    }

    private fun handleVerifyPin(state: ValidateTransactionState.VerifyPin) {
        verifyPinState = state.copy()
        // Sent on every VerifyPin emission, using functionality, origin and type as
        // applyTransaction left them.
        tagManager.sendTag("securpass_application_Pageload_operationaconfirmer",
            functionality,
            origin,
            type
        )
        view.showIdentityCheck()
    }

    override fun onConfirm() {
        // The PIN screen opens first, and the biometric prompt follows only when isBiometryOn is
        // true. Both use the same keyringId.
        view.showPinValidation(verifyPinState.isBiometryOn, verifyPinState.transaction.keyringId)

        if (verifyPinState.isBiometryOn) {
            showBiometricPrompt(verifyPinState.transaction.keyringId)
        }
    }

    /**
     * Only logs and sends a tag. Nothing on the view is called here.
     */
    override fun onBiometricAuthenticated() {
        Timber.i("Inband usage success (after biometric success)".addLogPrefix())
        tagManager.sendTag("securpass_application_Pageload_operationconfirmee")
    }
}
