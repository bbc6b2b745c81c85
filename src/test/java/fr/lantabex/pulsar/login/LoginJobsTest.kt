package fr.lantabex.pulsar.login

import androidx.compose.ui.semantics.getOrNull
import backend.AssistanceArea
import backend.ForgottenCredentialsArea
import backend.MaintenanceArea
import backend.NotMyNumberArea
import backend.ProtectedUsersArea
import backend.WebPagesArea
import backend.ParametersArea
import backend.SignInArea
import backend.UserArea
import fr.lantabex.pulsar.app.AppDriver
import fr.lantabex.pulsar.app.PulsarApp
import fr.lantabex.pulsar.app.withBackend
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.getGeneralConfiguration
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

/** The login jobs other than the sign-in's own, from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginJobsTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    /** The login screens of a new user of this device, up to the password typed on the keypad. */
    private fun AppDriver.typeCredentials(identifier: String, password: String) = steps(
        "tap ${AppDriver.ADD_USER}",
        "tap Banque Locale Nord",
        "tap @id/c",
        "type @id/identifier_input = $identifier",
        "tap @id/identifier_check_box",
        "tap @id/identifier_submit_button",
        "keys $password",
    )

    /** Types into the Compose text field whose label shows that text (the driver finds fields by a label before them). */
    private fun AppDriver.typeInField(label: String, text: String): AppDriver {
        fun views(v: android.view.View): List<android.view.View> =
            listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(n: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> =
            listOf(n) + n.children.flatMap { nodes(it) }
        fun labelled(n: androidx.compose.ui.semantics.SemanticsNode) = nodes(n).any { c ->
            c.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { it.text == label } == true
        }
        val field = views(activity.window.decorView).filterIsInstance<androidx.compose.ui.node.RootForTest>()
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.SetText) != null && labelled(it) }
            ?: error("no field labelled $label: ${screen()}")
        field.config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
        settle()
        return this
    }

    /** Signed in: the onboarding of a first login closed, the accounts tab shows. */
    /** A first login's onboarding suggests biometry first: "not now" (its second button). */
    private fun AppDriver.refuseBiometry(): AppDriver {
        val fragments = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
        if (fragments.any { it.isVisible && it.javaClass.simpleName == "OnBoardingBiometryFragment" }) step("tap @id/l")
        return this
    }

    private fun AppDriver.closeOnboarding(): AppDriver {
        repeat(3) { if (activity.javaClass.simpleName == "OnBoardingActivity") refuseBiometry().run { if (activity.javaClass.simpleName == "OnBoardingActivity") step("back") } }
        assertEquals("SynthesisActivity", activity.javaClass.simpleName)
        return this
    }

    @Test
    fun aCustomerConfirmsTheLoginWithTheCodeSentByEmail() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        driver.typeCredentials("34567890", "30571946")
        assertTrue(driver.screen(), driver.shows("M2"))
        assertNotNull("no e-mail code sent", backend.area(SignInArea::class.java).emailCode("34567890"))
        driver.steps("code").closeOnboarding()
        assertTrue(driver.shows("DURAND CHLOÉ"))
        assertNotNull(backend.area(UserArea::class.java).lastConnection("34567890"))
    }

    @Test
    fun theCardReaderStepShowsTheAppsMessageThatItIsNotActive() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        driver.typeCredentials("45678901", "41829307")
        // The stand-in asks for the card reader's code; the app's EMV feature is off in its own configuration.
        assertTrue(driver.screen(), driver.shows("Login emv title") && driver.shows("C0") && driver.shows("D0"))
        assertNotNull(backend.area(SignInArea::class.java).cardReaderCode("45678901"))
        assertTrue(backend.customerSessions().none { it.customer.id == "45678901" })
    }

    @Test
    fun aCustomerWithTwoProfilesChoosesTheProfessionalOne() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        driver.steps(
            "tap ${AppDriver.ADD_USER}",
            "tap Banque Locale Nord",
            "tap @id/c",
            "type @id/identifier_input = 56789012",
            "tap @id/identifier_submit_button",
        )
        assertTrue(driver.screen(), driver.shows("N1") && driver.shows("K1"))
        driver.steps("tap L1", "keys 52093817").closeOnboarding()
        assertEquals("pro", backend.area(SignInArea::class.java).lastProfile("56789012"))
    }

    @Test
    fun aCompanyUserIsSentToTheProApp() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        driver.typeCredentials("67890123", "63710492")
        assertTrue(driver.screen(), driver.shows("Login redirection pro title install"))
        assertEquals("ent", backend.area(SignInArea::class.java).lastProfile("67890123"))
        // The app signs out before it redirects.
        assertTrue(backend.customerSessions().none { it.customer.id == "67890123" })
        // The phone's app store (AppGallery: the app runs its HMS flavour on this host) opens the pro app's page.
        driver.steps("tap Login redirection pro button install")
        assertEquals(android.content.Intent.ACTION_VIEW, driver.outside.last().action)
        assertEquals("HomeActivity", driver.activity.javaClass.simpleName)
    }

    @Test
    fun notMyNumberShowsTheAdvisorLineOfTheBank() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        driver.typeCredentials("23456789", "234567")
        driver.steps("tap Login not my number")
        assertEquals("ContactAdvisorActivity", driver.activity.javaClass.simpleName)
        val line = backend.area(NotMyNumberArea::class.java).line("10001")
        assertTrue(driver.screen(), driver.shows(line.phone) && driver.shows(line.legalMention))
        assertEquals(1, backend.area(NotMyNumberArea::class.java).reads("10001"))
    }

    @Test
    fun theBlockingVersionDialogShowsOnceAgainAfterARotation() = withBackend { backend ->
        // The bank blocks the phone's Android version (API 35 is below 99): the start-up shows the blocking dialog.
        backend.area(ParametersArea::class.java).setParameter("General", "osMinVersionBlocked", "99")
        val driver = AppDriver(backend).launch()
        driver.activity.recreate()
        driver.settle()
        // The start-up runs again and shows its dialog with its actions; the one restored without them is gone.
        val dialogs = (driver.activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filter { it.javaClass.simpleName == "BlockVersionDialogFragment" }
        // The app's module configurations outlive a test (one JVM): the next tests' start is not blocked.
        getGeneralConfiguration().setTechnicalParam(GeneralParams.MIN_BLOCKED_OS, "")
        assertEquals(driver.screen(), 1, dialogs.size)
    }

    @Test
    fun aMaintenanceNoticeShowsBeforeTheLoginGoesOn() = withBackend { backend ->
        // Banque Locale Sud announces a maintenance to its customers (MaintenanceArea's seed): Paul sees it.
        val notice = backend.area(MaintenanceArea::class.java).messages().single { it.bank() == backend.customer(PAUL).bankCode }
        val driver = AppDriver(backend).launch()
        driver.steps(
            "tap ${AppDriver.ADD_USER}",
            "tap Banque Locale Sud",
            "tap @id/c",
            "type @id/identifier_input = $PAUL",
            "tap @id/identifier_submit_button",
        )
        assertTrue(driver.screen(), driver.shows(notice.title()) && driver.shows(notice.text()))
        // The notice read, the login goes on: the password, then the onboarding of a first login.
        driver.steps("tap @id/t1", "keys 19283746")
        assertEquals(driver.screen(), "OnBoardingActivity", driver.activity.javaClass.simpleName)
        assertTrue(backend.customerSessions().any { it.customer.id == PAUL })
    }

    @Test
    fun anExpiredPasswordIsRenewedAtLogin() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        driver.typeCredentials("89012345", "85203716")
        assertTrue(driver.screen(), driver.shows("G1") && driver.shows("F1"))
        driver.steps("tap H1", "keys 48291573", "keys 48291573")
        assertTrue(driver.screen(), driver.shows("Password renewal success"))
        driver.steps("tap Forgot password renewal confirm").closeOnboarding()
        val customer = backend.customer("89012345")
        assertEquals("48291573", customer.password)
        assertTrue(!customer.passwordToRenew)
    }

    @Test
    fun aCustomerChangesThePasswordFromTheSettings() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps("tap More", "tap Settings", "tap i0", "keys 123456", "keys 917350", "keys 917350")
        assertTrue(driver.screen(), driver.shows("Change password success message"))
        assertEquals("917350", backend.customer("12345678").password)
    }

    /** The web view that the top screen shows, with the URL it loaded. */
    private fun AppDriver.webViewUrl(): String? {
        fun views(v: android.view.View): List<android.view.View> =
            listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        return views(activity.window.decorView).filterIsInstance<android.webkit.WebView>().firstOrNull()
            ?.let { org.robolectric.Shadows.shadowOf(it).lastLoadedUrl }
    }

    @Test
    fun aProtectedUserIsSentToTheBanksPageForProtectedUsers() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        driver.typeCredentials("78901234", "74185029")
        driver.refuseBiometry()
        assertEquals("DpwForProtectedUsersWebviewActivity", driver.activity.javaClass.simpleName)
        val url = checkNotNull(driver.webViewUrl())
        assertTrue(url, url.startsWith(backend.baseUrl() + ProtectedUsersArea.PAGE + "?") && url.contains("terminal_id="))
        assertEquals("PP_ABO_PART", backend.area(ProtectedUsersArea::class.java).classification("78901234"))
        assertTrue(backend.requests().contains("GET /bapi/user/v2/users/currentUser/capacities"))
    }

    @Test
    fun theAssistanceScreenTurnsTheDebugModeOnForTwoDays() = withBackend { backend ->
        val driver = AppDriver(backend).launch()
        driver.steps("tap Help")
        assertTrue(driver.screen(), driver.shows("Assistance label protect account operations") &&
            driver.shows("Assistance label faq") && !driver.screen().contains("%"))
        // The FAQ and the security page open without a login, and back returns to Help.
        val pages = listOf("Assistance label faq" to "/faq",
            "Assistance label protect account operations" to AssistanceArea.SECURITY_PAGE)
        for ((entry, page) in pages) {
            driver.steps("tap $entry")
            val url = checkNotNull(driver.webViewUrl()) { driver.screen() }
            assertTrue(url, url.startsWith(backend.baseUrl() + page))
            driver.steps("back")
            assertEquals("AssistanceActivity", driver.activity.javaClass.simpleName)
        }
        driver.steps("tap @id/switch_view")
        val work = androidx.work.WorkManager.getInstance(driver.app).getWorkInfosForUniqueWork("mode_debug_worker").get()
        assertEquals(androidx.work.WorkInfo.State.ENQUEUED, work.single().state)
        assertEquals(java.util.concurrent.TimeUnit.HOURS.toMillis(48), work.single().initialDelayMillis)
        assertTrue(driver.activity.findViewById<android.widget.CompoundButton>(
            driver.app.resources.getIdentifier("switch_view", "id", driver.app.packageName))!!.isChecked)
    }

    @Test
    fun theLegalInformationOpensTheBanksLegalNotice() = withBackend { backend ->
        val driver = AppDriver(backend).launch().signIn("12345678")
        driver.steps("tap More", "tap Settings", "tap Z")
        val url = checkNotNull(driver.webViewUrl()) { driver.screen() }
        assertTrue(url, url.startsWith(backend.baseUrl() + "/pages/mentions-legales"))
        assertNotNull(backend.area(WebPagesArea::class.java).page("/pages/mentions-legales"))
    }

    private companion object {
        /** A customer of Banque Locale Sud, which announces a maintenance before login (MaintenanceArea's seed). */
        const val PAUL = "91827364"
    }
}
