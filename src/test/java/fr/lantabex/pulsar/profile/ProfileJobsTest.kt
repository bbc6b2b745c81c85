package fr.lantabex.pulsar.profile

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import backend.NotificationsArea
import backend.ProfileArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.thank.TaxNoticeThankFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The profile's jobs, from the launcher, signed in, through the More menu's profile card ("See my profile"). */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProfileJobsTest {

    @After
    fun stopApp() = stopKoin()

    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

    /** The switch labelled [text]. */
    private fun AppDriver.switch(text: String): CompoundButton =
        activity.window.decorView.descendants().filterIsInstance<CompoundButton>().first { it.text?.toString() == text }

    /** A document of the phone's user, to send on the bank's collect page. */
    private fun proof(name: String) = java.io.File.createTempFile(name, ".pdf").apply { writeText("%PDF-1.4\n%%EOF\n"); deleteOnExit() }

    private fun AppDriver.openProfile(): AppDriver = steps("tap More", "tap See my profile", "wait R0")

    /** Signs in [customer], whom the bank asks something after login (ProfileArea's seed): biometry refused, then
     *  the interstitial shows. */
    private fun AppDriver.signInTo(customer: String): AppDriver {
        signIn(customer, throughOnboarding = false)
        val biometry = activity.resources.getIdentifier("l", "id", activity.packageName)
        repeat(3) { settle(); if (activity.window.decorView.descendants().any { it.id == biometry && it.isShown }) steps("tap @id/l") }
        return this
    }

    /** Taps the view [id] of the top fragment (the screens of an interstitial stack up, each with its own button). */
    private fun AppDriver.tapTop(id: String): AppDriver {
        val viewId = activity.resources.getIdentifier(id, "id", activity.packageName)
        val top = { activity.window.decorView.descendants().last { it.id == viewId && it.isShown } }
        // The button is enabled once the tapped choice has shown (after the step's loader hides).
        repeat(50) { if (!top().isEnabled) { Thread.sleep(100); settle() } }
        top().performClick()
        settle()
        return this
    }

    @Test
    fun viewMyProfile() = withBackend { backend ->
        val profile = backend.area(ProfileArea::class.java)
        val driver = AppDriver(backend).launch().signIn("12345678").openProfile()

        // The secured mobile, the masked e-mail, the landline and the postal address of the stand-in's state.
        assertEquals("+33601020304", profile.media("12345678", ProfileArea.MOBILE, ProfileArea.PRIVATE).reference)
        assertTrue(driver.shows("+33 601020304"))
        assertTrue(driver.shows("a••••••••••n@example.org"))
        assertTrue(driver.shows("+33 320304050"))
        assertTrue(driver.shows("12 RUE NATIONALE\n59000 LILLE"))
    }

    @Test
    fun updateMyLandline() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").openProfile()

        driver.steps("tap P0", "type @id/phone_edit_text = 0298765432", "tap @id/validate", "wait R0")

        assertEquals("+33298765432", backend.area(ProfileArea::class.java)
            .media("12345678", ProfileArea.LANDLINE, ProfileArea.PRIVATE).reference)
        assertTrue(driver.shows("+33 298765432"))
    }

    @Test
    fun deleteMyLandline() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").openProfile()

        driver.steps("tap P0", "tap @id/delete", "tap C")

        assertEquals("DeleteLandLineSuccessActivity", driver.activity.javaClass.simpleName)
        assertNull(backend.area(ProfileArea::class.java).media("12345678", ProfileArea.LANDLINE, ProfileArea.PRIVATE))
    }

    @Test
    fun updateMyEmail() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").openProfile()

        driver.steps("tap O0", "type @id/email_input = alice.new@example.org", "tap @id/submit_button", "wait R0")

        assertEquals("alice.new@example.org", backend.area(ProfileArea::class.java)
            .media("12345678", ProfileArea.EMAIL, ProfileArea.PRIVATE).reference)
        assertTrue(driver.shows("a•••••••w@example.org"))
    }

    @Test
    fun receiveOffersByEmail() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").openProfile()

        driver.steps("tap S0", "tap R2", "wait D2", "tap @id/mention_switch")

        assertTrue(backend.area(ProfileArea::class.java).media("12345678", ProfileArea.EMAIL, ProfileArea.PRIVATE).contact)
        assertTrue(driver.activity.findViewById<CompoundButton>(R.id.mention_switch)!!.isChecked)
    }

    @Test
    fun readHowMyDataIsProtected() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").openProfile()

        driver.steps("tap S0", "wait R2", "tap @id/button")

        assertEquals(backend.baseUrl() + ProfileArea.DATA_PROTECTION_PAGE, driver.outside.last().dataString)
        assertTrue(driver.shows("P2") && driver.shows("Q2"))
    }

    @Test
    fun consentToThePaymentDataUse() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").openProfile()
        assertEquals("3", backend.area(ProfileArea::class.java).consent("12345678", "0001"))

        driver.steps("tap S0", "tap P2", "wait d", "tap d")

        assertEquals("1", backend.area(ProfileArea::class.java).consent("12345678", "0001"))
        assertTrue(driver.switch("d").isChecked)
    }

    @Test
    fun updateMyPostalAddress() = withBackend { backend ->
        val profile = backend.area(ProfileArea::class.java)
        // Chloé, whose mobile is not secured, changes the address by sending proofs on the bank's site.
        val driver = AppDriver(backend).launch().signIn(CHLOE).openProfile()

        driver.steps("tap R0", "wait w", "tap w", "tap B")

        val request = profile.addressRequests(CHLOE).single()
        assertEquals(profile.addresses(CHLOE).single().id(), request.addressId())
        val page = driver.activity.window.decorView.descendants().filterIsInstance<WebView>().single()
        assertTrue(shadowOf(page).lastLoadedUrl.startsWith(backend.baseUrl() + "/demandes/pieces?dossier=" + ProfileArea.ADDRESS_CHANGE))
    }

    @Test
    fun sendMyAddressProofsOnTheBanksPage() = withBackend { backend ->
        val profile = backend.area(ProfileArea::class.java)
        val driver = AppDriver(backend).launch().signIn(CHLOE).openProfile()
        driver.steps("tap R0", "wait w", "tap w", "tap B")
        val page = driver.activity.window.decorView.descendants().filterIsInstance<WebView>().single()
        assertTrue(java.net.URL(shadowOf(page).lastLoadedUrl).readText().contains("Vos justificatifs"))

        // The proof sent on the bank's page, the page hands back to the app.
        val request = profile.addressRequests(CHLOE).single()
        driver.steps("send ${proof("justificatif-domicile")}", "wait X0")
        assertTrue(request.folder.documents().values.all { it == "1" })

        // Back in the app, the address change's digital folder is found by its business act.
        assertTrue(driver.shows("W0"))
        assertTrue(backend.requests().contains("GET /bapi/digitalFolder/v1/digitalFolders/search/byBusinessAct"))
        assertTrue(backend.requests().contains("GET /bapi/digitalFolder/v1/digitalFolders/${backend.customer(CHLOE).bankCode}-${request.folder.id}/documentRequests"))
    }

    @Test
    fun certifyMyTaxResidencyInFrance() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signInTo(TAX_RESIDENCY)

        driver.steps("tap @id/p0", "tap @id/I", "tap x")

        assertEquals(true, backend.area(ProfileArea::class.java).taxResidency(TAX_RESIDENCY))
        assertTrue(driver.shows("Residency tax thank interstitial title"))
    }

    @Test
    fun confirmWhatTheBankKnowsOfMe() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signInTo(REVIEW)

        driver.steps("tap @id/N", "wait Cadres et professions intellectuelles supérieures", "tap @id/I")

        assertTrue(driver.shows("De 30 000 à 50 000 €") && driver.shows("5 PLACE DE LA LIBERTE\n59100 ROUBAIX France"))
        assertTrue(driver.shows("Profile kyc interstitial title confirm Marc"))
        assertNotNull(backend.area(ProfileArea::class.java).knowledge(REVIEW).acknowledged)
    }

    @Test
    fun addMyMissingEmailWhenAskedAtLogin() = withBackend { backend ->
        val profile = backend.area(ProfileArea::class.java)
        val driver = AppDriver(backend).launch().signInTo(NO_EMAIL)

        driver.steps("tap @id/email_mobile_primary_button", "type @id/email_input = sophie.laurent@example.org",
            "tap @id/submit_button", "wait Accounts")

        assertEquals("sophie.laurent@example.org", profile.media(NO_EMAIL, ProfileArea.EMAIL, ProfileArea.PRIVATE).reference)
        assertEquals("1", backend.area(NotificationsArea::class.java).interstitials(NO_EMAIL).single().acknowledgement)
    }

    @Test
    fun declareWhatIStudyWhenAskedAtLogin() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signInTo(STUDENT)

        driver.steps("tap @id/button", "tap Confirmation yes", "tap Université")
        driver.tapTop("action_button").steps("tap 2e année")
        driver.tapTop("action_button").steps("wait Personal information end submit")

        val student = backend.area(ProfileArea::class.java).student(STUDENT)!!
        assertEquals("02", student.path("schoolType").path("code").asText())
        assertEquals("2e année", student.path("schoolYear").path("label").asText())
    }

    @Test
    fun updateMyProfessionalSituation() = withBackend { backend ->
        // A customer asked whether they study says no: the bank asks for their professional situation instead.
        val driver = AppDriver(backend).launch().signInTo(STUDENT)
        driver.steps("tap @id/button", "tap Confirmation no", "tap w", "tap CDI")

        driver.tapTop("button").steps("tap Secteur privé")
        driver.tapTop("button").steps("tap Cadres et professions intellectuelles supérieures")
        driver.tapTop("button").steps("tap Ingénieurs")
        driver.tapTop("button").steps("wait n2")

        val situation = backend.area(ProfileArea::class.java).professionalSituation(STUDENT)!!
        assertEquals("CDI", situation.path("employementContract").path("code").asText())
        assertEquals("38", situation.path("professionalCategory").path("code").asText())
        assertEquals("38", backend.area(ProfileArea::class.java).knowledge(STUDENT).job[0])
    }

    @Test
    fun sendMyLepSupportingDocuments() = withBackend { backend ->
        val lep = backend.area(ProfileArea::class.java).leps(LEP).single()
        val driver = AppDriver(backend).launch().signInTo(LEP)

        driver.steps("tap @id/button")
        driver.tapTop("button")

        val page = driver.activity.window.decorView.descendants().filterIsInstance<WebView>().single()
        assertTrue(shadowOf(page).lastLoadedUrl.startsWith(backend.baseUrl() + "/demandes/pieces?dossier=LEPSC"))
        assertEquals(listOf("0"), lep.folder.documents().values.toList())
        // Back from the bank's page with the tax notice still awaited, the app closes the interstitial.
        driver.steps("back", "wait Accounts")
        assertTrue(backend.requests().contains("GET /bapi/digitalFolder/v1/digitalFolders/" + "${backend.customer(LEP).bankCode}-${lep.folder.id()}/documentRequests"))
    }

    @Test
    fun sendMyTaxNoticeWhenAskedAtLogin() = withBackend { backend ->
        val drc = backend.area(ProfileArea::class.java).drcFolder(TAX_NOTICE)
        val driver = AppDriver(backend).launch().signInTo(TAX_NOTICE)

        driver.tapTop("I")

        // The folder's check gives its business act: the app opens the bank's collect page of document request folders.
        val page = driver.activity.window.decorView.descendants().filterIsInstance<WebView>().single()
        assertTrue(shadowOf(page).lastLoadedUrl.startsWith(backend.baseUrl() + "/demandes/pieces?dossier=DRC"))
        assertTrue(backend.requests().contains("POST /bapi/digitalFolder/v1/drcFolders/digitalFolderCheck"))
        // The tax notice sent on the bank's page, the folder's requests say so back in the app: its thank screen
        // closes the interstitial, acknowledged.
        driver.steps("send ${proof("avis-imposition")}")
        assertTrue(drc.folder.documents().values.all { it == "1" })
        val thanks = { (driver.activity as FragmentActivity).supportFragmentManager.fragments.any { it is TaxNoticeThankFragment && it.isVisible } }
        repeat(10) { if (!thanks()) driver.settle() }
        assertTrue(thanks())
        driver.tapTop("d").steps("wait Accounts")

        assertEquals("1", backend.area(NotificationsArea::class.java).interstitials(TAX_NOTICE).single().acknowledgement)
    }

    @Test
    fun changeMySecuredMobileWithSecurPass() = withBackend { backend ->
        // Bruno's SecurPass is active on this phone (the app's SecurPass mock); his login asks for the SMS code, then
        // shows an interstitial.
        val driver = AppDriver(backend).launch()
        driver.steps("tap ${AppDriver.ADD_USER}", "tap Banque Locale Nord", "tap @id/c", "type @id/identifier_input = 23456789",
            "tap @id/identifier_submit_button", "keys 234567")
        driver.steps("code", "tap @id/secondary_button")

        driver.openProfile().steps("tap +33 605060708", "type @id/mobile_update_field = 0611223344", "tap @id/submit_button",
            "wait m0")

        // The secured phone changes once a SecurPass step-up validated the change.
        assertEquals("MobileUpdateSuccessActivity", driver.activity.javaClass.simpleName)
        assertEquals("+33611223344", backend.area(ProfileArea::class.java).media("23456789", ProfileArea.MOBILE, ProfileArea.PRIVATE).reference)
        assertEquals(2, backend.requests().count { it.startsWith("PUT /bapi/person/v3/persons/10001-23456789/media/") })
    }

    // Rules the jobs above rest on.

    @Test
    fun aSecuredCustomerIsToldHowToChangeTheAddress() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678").openProfile()

        driver.steps("tap R0")
        // The profile opens the explanation once its loading toaster has shown for a few seconds.
        repeat(4) { driver.settle() }

        assertEquals("AddressDefaultActivity", driver.activity.javaClass.simpleName)
        assertTrue(driver.screen(), driver.shows("Address default detail") &&
            driver.shows("Address default description") && driver.shows("Contacter mon agence"))
        assertTrue(backend.area(ProfileArea::class.java).addressRequests("12345678").isEmpty())
    }

    @Test
    fun anEmailConfirmedAtLoginIsRecordedAsChecked() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signInTo(CONFIRM_EMAIL)

        driver.steps("tap @id/email_mobile_tertiary_button", "wait Accounts")

        val email = backend.area(ProfileArea::class.java).media(CONFIRM_EMAIL, ProfileArea.EMAIL, ProfileArea.PRIVATE)
        assertEquals(java.time.LocalDate.now().toString(), email.checkDate)
    }

    private companion object {
        /** Chloé's mobile is not secured (ProfileArea's seed). */
        const val CHLOE = "34567890"
        /** The customers whom the bank asks after login (ProfileArea's seed): tax residency, knowledge review, their
         *  missing e-mail, their studies, their LEP's proofs, their tax notice, their e-mail's confirmation. */
        const val TAX_RESIDENCY = "13572468"
        const val REVIEW = "24681357"
        const val NO_EMAIL = "35792468"
        const val STUDENT = "46813579"
        const val LEP = "57924681"
        const val TAX_NOTICE = "68135792"
        const val CONFIRM_EMAIL = "79246813"
    }
}
