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

    /** Bruno may subscribe to card-less withdrawal (BrandArea's seed: eligible, not subscribed). */
    @Test
    fun subscribeAndCreateThePin() = withBackend { backend ->
        val brand = backend.area(BrandArea::class.java)
        val driver = AppDriver(backend).launch().signIn(BRUNO).steps("tap More", "tap Payment methods", "tap V6")

        // A confirmation that differs goes back to the PIN, to type again; nothing is sent.
        driver.steps("tap @id/continue_button", "tap Eula checkbox label", "tap @id/accept_button", "keys 1357",
            "keys 2468")
        assertEquals("SmartWithdrawalCreationPasswordActivity", driver.activity.javaClass.simpleName)
        assertEquals(null, brand.withdrawalPin("12345678"))
        driver.steps("keys 1357", "keys 1357", "tap @id/submit_button")

        assertEquals("SmartWithdrawalActivatedActivity", driver.activity.javaClass.simpleName)
        assertEquals("1357", brand.withdrawalPin(BRUNO))
        assertEquals("01", brand.withdrawalStatus(BRUNO))
    }

    /** Lucas sets his PIN before the bank's activation delay is over (BrandArea's seed). */
    @Test
    fun aPinSetBeforeTheActivationDelayShowsTheTimeLimit() = withBackend { backend ->
        val brand = backend.area(BrandArea::class.java)
        val driver = AppDriver(backend).launch().signIn(LUCAS).steps("tap More", "tap Payment methods", "tap V6",
            "tap @id/continue_button", "tap Eula checkbox label", "tap @id/accept_button", "keys 1357", "keys 1357",
            "tap @id/submit_button")

        assertEquals("SmartWithdrawalTimeLimitActivity", driver.activity.javaClass.simpleName)
        assertEquals(null, brand.withdrawalPin(LUCAS))
        assertEquals("02", brand.withdrawalStatus(LUCAS))
    }

    @Test
    fun createAWithdrawalCode() = withBackend { backend ->
        val brand = backend.area(BrandArea::class.java)
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap Payment methods", "tap V6",
            "tap @id/btn_primary", "type @id/withdrawal_amount = 80", "tap @id/change_account", "tap Compte courant",
            "tap @id/continue_button", "tap w")       // the dates' list: today (w)

        driver.steps("tap @id/start_withdrawal", "tap @id/next", "tap Creation confirm")

        val code = brand.withdrawalCodes("12345678").single { it.amount == 80 }
        assertEquals("0001234567801", code.account)
        assertEquals("SmartWithdrawalTokenCreationSuccessActivity", driver.activity.javaClass.simpleName)
    }

    @Test
    fun anAmountWithCentsIsRefused() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap Payment methods", "tap V6",
            "tap @id/btn_primary", "type @id/withdrawal_amount = 85,50", "tap @id/change_account", "tap Compte courant",
            "tap @id/continue_button", "tap w", "tap @id/start_withdrawal")

        assertTrue(driver.shows("Amount incorrect title"))
        assertEquals("SmartWithdrawalTokenCreationActivity", driver.activity.javaClass.simpleName)
    }

    @Test
    fun readTheConditionsBeforeSubscribing() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn(BRUNO).steps("tap More", "tap Payment methods", "tap V6")
        assertEquals("SmartWithdrawalSubscriptionActivity", driver.activity.javaClass.simpleName)

        driver.steps("tap @id/continue_button")

        assertEquals("SmartWithdrawalEulaActivity", driver.activity.javaClass.simpleName)
    }

    @Test
    fun aCustomerNotEligibleIsShownTheContact() = withBackend { backend ->
        // Chloé is not eligible (BrandArea's seed: status 03).
        val driver = AppDriver(backend).launch().signIn(CHLOE).steps("tap More", "tap Payment methods", "tap V6")

        assertEquals("SmartWithdrawalContactActivity", driver.activity.javaClass.simpleName)
    }

    private companion object {
        const val BRUNO = "23456789"
        const val CHLOE = "34567890"
        const val LUCAS = "81726354"
    }
}
