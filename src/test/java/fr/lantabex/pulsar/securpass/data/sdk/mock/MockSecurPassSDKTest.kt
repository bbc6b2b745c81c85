package fr.lantabex.pulsar.securpass.data.sdk.mock

import org.robolectric.RuntimeEnvironment
import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.datasource.error.SecurPassWrongSmsException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassBlockedException
import fr.lantabex.pulsar.securpass.domain.exceptions.WrongCurrentPinException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MockSecurPassSDKTest {

    private val testScheduler = TestScheduler()

    private val sdk = MockSecurPassSDK(
        object : SchedulerProvider {
            override val mainThreadScheduler: Scheduler = testScheduler
            override val computationScheduler: Scheduler = testScheduler
            override val ioScheduler: Scheduler = testScheduler
        },
        RuntimeEnvironment.getApplication()
    )

    private fun Completable.errorAfterDelay(): Throwable {
        var error: Throwable? = null
        val observer = test()
        testScheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        observer.assertError { error = it; true }
        return error!!
    }

    @Test
    fun rightPinCompletesAfterOneSecond() {
        val observer = sdk.validatePin("1212", "t").test()
        observer.assertNotComplete()
        testScheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        observer.assertComplete()
    }

    @Test
    fun wrongPinsCountDownThenBlock() {
        val first = sdk.validatePin("0000", "t").errorAfterDelay()
        assertEquals(2, (first as WrongCurrentPinException).remainingTest)
        val second = sdk.validatePin("0000", "t").errorAfterDelay()
        assertEquals(1, (second as WrongCurrentPinException).remainingTest)
        assertTrue(sdk.validatePin("0000", "t").errorAfterDelay() is SecurPassBlockedException)
    }

    @Test
    fun rightPinResetsTheAttempts() {
        sdk.validatePin("0000", "t").errorAfterDelay()
        sdk.validatePin("1212", "t").test()
        val afterReset = sdk.validatePin("0000", "t").errorAfterDelay()
        assertEquals(2, (afterReset as WrongCurrentPinException).remainingTest)
    }

    @Test
    fun serverErrorPin() {
        val error = sdk.validatePin("0666", "t").errorAfterDelay()
        assertEquals(500, (error as BAPIException).statusCode)
    }

    @Test
    fun onlyTheScriptedSmsCodeActivates() {
        val ok = sdk.validateOTP("111111", "t", "code", "link").test()
        testScheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        ok.assertComplete()
        assertTrue(sdk.validateOTP("222222", "t", "code", "link").errorAfterDelay() is SecurPassWrongSmsException)
    }

    @Test
    fun pendingTransactionsNeedTheMockUsageFlag() {
        sdk.retrievePendingTransactionsByKeyringId("k", "url").test().assertError(NotImplementedError::class.java)
    }

    @Test
    fun stateKeyringIsActive() {
        val keyring = sdk.retrieveAllKeyringsForState(false).blockingFirst()
        assertEquals("A_KEYRING_ID", keyring.id)
        assertEquals(false, keyring.isLocked)
    }
}
