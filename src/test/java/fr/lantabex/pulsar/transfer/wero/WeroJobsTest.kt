package fr.lantabex.pulsar.transfer.wero

import backend.WeroArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.security.Security

/** The Wero (EPI) jobs from the launcher, signed in, through the Transfers tab's Wero entry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class, shadows = [PdfRendererShadow::class, PdfRendererShadow.PageShadow::class])
@LooperMode(LooperMode.Mode.PAUSED)
class WeroJobsTest {

    private val keyStore = DeviceKeyStore()

    @Before
    fun installKeyStore() { Security.addProvider(keyStore) }

    @After
    fun stopApp() {
        Security.removeProvider(keyStore.name)
        stopKoin()
    }

    @Test
    fun activateAPassiveWeroMembership() = withBackend { backend ->
        val wero = backend.area(WeroArea::class.java)
        // Alice's membership, taken over from Paylib, is passive on her current account (WeroArea's seed).
        val account = wero.enrolledAccounts("12345678").single().accountId
        val driver = AppDriver(backend).launch().signIn("12345678")
            .steps("tap Transfers", "tap Transfer hub wero title")
        assertEquals("WeroInformationActivity", driver.activity.javaClass.simpleName)

        // The information's continue leads to the terms, accepted, then to the activation.
        driver.steps("tap o5", "tap @id/check_box", "tap @id/button", "wait Wero activation success")

        // The device made a wallet key and a payment key for the account; the bank got both public keys (P-256
        // points) and activated the membership with a new wallet, the app keeping that wallet.
        val membership = checkNotNull(wero.membership("12345678"))
        assertEquals("1", membership.status())
        assertTrue(membership.walletId().isNotEmpty())
        assertNotNull(wero.walletKey("12345678"))
        val enrolled = wero.enrolledAccounts("12345678").single()
        assertEquals(account, enrolled.accountId())
        assertEquals("3", enrolled.enrollmentType())
        assertNotNull(enrolled.publicKey())
        assertTrue(java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            .containsAlias("wero_payment$account"))

        // Closed, the Wero entry now finds the membership active on this device's wallet: no enrolment opens.
        driver.steps("tap @id/m0", "tap Transfer hub wero title")
        assertEquals("TransferMainActivity", driver.activity.javaClass.simpleName)
    }
}
