package fr.lantabex.pulsar.securpass

import backend.SecurPassArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The rules that the SecurPass jobs rest on: the enrolment's card check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SecurPassRulesTest {
    @After fun stopApp() = stopKoin()

    @Test fun aWrongCardNumberSpendsAnAttemptAndEnrolsNothing() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps("tap More", "tap Settings", "tap n0", "wait A2", "tap @id/securpass_enrolment",
            "type @id/a0 = Mon mobile", "tap @id/Z", "wait ALICE MARTIN", "keys 99999999", "wait 2 essais restants")
        val securPass = backend.area(SecurPassArea::class.java).securPass("12345678")
        assertEquals(1, securPass.panErrors)
        assertNull(securPass.securPassId)
        assertEquals(SecurPassArea.NOT_ENROLLED, securPass.enrolment)
    }
}
