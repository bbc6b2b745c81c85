package fr.lantabex.pulsar.login

import android.content.Intent
import android.net.Uri
import backend.ParametersArea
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
import java.net.URLEncoder

/**
 * The DSP2 jobs: a third party's link to the bank's authorization server opens the app, the customer signs in there
 * and the app hands the authorization back to the third party.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class Dsp2JobsTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun aCustomerAuthorisesAnAccountInformationProvider() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        val clientId = "AISP_AGGREGATOR"
        val redirectUri = "https://aggregator.example/callback"
        val state = "st-" + System.nanoTime()
        // The third party opens its link; the system resolves it through the app's manifest.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.10001.bank.example/api/oauth/v2/authorize" +
            "?client_id=$clientId&redirect_uri=${URLEncoder.encode(redirectUri, "UTF-8")}&login_hint=12345678" +
            "&state=$state")).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        assertEquals("fr.lantabex.pulsar.login.ui.tpp.aisp.LoginAispActivity",
            driver.app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        driver.app.startActivity(link)
        driver.settle()
        // The login knows the customer from the link: the password on the keypad.
        driver.steps("keys 123456")
        driver.settle()
        // The app hands the redirect back to the third party: its URI with the stand-in's code and the state.
        val back = driver.outside.last()
        assertEquals(Intent.ACTION_VIEW, back.action)
        val answer = back.data!!
        assertTrue(answer.toString(), answer.toString().startsWith(redirectUri))
        assertEquals(state, answer.getQueryParameter("state"))
        assertEquals(state, backend.area(SignInArea::class.java).thirdPartyAuthorization("12345678", clientId))
        // The third party exchanges the code for the customer's token.
        assertEquals("12345678", driver.exchange(clientId))
    }

    @Test
    fun aLinkOpensNoLoginWhileTheBankKeepsThirdPartiesOff() = withBackend { backend ->
        backend.area(ParametersArea::class.java).setParameter("UserAccess", "ThirdPartyProduct", "OFF")
        val driver = AppDriver(backend).launch()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.10001.bank.example/api/oauth/v2/authorize" +
            "?client_id=AISP_AGGREGATOR&redirect_uri=${URLEncoder.encode("https://aggregator.example/callback", "UTF-8")}" +
            "&login_hint=12345678&state=st")).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Each time the third party opens its link, the app closes it without a login (the first time too).
        repeat(2) {
            driver.app.startActivity(link)
            driver.settle()
            assertTrue(driver.screen(), driver.activity.javaClass.simpleName != "LoginActivity")
        }
    }
}
