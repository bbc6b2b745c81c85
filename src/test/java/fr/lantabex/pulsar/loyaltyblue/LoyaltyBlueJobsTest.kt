package fr.lantabex.pulsar.loyaltyblue

import backend.BrandArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import fr.lantabex.pulsar.sdkblue.webViewPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The loyalty programmes of the More menu: partner pages opened with a re-routing token outside the group. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoyaltyBlueJobsTest {

    @After
    fun stopApp() = stopKoin()

    private fun openProgramme(row: Int, partner: String, path: String) = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap Loyalty programme #$row")

        val jeton = backend.area(BrandArea::class.java).jetons().single()
        assertEquals(BrandArea.Jeton(jeton.value, "12345678", "horsgroupe", partner), jeton)
        // The partner's page, posted the token as its user data.
        assertEquals(backend.baseUrl() + path to "userdata=" + jeton.value, driver.webViewPage())
    }

    @Test
    fun openThePlaneteParrainageReferralProgramme() = openProgramme(1, "PLANETE_PARTENAIRE", "/marque/parrainage")

    @Test
    fun openTheVerypopLoyaltyProgramme() = openProgramme(2, "VERYPOP", "/marque/verypop")
}
