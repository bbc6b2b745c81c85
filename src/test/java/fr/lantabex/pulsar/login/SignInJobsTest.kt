package fr.lantabex.pulsar.login

import backend.SignInArea
import backend.UserArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

    /** The login screens up to the password typed on the keypad. */
    private fun AppDriver.typeCredentials(identifier: String, password: String) = steps(
        "tap ${AppDriver.ADD_USER}",
        "tap Banque Locale Nord",
        "tap @id/c",
        "type @id/identifier_input = $identifier",
        "tap @id/identifier_submit_button",
        "keys $password",
    )

    @Test
    fun aCustomerSignsInWithIdentifierAndPasswordAndSeesTheAccounts() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
        assertEquals("SynthesisActivity", driver.activity.javaClass.simpleName)
        assertNotNull(backend.area(UserArea::class.java).lastConnection("12345678"))
        println("Main screen: " + driver.screen())
    }

    @Test
    fun theIdentifierIsHiddenAsItIsTyped() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        driver.steps(
            "tap ${AppDriver.ADD_USER}",
            "tap Banque Locale Nord",
            "tap @id/c",
            "type @id/identifier_input = 12345678",
        )
        // The app's resources ask for a masked identifier: the field shows dots, not the digits.
        val field = driver.activity.findViewById<android.widget.EditText>(
            driver.app.resources.getIdentifier("identifier_input", "id", driver.app.packageName))
        assertTrue(driver.screen(), field?.transformationMethod is android.text.method.PasswordTransformationMethod)
    }

    @Test
    fun theSmsStepRefusesAWrongCodeThenTakesTheRightOne() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        driver.typeCredentials("23456789", "234567")
        val code = backend.area(SignInArea::class.java).smsCode("23456789")
        assertNotNull("no SMS code was sent", code)
        val wrong = ((code!!.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        driver.steps("type $wrong")
        assertEquals("LoginActivity", driver.activity.javaClass.simpleName)
        assertTrue(backend.customerSessions().none { it.customer.id == "23456789" })
        driver.steps("type $code")
        // Signed in: the onboarding of a first login follows.
        assertEquals("OnBoardingActivity", driver.activity.javaClass.simpleName)
        assertTrue(backend.customerSessions().any { it.customer.id == "23456789" })
    }

    @Test
    fun aWrongPasswordStaysOnTheLoginWithTheAppsMessage() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        driver.typeCredentials("12345678", "999999")
        assertEquals("LoginActivity", driver.activity.javaClass.simpleName)
        assertTrue(backend.area(UserArea::class.java).lastConnection("12345678") == null)
        // The popup's title takes no argument.
        assertTrue(driver.screen(), driver.texts().contains("Login password error title"))
    }

    @Test
    fun logoutRevokesTheTokenAndTheLoginHomeShowsTheSavedUser() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
        val tokens = backend.customerSessions().filter { it.customer.id == "12345678" }.map { it.token }
        driver.steps("tap More", "tap Log out", "tap X0")
        assertEquals("HomeActivity", driver.activity.javaClass.simpleName)
        assertTrue(tokens.any { it in backend.area(SignInArea::class.java).revokedTokens() })
        // The login session ends (other servers' tokens, as sdkblue's, live on until they expire).
        assertTrue(backend.customerSessions().count { it.customer.id == "12345678" } < tokens.size)
        assertTrue(driver.screen(), driver.shows("Alice Martin"))
    }

}
