package fr.lantabex.pulsar.promo

import backend.PromoArea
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

/** The promo jobs, from the launcher: the native ads of the accounts, the news after login, the news & tips feed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PromoJobsTest {

    @After fun stopApp() = stopKoin()

    @Test fun seeANativeAdOnTheAccountsAndOpenIt() = withBackend { backend ->
        val ad = backend.area(PromoArea::class.java).campaigns(ALICE, PromoArea.NATIVE_AD).first()
        val driver = AppDriver(backend).launch().signIn(ALICE).steps("wait ${ad.field("native_ad_title")}")
        assertTrue(driver.shows(ad.field("native_ad_description")))
        driver.steps("tap ${ad.field("native_ad_cta")}")
        assertEquals("TransferMainActivity", driver.activity.javaClass.simpleName)
    }

    @Test fun readWhatIsNewAtTheNextLogin() = withBackend { backend ->
        val news = backend.area(PromoArea::class.java).campaigns(ALICE, PromoArea.NEWS).first()
        // The first login shows the app's tutorial instead; the news waits for the next one.
        val driver = AppDriver(backend).launch().signIn(ALICE).steps("tap More", "tap Log out", "tap X0", "tap Log in",
            "keys ${backend.customer(ALICE).password}", "wait ${news.field("page_de_news_APP_title")}")
        assertTrue(driver.shows(news.field("page_de_news_APP_text")))
        driver.steps("tap ${news.field("page_de_news_APP_bouton_1")}")
        assertEquals("SettingsActivity", driver.activity.javaClass.simpleName)
    }

    @Test fun readTheNewsAndTips() = withBackend { backend ->
        val tips = backend.area(PromoArea::class.java).campaigns(ALICE, PromoArea.NEWS_AND_TIPS)
        // The synthesis's changelog tip (o5: its title) opens the feed; its card holds the tap.
        val driver = AppDriver(backend).launch().signIn(ALICE).steps("tap @id/a3", "wait ${tips[0].field("nouveaute_app_title")}")
        tips.forEach { assertTrue(driver.shows(it.field("nouveaute_app_description"))) }
    }

    private companion object {
        const val ALICE = "12345678"
    }
}
