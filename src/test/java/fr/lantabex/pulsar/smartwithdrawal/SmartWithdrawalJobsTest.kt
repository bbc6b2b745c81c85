package fr.lantabex.pulsar.smartwithdrawal

import backend.BrandArea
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

/** Card-less withdrawal, from the payment methods of the More menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SmartWithdrawalJobsTest {

    @After
    fun stopApp() = stopKoin()

    @Test
    fun viewAndCancelAnActiveWithdrawalCode() = withBackend { backend ->
        val code = backend.area(BrandArea::class.java).withdrawalCodes("12345678").single()
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap Payment methods", "tap V6")
        assertTrue(driver.shows(code.id))

        driver.steps("tap ${code.id}", "tap @id/button_cancel_smart_withdrawal", "tap Token detail cancel confirmation cancel")

        assertEquals("08", code.status)
        assertEquals("SmartWithdrawalHomeActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.shows("STATUS CANCELED"))
    }

    @Test
    fun readTheConditionsBeforeSubscribing() = withBackend { backend ->
        backend.area(BrandArea::class.java).setWithdrawalStatus("12345678", "02")
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap Payment methods", "tap V6")
        assertEquals("SmartWithdrawalSubscriptionActivity", driver.activity.javaClass.simpleName)

        driver.steps("tap @id/continue_button")

        assertEquals("SmartWithdrawalEulaActivity", driver.activity.javaClass.simpleName)
    }

    @Test
    fun aCustomerNotEligibleIsShownTheContact() = withBackend { backend ->
        backend.area(BrandArea::class.java).setWithdrawalStatus("12345678", "03")
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap Payment methods", "tap V6")

        assertEquals("SmartWithdrawalContactActivity", driver.activity.javaClass.simpleName)
    }
}
