/*
 * Adapts the CCMID SDK's CCMIDUIActions callbacks to RxJava emitters. A private adapter logs each
 * SDK event and sends successes to one lambda and failures to another. The public builders connect
 * those lambdas to a CompletableEmitter or a SingleEmitter. By default, failures pass through a
 * transform that leaves SecurPassOperationCancelled unchanged and turns any other throwable into a
 * SecurPassOperationError. A cancelled operation therefore reaches subscribers as an error, not as
 * completion.
 */
package fr.lantabex.pulsar.securpass.data.sdk

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassOperationCancelled
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassOperationError
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassOperationType
import fr.lantabex.pulsar.securpass.data.sdk.model.toSecurPassOperationError
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.SingleEmitter
import morpho.ccmid.android.sdk.service.async.CCMIDUIActions
import morpho.ccmid.api.error.exceptions.CcmidException
import timber.log.Timber

/**
 * onPreExecute only logs. The other three events each go to exactly one of the two lambdas, and
 * this adapter catches nothing they throw.
 */
private fun createActionCallback(
    successCallback: (Any?) -> Unit,
    cancelCallback: (Throwable) -> Unit,
    operationType: SecurPassOperationType
): CCMIDUIActions {
    return object : CCMIDUIActions {
        override fun onPreExecute() {
            Timber.d("CcmidTerminalService - $operationType pre-executed".addLogPrefix())
        }

        override fun onSuccess(result: Any?) {
            Timber.d("CcmidTerminalService - $operationType succeed".addLogPrefix())
            // The raw result is forwarded even when it is null, and the caller's lambda decides
            // what null means.
            successCallback(result)
        }

        override fun onCancelled() {
            Timber.d("CcmidTerminalService - $operationType cancelled".addLogPrefix())
            // Cancellation goes down the failure path as SecurPassOperationCancelled, so the
            // builders' default transforms pass it through instead of converting it.
            cancelCallback(SecurPassOperationCancelled(operationType))
        }

        override fun onError(error: CcmidException) {
            Timber.d("CcmidTerminalService - $operationType on-error".addLogPrefix())
            Timber.e(error)
            Timber.d(operationType.errorMessageFor())
            // The raw CcmidException is forwarded. The default transforms then map it to a
            // SecurPassOperationError through toOperationError.
            cancelCallback(error)
        }
    }
}

/**
 * onSuccess runs before onComplete, so its effects happen before subscribers see completion.
 */
fun createCompletableCallback(
    completableEmitter: CompletableEmitter,
    operationType: SecurPassOperationType,
    onSuccess: () -> Unit = { },
    transformError: ((Throwable) -> Throwable) = { error -> if (error is SecurPassOperationCancelled) error else error.toOperationError(operationType) }
): CCMIDUIActions = createActionCallback(
    { onSuccess(); completableEmitter.onComplete() },
    { completableEmitter.onError(transformError(it)) },
    operationType
)

/**
 * A null SDK result fails the Single with a generic SecurPassOperationError, because a Single
 * cannot emit null. onSuccess only ever sees a non-null value.
 */
@Suppress("UNCHECKED_CAST")
fun <R, T : Any> createSingleCallback(
    singleEmitter: SingleEmitter<T>,
    operationType: SecurPassOperationType,
    onSuccess: (R) -> T,
    transformError: ((Throwable) -> Throwable) = { error -> if (error is SecurPassOperationCancelled) error else error.toOperationError(operationType) }
): CCMIDUIActions = createActionCallback(
    { callbackValue -> if (callbackValue != null) singleEmitter.onSuccess(onSuccess(callbackValue as R)) else singleEmitter.onError(SecurPassOperationError(operationType, operationType.errorMessageFor())) },
    { singleEmitter.onError(transformError(it)) },
    operationType
)

/**
 * This shared text is logged on SDK errors and also becomes the message of the generic error a
 * Single raises on a null result.
 */
private fun SecurPassOperationType.errorMessageFor(): String = "CcmidTerminalService - $this error"

/**
 * The receiver is nullable. A CcmidException is mapped by its own conversion, while null, any
 * other Throwable, or a null result from that conversion falls back to a generic "Unknown error"
 * SecurPassOperationError.
 */
fun Throwable?.toOperationError(operationType: SecurPassOperationType): SecurPassOperationError =
    (this as? CcmidException)?.toSecurPassOperationError(operationType) ?: SecurPassOperationError(
        operationType,
        "CcmidTerminalService - $operationType - Unknown error"
    )
