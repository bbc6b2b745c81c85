package fr.lantabex.pulsar.sponsorship

import android.content.Intent
import backend.SponsorshipArea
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The sponsorship job and its eligibility rule, from the launcher, signed in, through the More menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SponsorshipJobsTest {

    @After fun stopApp() = stopKoin()

    @Test fun referAFriend() = withBackend { backend ->
        val sponsorship = backend.area(SponsorshipArea::class.java)
        val offer = sponsorship.offer("12345678")
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap Sponsorship")
        assertTrue(driver.shows("Recevez jusqu'à ${offer.sponsorReward().toInt()} €"))
        assertTrue(driver.shows("Votre filleul reçoit ${offer.sponsoredReward().toInt()} €"))
        driver.steps("tap Envoyer mon code")
        val code = sponsorship.sponsorship("12345678").code()
        @Suppress("DEPRECATION")
        val shared = driver.outside.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.contains("code $code sur ${backend.baseUrl()}/parrainage/$code"))
        assertEquals(offer.id(), sponsorship.sponsorship("12345678").offerId())
    }

    @Test fun theOfferIsNotCoveredByTheLoaderAfterARotationOnceTheCodeIsSent() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
            .steps("tap More", "tap Sponsorship", "tap Envoyer mon code")
        driver.activity.recreate()
        driver.settle()
        val loader = driver.activity.findViewById<android.view.View>(fr.lantabex.pulsar.sponsorship.R.id.loading_bar)!!
        assertFalse(driver.screen(), loader.isShown)
    }

    @Test fun aCustomerWithoutOfferIsToldSo() = withBackend { backend ->
        // Bruno has no sponsorship offer (SponsorshipArea's seed).
        val driver = AppDriver(backend).launch().signIn("23456789").steps("tap More", "tap Sponsorship")
        assertTrue(driver.shows("Parrainage indisponible"))
        assertFalse(driver.shows("Envoyer mon code"))
    }
}
