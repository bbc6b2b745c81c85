package fr.lantabex.pulsar.transfer.wero

import backend.LocalBackend
import backend.WeroArea
import android.widget.CompoundButton
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.DeviceKeyStore
import fr.lantabex.pulsar.app.PdfRendererShadow
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

        // Closed, the Wero entry now finds the membership active on this device's wallet: no enrolment opens, the
        // money sending does.
        driver.steps("tap @id/m0", "tap Transfer hub wero title")
        assertEquals("WeroContactsActivity", driver.activity.javaClass.simpleName)
    }

    @Test
    fun sendMoneyWithWeroToANewContactsPhoneNumber() = withBackend { backend ->
        val wero = backend.area(WeroArea::class.java)
        // Bruno is a Wero user (active, his account receiving by his phone number); Chloé is not.
        val bruno = checkNotNull(backend.customer("23456789")).phone.drop(1)
        val chloe = checkNotNull(backend.customer("34567890")).phone.drop(1)
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap Transfers",
            "tap Transfer hub wero title", "tap o5", "tap @id/check_box", "tap @id/button",
            "wait Wero activation success", "tap @id/m0", "tap Transfer hub wero title")
        assertEquals("WeroContactsActivity", driver.activity.javaClass.simpleName)

        // A new contact by phone number (France's +33 before it): the Wero service, reached with a token given for
        // the wallet's signed JWT, knows no user of Chloé's number, and the app says so.
        driver.steps("tap w5", "tap c6", "type @id/phoneField = $chloe", "tap @id/b0",
            "wait Transfer wero new contact missing title")
        assertTrue(wero.proxyLookups("12345678").isEmpty())

        // Bruno's number is a Wero user's: his name is asked of the service, the contact taken, back to the hub.
        driver.steps("tap Transfer wero new contact missing button", "type @id/phoneField = $bruno", "tap @id/b0",
            "wait Transfer hub wero title")
        assertEquals(listOf(WeroArea.proxyHash("+33$bruno")), wero.proxyLookups("12345678"))
        assertEquals("TransferMainActivity", driver.activity.javaClass.simpleName)
    }

    @Test
    fun showMyNameToPayersOnAWeroAccount() = withBackend { backend ->
        val wero = backend.area(WeroArea::class.java)
        val driver = activeFromTheSettings(backend)
        // Her account, enrolled to send and receive, hides her name from payers (as the bank has it).
        val account = wero.enrolledAccounts("12345678").single()
        assertTrue(account.nameHidden())

        driver.steps("tap ${account.accountId()}")
        assertEquals("WeroAccountDetailActivity", driver.activity.javaClass.simpleName)
        val hideName = checkNotNull(driver.activity.findViewById<CompoundButton>(R.id.j1))
        assertTrue(hideName.isChecked)
        driver.steps("tap @id/j1")

        // The bank changed that account alone: her name is shown to payers; the switch stays as the bank answered.
        val changed = wero.enrolledAccounts("12345678").single()
        assertFalse(changed.nameHidden())
        assertEquals("3", changed.enrollmentType())
        assertFalse(hideName.isChecked)
    }

    @Test
    fun deactivateWeroFromTheSettings() = withBackend { backend ->
        val wero = backend.area(WeroArea::class.java)
        val account = wero.enrolledAccounts("12345678").single().accountId
        val driver = activeFromTheSettings(backend)
        val membershipId = checkNotNull(wero.membership("12345678")).id()

        driver.steps("tap @id/L0", "tap Transfer wero deactivate", "wait Transfer wero deactivation success title")

        // The bank closed that membership: deactivated, no wallet, no account; the device dropped the account's keys.
        val membership = checkNotNull(wero.membership("12345678"))
        assertEquals(membershipId, membership.id())
        assertEquals("4", membership.status())
        assertTrue(membership.walletId().isEmpty())
        assertTrue(wero.enrolledAccounts("12345678").isEmpty())
        val keys = java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        assertFalse(keys.containsAlias("wero_payment$account"))
        assertFalse(keys.aliases().toList().any { it.startsWith("wero_wallet") })

        // Closed, the settings' Wero entry finds the membership deactivated and offers to enrol again.
        driver.steps("tap Transfer wero close", "tap t0")
        assertEquals("WeroInformationActivity", driver.activity.javaClass.simpleName)
    }

    @Test
    fun openTheAccountSelectionToAddAnAccount() = withBackend { backend ->
        val driver = activeFromTheSettings(backend).steps("tap @id/u")
        assertEquals("WeroAccountSelectionActivity", driver.activity.javaClass.simpleName)
    }

    /** Alice takes her passive membership to active from the settings' Wero entry, then opens it again: the
     *  membership, active on this device's wallet, opens the Wero settings. */
    private fun activeFromTheSettings(backend: LocalBackend): AppDriver {
        val driver = AppDriver(backend).launch().signIn("12345678").steps("tap More", "tap Settings", "tap t0",
            "tap o5", "tap @id/check_box", "tap @id/button", "wait Wero activation success", "tap @id/m0", "tap t0")
        assertEquals("WeroConfigurationActivity", driver.activity.javaClass.simpleName)
        return driver
    }
}
