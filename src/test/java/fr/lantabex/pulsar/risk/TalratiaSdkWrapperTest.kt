package fr.lantabex.pulsar.risk

import com.talratia.tas.TAS_OBJECT_REF
import fr.lantabex.pulsar.risk.datasource.repository.TalratiaSdkRepository
import fr.lantabex.pulsar.risk.datasource.repository.TalratiaSdkWrapper
import fr.lantabex.pulsar.risk.domain.model.Session
import fr.lantabex.pulsar.risk.domain.model.UserActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Runs the wrapper against the SDK code while the SDK is not initialized: every call answers -7. */
@RunWith(RobolectricTestRunner::class)
class TalratiaSdkWrapperTest {

    @Test
    fun `a call answered NOT_INITIALIZED fails with the call, its code and the previous calls`() {
        val wrapper = TalratiaSdkWrapper()
        val first = runCatching { wrapper.getVersion() }.exceptionOrNull()
        val second = runCatching { wrapper.createSession("ecr-id") }.exceptionOrNull()

        assertTrue(first!!.message!!.startsWith("Fail to call tas.TasGetCurrentVersion("))
        assertTrue(first.message!!.contains("Return code NOT_INITIALIZED (-7) not acceptable, expect [SUCCESS (0)]"))
        assertTrue(first.message!!.endsWith("Previous calls []"))
        // The failed version call is logged, so the next failure lists it.
        assertTrue(second!!.message!!.contains("tas.TasRaCreateSession("))
        assertTrue(second.message!!.contains("Previous calls [tas.TasGetCurrentVersion("))
    }

    @Test
    fun `the repository reports a NOT_INITIALIZED collect through onError, not by throwing`() {
        val repository = TalratiaSdkRepository(TalratiaSdkWrapper())
        val collect = repository.collectActivity(Session(TAS_OBJECT_REF()), UserActivity.LOGIN, null, 10_000)

        collect.test().assertError { it.message!!.contains("tas.TasRaNotifyUserActivity(") && it.message!!.contains("NOT_INITIALIZED (-7)") }
    }
}
