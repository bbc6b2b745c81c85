package fr.lantabex.pulsar.login

import backend.BusinessConsentsArea
import backend.CardsArea
import backend.LocalBackend
import backend.ForgottenCredentialsArea
import backend.QuickBalanceArea
import backend.SignInArea
import backend.TransfersArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import java.math.BigDecimal
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** More login jobs from the launcher (settings entries and the login home), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginMoreJobsTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aProfessionalCustomerWithdrawsTheDataSharedWithAPartnerApp() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        // Emma has a personal and a professional profile: the professional one sees the partner apps.
        driver.steps(
            "tap ${AppDriver.ADD_USER}",
            "tap Banque Locale Nord",
            "tap @id/c",
            "type @id/identifier_input = 56789012",
            "tap @id/identifier_submit_button",
            "tap L1",
            "keys 52093817",
        )
        while (driver.activity.javaClass.simpleName == "OnBoardingActivity") driver.step("back")
        driver.steps("tap More", "tap Settings", "tap h0", "tap H3")
        assertTrue(driver.screen(), driver.shows("Opérations de vos comptes professionnels"))
        driver.steps("tap Other apps and services delete consent", "tap Confirm")
        assertEquals("OtherAppsAndServicesHomeActivity", driver.activity.javaClass.simpleName)
        assertEquals(BusinessConsentsArea.NO,
            backend.area(BusinessConsentsArea::class.java).consent("56789012", "MKPE_BPiPaidThatPro.ria_1.0", "7"))
        // Opened again, the partner's screen says there is no consent, with nothing left to withdraw.
        driver.steps("tap H3")
        assertTrue(driver.screen(), driver.shows("Other apps and services no consent") &&
            !driver.shows("Opérations de vos comptes professionnels") &&
            !driver.shows("Other apps and services delete consent"))
    }

    @Test
    fun aCustomerWhoForgotTheIdentifierGetsItBySms() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        // The identifier screen's "forgotten identifier" link, then the bank (chosen before), the secured phone and
        // the password on the screen's keypad (each screen's next state comes from a background action: wait for it).
        driver.steps(
            "tap ${AppDriver.ADD_USER}",
            "tap Banque Locale Nord",
            "tap @id/c",
            "tap @id/identifier_secondary_button",
            "tap Q",
            "wait z0",
            "tap z0",
            "type 0601020304",
            "tap Q",
            "wait k0",
            "tap 1", "tap 2", "tap 3", "tap 4", "tap 5", "tap 6",
            "tap Q",
            "wait s0",
        )
        assertTrue(driver.screen(), driver.shows("s0"))
        val sms = backend.area(ForgottenCredentialsArea::class.java).sent().single()
        assertEquals("0601020304", sms.phone())
        assertTrue(sms.text(), sms.text().contains("12345678"))
    }

    @Test
    fun aCustomerWhoForgotThePasswordGetsATemporaryOneBySms() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        // The password screen's "forgotten password" link: the birth date through the date picker's text field
        // (its format, mm/dd/yyyy here), the secured phone, then the end of a card number on the screen's keypad.
        val card = backend.area(CardsArea::class.java).cards("12345678").first().pan.takeLast(8)
        val birth = backend.area(ForgottenCredentialsArea::class.java).birthDate("12345678").split("-")
        driver.steps(
            "tap ${AppDriver.ADD_USER}",
            "tap Banque Locale Nord",
            "tap @id/c",
            "type @id/identifier_input = 12345678",
            "tap @id/identifier_submit_button",
            "tap @id/password_secondary_button",
            "tap Forgot password button",
            "wait w0",
            "tap w0",
            "tap Switch to text input mode",
            "type Date = ${birth[1]}/${birth[2]}/${birth[0]}",
            "tap OK",
            "tap z0",
            "type 0601020304",
            "tap Q",
            "wait E0",
            *card.map { "tap $it" }.toTypedArray(),
            "tap V",
            "wait J0",
        )
        assertTrue(driver.screen(), driver.shows("J0"))
        val sms = backend.area(ForgottenCredentialsArea::class.java).sent().single()
        assertEquals("0601020304", sms.phone())
        assertTrue(sms.text(), sms.text().endsWith(backend.customer("12345678").password))
        assertTrue(backend.customer("12345678").passwordToRenew)
    }

    @Test
    fun aCustomerConfirmsTheLoginWithSecurPass() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        // Inès confirms her logins with SecurPass: the app's authenticator (its mock on this host) validates the
        // request, and the app waits for the bank to see it validated before going on.
        driver.steps(
            "tap ${AppDriver.ADD_USER}",
            "tap Banque Locale Nord",
            "tap @id/c",
            "type @id/identifier_input = 90123456",
            "tap @id/identifier_submit_button",
            "keys 96042813",
        )
        assertEquals(driver.screen(), "OnBoardingActivity", driver.activity.javaClass.simpleName)
        assertTrue(backend.requests().contains("GET /dacsrest/WaitingCallbackHandler"))
        assertTrue(backend.customerSessions().any { it.customer.id == "90123456" })
    }

    @Test
    fun aCustomerWhoForgotThePasswordResetsItWithSecurPass() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        // Sarah's SecurPass is on this phone (the app's authenticator mock): the forgotten password offers it, and its
        // choice starts the reset login, whose SecurPass request she validates in the app with her code (1212); the
        // bank then sends her a temporary password that her next login asks to replace.
        driver.steps(
            "tap ${AppDriver.ADD_USER}",
            "tap Banque Locale Nord",
            "tap @id/c",
            "type @id/identifier_input = 93571468",
            "tap @id/identifier_submit_button",
            "tap @id/password_secondary_button",
            "tap H0",
            "tap @id/button_validate",
            "keys 1212",
            "wait Forgot password with securpass success message",
        )
        assertEquals(driver.screen(), "ForgotPasswordWithSecurPassActivity", driver.activity.javaClass.simpleName)
        val sms = backend.area(ForgottenCredentialsArea::class.java).sent().single()
        assertTrue(sms.text(), sms.text().endsWith(backend.customer("93571468").password))
        assertTrue(backend.customer("93571468").passwordToRenew)
    }

    /** The end of Alice's current account balance as the screens show it ("5 279,46" -> "279,46"). */
    private fun currentBalance(backend: LocalBackend) = backend.area(TransfersArea::class.java)
        .let { it.balance(it.account("12345678", "0001234567801")) }.remainder(BigDecimal(1000)).toPlainString().replace('.', ',')

    /** Signs Alice in and turns the quick balance on for her current account (settings > quick balance). */
    private fun AppDriver.enableQuickBalance() = signIn("12345678")
        .steps("tap More", "tap Settings", "tap u", "tap r", "wait Compte courant", "tap Compte courant", "tap V")

    @Test
    fun aCustomerChoosesTheAccountOfTheQuickBalance() = withBackend { backend ->
        // The switch asks the bank for an offline token (the app's offline client), then lists the eligible accounts.
        val driver = AppDriver(backend).launch().enableQuickBalance()
        assertEquals(driver.screen(), "QuickBalanceSettingsActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.screen(), driver.shows("Compte courant") && driver.shows(currentBalance(backend) + " EUR"))
        assertTrue(backend.area(SignInArea::class.java).refreshTokens("12345678").isNotEmpty())
    }

    @Test
    fun theSecondaryButtonLeavesTheAccountChoiceWithoutSavingIt() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
            .steps("tap More", "tap Settings", "tap u", "tap r", "wait Compte courant", "tap Compte courant", "tap P")
        assertEquals(driver.screen(), "QuickBalanceSettingsActivity", driver.activity.javaClass.simpleName)
        assertFalse(driver.screen(), driver.shows(currentBalance(backend) + " EUR"))
    }

    @Test
    fun theLoginHomeShowsTheQuickBalanceWithoutALogin() = withBackend { backend ->
        val driver = AppDriver(backend).launch().enableQuickBalance()
            .steps("back", "back", "tap More", "tap Log out", "tap X0", "wait Compte courant")
        // Signed out: the balance comes from the offline search, made with the offline token.
        assertEquals("HomeActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.screen(), driver.shows(currentBalance(backend) + " €") && driver.shows("-189,40 €"))
        assertEquals(listOf(QuickBalanceArea.Search("12345678", listOf("0001234567801"))),
            backend.area(QuickBalanceArea::class.java).searches())
    }

    @Test
    fun aTapOnTheQuickBalanceRowHidesTheBalances() = withBackend { backend ->
        val driver = AppDriver(backend).launch().enableQuickBalance()
            .steps("back", "back", "tap More", "tap Log out", "tap X0", "wait Compte courant", "tap h")
        // Hidden: the balances go and the row offers to show them again, without another search.
        assertFalse(driver.screen(), driver.shows(currentBalance(backend)))
        assertTrue(driver.screen(), "s" in driver.texts())
        assertEquals(1, backend.area(QuickBalanceArea::class.java).searches().size)
    }
}
