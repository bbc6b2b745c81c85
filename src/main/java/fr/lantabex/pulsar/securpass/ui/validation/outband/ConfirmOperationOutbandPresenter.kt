/*
 * Drives the screen that presents out-of-band SecurPass transactions one at a time.
 * setTransactionId starts the flow. With an id it first fetches pending transactions into
 * outbandCache; with null it uses what the cache already holds. displayFirstTransaction takes one
 * entry from the cache, initialises it through validationUseCase and sends each
 * ValidateTransactionState to the view. currentTransaction is shared by all these steps, and
 * userInputState blocks repeat confirms while a cancel is running. After a result or a cancelled
 * transaction, displayNextOrFinish moves to the next cached entry or finishes the view.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.configuration.SecurPassBpceId
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.isPhoneFraudWarningEnabled
import fr.lantabex.pulsar.securpass.configuration.originOfTransaction
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.data.notification.SecurPassNotificationCreator
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransactionState
import fr.lantabex.pulsar.securpass.domain.SecurPassRetrievePendingTransactionsUseCase
import fr.lantabex.pulsar.securpass.domain.biometric.BiometricSecurPassManager
import fr.lantabex.pulsar.securpass.domain.usecase.validation.SecurPassValidationTransactionUseCase
import fr.lantabex.pulsar.securpass.domain.usecase.validation.ValidateTransactionState
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOperationState
import fr.lantabex.pulsar.securpass.ui.type.UserInputState
import fr.lantabex.pulsar.securpass.ui.validation.biometric.AbstractValidationBiometricPresenter
import fr.lantabex.pulsar.securpass.ui.validation.outband.cache.PulsarSecurPassOutbandCache
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata.IcgAuthenticationTransaction
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata.IcgGenericTransaction
import timber.log.Timber

class ConfirmOperationOutbandPresenter(
    scheduler: SchedulerProvider,
    private val configuration: PulsarConfiguration,
    private val retrievePendingTransactionUseCase: SecurPassRetrievePendingTransactionsUseCase,
    private val notificationCreator: SecurPassNotificationCreator,
    private val tagManager: TagManager,
    private val outbandCache: PulsarSecurPassOutbandCache,
    validationUseCase: SecurPassValidationTransactionUseCase,
    biometricManager: BiometricSecurPassManager
) : AbstractValidationBiometricPresenter<ConfirmOperationOutbandContract.View>(
    scheduler,
    tagManager,
    biometricManager,
    validationUseCase
), ConfirmOperationOutbandContract.Presenter {

    //region Properties
    private var currentTransaction: SecurPassTransaction? = null
    /**
     * DEFAULT accepts a confirm tap. confirmOperation switches it to VALIDATION_PROCESSING, and
     * further taps are ignored until denyTransaction or onCancelError set it back.
     */
    private var userInputState = UserInputState.DEFAULT
    //endregion

    //region Private methods
    private fun displayFirstTransaction() {
        Timber.d("DisplayFirstTransaction".addLogPrefix())
        // prepareDisplay clears subscriptions and requests the fingerprint permission before a new
        // transaction is initialised.
        prepareDisplay()
        // The previous currentTransaction is passed to the cache. On the very first display it is
        // still null.
        val transaction = findCachedTransaction(currentTransaction)
        if (transaction != null) {
            Timber.d("DisplayFirstTransaction ${transaction.id} retrieved".addLogPrefix())
            currentTransaction = transaction
            view.showLoader()
            validationUseCase.initialiseTransaction(transaction).handleSubscription(::handleValidationState
            )
        } else {
            // Reaching here means the cache gave nothing to show. This is tagged and shown as a
            // technical error rather than closing the view.
            showTechnicalError(IllegalStateException("La transaction ne devrait pas être null"))
        }
    }

    private fun findCachedTransaction(previousSecurPassTransaction: SecurPassTransaction?): SecurPassTransaction? {
        return outbandCache.removeAndGetFirst(previousSecurPassTransaction)
    }

    private fun displayInitialisedState(state: ValidateTransactionState.Initialised) {
        // A null descriptionJson leaves authenticationTransaction null, so the forgotten-password
        // branch below cannot match.
        val authenticationTransaction =
            state.transaction.descriptionJson?.let { IcgAuthenticationTransaction.importFromJson(it) }
        // Branch order matters. A forgotten-password transaction is cancelled without being shown.
        // The fraud alert is checked before the transaction state. Only a transaction in any state
        // other than CANCELLED or FINISHED reaches the context screen.
        if (authenticationTransaction is IcgGenericTransaction
            && authenticationTransaction.bpceId == SecurPassBpceId.FORGOTTEN_PASSWORD.id
        ) {
            cancelForgottenPasswordTransaction(state)
        } else if (configuration.isPhoneFraudWarningEnabled
            && originOfTransaction(authenticationTransaction) == SecurPassCustomTags.Origin.ADD_BENEFICIARY
        ) {
            // Display alert
            view.showFraudInfo(state.transaction)
        } else if (state.transaction.state == SecurPassTransactionState.CANCELLED
            || state.transaction.state == SecurPassTransactionState.FINISHED
        ) {
            // Transaction already denied or expired
            val state = when (state.transaction.state) {
                // FINISHED is reported as EXPIRED and CANCELLED as DENIED. For example, a
                // transaction already cancelled elsewhere ends as DENIED.
                SecurPassTransactionState.FINISHED -> SecurPassOperationState.EXPIRED
                else -> SecurPassOperationState.DENIED
            }
            view.onOperationCompleted(state)
        } else {
            view.showContextScreen(state.transaction)
        }
    }

    private fun cancelForgottenPasswordTransaction(state: ValidateTransactionState.Initialised) {
        // Success and failure both continue with displayNextOrFinish, so a failed cancel does not
        // stop the queue. Success is still logged at error level with a Throwable.
        validationUseCase.cancelTransaction(state.transaction.id).handleSubscription({
                displayNextOrFinish()
                Timber.e(
                    Throwable(
                        "Outband forgot password SecurPass transaction is cancelled".addLogPrefix()
                    )
                )
            },
            {
                displayNextOrFinish()
                Timber.e(it, "Error on outband forgot password SecurPass transaction".addLogPrefix())
            },
        )
    }

    /**
     * Display the problem to the user
     */
    private fun showTechnicalError(throwable: Throwable) {
        // The error tag is sent before the error is shown, on every technical failure path.
        tagManager.sendErrorTag("securpass_application_Pageload_autre_erreur",
            SecurPassCustomTags.ErrorType.TECHNICAL_ERROR
        )
        view.showGenericError(throwable)
    }

    private fun onCancelError(throwable: Throwable) {
        userInputState = UserInputState.DEFAULT
        // Retry does not repeat the cancel. It moves on through displayNextOrFinish.
        view.showSuccess()
        view.showGenericError(throwable, retryAction = { displayNextOrFinish() })
    }

    private fun denyTransaction() {
        // This is the success path of cancelTransaction. It releases the tap guard and reports
        // DENIED.
        userInputState = UserInputState.DEFAULT
        view.showSuccess()
        view.onOperationCompleted(SecurPassOperationState.DENIED)
    }

    private fun cancelTransaction(transaction: SecurPassTransaction) {
        // confirmOperation leads here, so confirming on this screen cancels the transaction
        // through validationUseCase and ends as DENIED.
        validationUseCase.cancelTransaction(transaction.id).handleSubscription({ denyTransaction() },
            ::onCancelError
        )
    }

    private fun handleValidationState(state: ValidateTransactionState) {
        // The loader shown by displayFirstTransaction is hidden for every state before the state
        // is dispatched.
        view.hideLoader()
        when (state) {
            is ValidateTransactionState.Initialised -> displayInitialisedState(state)
            is ValidateTransactionState.VerifyPin -> {
                // Show biometric prompt
                view.showPinValidation(state.isBiometryOn)
                // The PIN view is always shown. The biometric prompt is added only when biometry
                // is on, using the transaction's keyringId.
                if (state.isBiometryOn) {
                    showBiometricPrompt(state.transaction.keyringId)
                }
            }
            is ValidateTransactionState.Success -> view.onOperationCompleted(SecurPassOperationState.CONFIRMED)
            is ValidateTransactionState.Invalid -> view.onOperationCompleted(state.operationStep)
        }
    }

    private fun displayNextOrFinish() {
        // The notification is dismissed whether or not another transaction follows.
        notificationCreator.cancelNotification()
        // The cache is queried with currentTransaction. A non-null answer restarts
        // displayFirstTransaction, which queries the cache again itself.
        if (findCachedTransaction(currentTransaction) != null) { // Another transaction to display
            displayFirstTransaction()
        } else {
            // Close the activity if there is no other transaction
            view.finish()
        }
    }

    private fun prepareDisplay() {
        clearSubscriptions()
        requestFingerprintPermissionIfAvailable()
    }
    //endregion

    override fun getKeyringId(): String = currentTransaction?.keyringId.orEmpty()

    private fun retrieveAllTransactions(transactionId: String) {
        view.showLoader()
        Timber.i("retrieveAllTransactions $transactionId".addLogPrefix())
        retrievePendingTransactionUseCase.retrievePendingTransactionsIfEnabled(transactionId).handleSubscription({ transactions ->
                view.hideLoader {
                    outbandCache.addPendingTransactions(transactions)
                    displayFirstTransaction()
                }
            },
            {
                // On fetch failure nothing is added to the cache, and only the technical error is
                // shown.
                view.hideLoader()
                showTechnicalError(it)
            }
        )
    }

    //region Implement ConfirmOperationOutbandContract.Presenter

    override fun confirmOperation() {
        // Taps arriving while a cancel is processing fall through and do nothing.
        if (userInputState == UserInputState.DEFAULT) {
            notificationCreator.cancelNotification()
            currentTransaction?.let {
                view.showProcessingMessage()
                userInputState = UserInputState.VALIDATION_PROCESSING
                cancelTransaction(it)
            } ?: Timber.e("Transaction should not be null".addLogPrefix())
        }
    }

    /**
     * A non-null id fetches pending transactions before display. Null displays whatever
     * outbandCache already holds.
     */
    override fun setTransactionId(transactionId: String?) {
        if (transactionId != null) {
            retrieveAllTransactions(transactionId)
        } else {
            displayFirstTransaction()
        }
    }

    /**
     * Called once an operation result has been handled. It advances to the next cached transaction
     * or closes the view.
     */
    override fun onResultReceived() {
        displayNextOrFinish()
    }
    //endregion
}
