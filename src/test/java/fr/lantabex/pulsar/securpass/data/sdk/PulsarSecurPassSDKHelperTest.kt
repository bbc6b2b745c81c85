package fr.lantabex.pulsar.securpass.data.sdk

import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassOperationCancelled
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassOperationError
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassOperationType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import morpho.ccmid.android.sdk.service.async.CCMIDUIActions
import morpho.ccmid.api.error.exceptions.CcmidException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PulsarSecurPassSDKHelperTest {

    private val type = SecurPassOperationType.RETRIEVE_KEYRINGS

    private fun single(action: (CCMIDUIActions) -> Unit): Single<Int> = Single.create { emitter ->
        action(createSingleCallback(singleEmitter = emitter, operationType = type, onSuccess = { value: String -> value.length }))
    }

    @Test
    fun successResultGoesThroughOnSuccess() {
        single { it.onSuccess("four") }.test().assertValue(4)
    }

    @Test
    fun nullResultFailsWithAnOperationError() {
        single { it.onSuccess(null) }.test().assertError { it is SecurPassOperationError && it.operationType == type }
    }

    @Test
    fun cancelReachesTheErrorMappingAsCancelledError() {
        Single.create<Int> { emitter ->
            createSingleCallback(singleEmitter = emitter, operationType = type, onSuccess = { value: String -> value.length }, transformError = { it })
                .onCancelled()
        }.test().assertError(SecurPassOperationCancelled(type))
    }

    @Test
    fun cancelWithTheDefaultMappingStaysACancellation() {
        single { it.onCancelled() }.test().assertError(SecurPassOperationCancelled(type))
    }

    @Test
    fun sdkErrorIsMappedToAnOperationErrorWithItsDetails() {
        var error: Throwable? = null
        single { it.onError(CcmidException("boom")) }.test().assertError { error = it; true }
        assertEquals(SecurPassOperationError(type, "boom"), error)
    }

    @Test
    fun completableRunsOnSuccessBeforeCompleting() {
        val calls = mutableListOf<String>()
        Completable.create { emitter ->
            createCompletableCallback(completableEmitter = emitter, operationType = type, onSuccess = { calls += "success" })
                .onSuccess(Any())
        }.doOnComplete { calls += "complete" }.test().assertComplete()
        assertEquals(listOf("success", "complete"), calls)
    }

    @Test
    fun unknownThrowableBecomesUnknownError() {
        val error = IllegalStateException("x").toOperationError(type)
        assertTrue(error.description.endsWith("Unknown error"))
    }
}
