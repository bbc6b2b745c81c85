package fr.lantabex.pulsar.app

import android.content.pm.PackageManager
import android.content.ContentProvider
import android.app.Application
import backend.LocalBackend
import java.security.Security
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The app starts the way a user starts it: Robolectric creates PulsarApp (the manifest's application), the
 * launcher activity opens and goes through its steps against the backend stand-in, and the login home screen
 * (NavigationKey.LOGIN_HOME) comes up. Its visible texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class, shadows = [PdfRendererShadow::class, PdfRendererShadow.PageShadow::class])
@LooperMode(LooperMode.Mode.PAUSED)
class AppStartTest {

    companion object {
        private const val LOGIN_HOME = "fr.lantabex.pulsar.login.ui.home.main.HomeActivity"
        private const val DIGITAL_PARAMETERS =
            "POST /bapi/digitalParameter/v1/digitalParameters/technicalViewRestitution"

        private lateinit var backend: LocalBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = LocalBackend.start(LocalBackend.DEFAULT_PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    /** The phone's hardware key store (Wero's keys), which the JVM host lacks. */
    private val keyStore = DeviceKeyStore()

    @Before
    fun installKeyStore() {
        Security.addProvider(keyStore)
    }

    /** PulsarApp started Koin: stop it so that the next test class starts from nothing; a fingerprint the steps enrolled goes. */
    @After
    fun stopApp() {
        Security.removeProvider(keyStore.name)
        stopKoin()
        AppDriver.removeFingerprint()
        PhoneNetwork.remove()
    }

    @Test
    fun theAppStartsFromItsLauncherAndReachesTheLoginHomeScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is PulsarApp)
        val driver = AppDriver(backend).launch()
        assertEquals(backend.requests().toString(), LOGIN_HOME, driver.activity.javaClass.name)
        assertTrue(backend.requests().toString(), DIGITAL_PARAMETERS in backend.requests())
        println("Login home screen: " + driver.texts().joinToString(" | "))
        assertTrue("the login home screen shows no text", driver.texts().isNotEmpty())
        // README's start command: -Dpulsar.steps=FILE does the user steps of that file from here; without it, README's
        // example file, which signs the first seeded customer in and opens the accounts tab.
        val steps = AppDriver.stepsFile()
        if (steps != null) {
            driver.runFile(steps)
        } else {
            driver.steps(*javaClass.getResource("/steps/sign-in.txt")!!.readText().lines().toTypedArray())
            assertEquals(driver.screen(), "SynthesisActivity", driver.activity.javaClass.simpleName)
        }
    }

    /** README's fingerprint example, as the start command runs it (the phone's key store installed): it ends on the accounts. */
    @Test
    fun aFingerprintLoginFromTheStartLandsOnTheAccounts() {
        if (AppDriver.stepsFile() != null) return // the start command runs only its own steps file
        val driver = AppDriver(backend).launch()
        driver.steps(*javaClass.getResource("/steps/fingerprint-login.txt")!!.readText().lines().toTypedArray())
        assertEquals(driver.screen(), "SynthesisActivity", driver.activity.javaClass.simpleName)
    }
}

/** The host's part that Robolectric leaves out: the process starts the manifest's content providers (Firebase, Airship, ...). */
@Suppress("UNCHECKED_CAST")
internal fun startProviders(app: Application) {
    val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
    providers.sortedByDescending { it.initOrder }.forEach {
        Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
    }
}
