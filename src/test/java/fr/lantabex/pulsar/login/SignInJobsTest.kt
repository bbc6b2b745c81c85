package fr.lantabex.pulsar.login

import backend.SignInArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The sign-in jobs, from the launcher, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInJobsTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aCustomerSignsInWithIdentifierAndPasswordAndSeesTheAccounts() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
        assertEquals("SynthesisActivity", driver.activity.javaClass.simpleName)
        assertTrue(backend.requests().contains("PUT /bapi/user/v1/user/lastConnect"))
        println("Main screen: " + driver.screen())
    }
}
