package fr.lantabex.pulsar.app

import android.app.Activity
import android.content.pm.PackageManager
import android.content.ContentProvider
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.LocalBackend
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The app starts the way a user starts it: Robolectric creates PulsarApp (the manifest's application), the
 * launcher activity opens and goes through its steps against the backend stand-in, and the login home screen
 * (NavigationKey.LOGIN_HOME) comes up. Its visible texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PulsarApp::class)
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

    /** PulsarApp started Koin: stop it so that the next test class starts from nothing. */
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun theAppStartsFromItsLauncherAndReachesTheLoginHomeScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is PulsarApp)
        startProviders(app)
        // The device's ANDROID_ID (the app's terminal id), which the system sets and Robolectric leaves unset.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")

        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(launch, 0)?.activityInfo
        assertNotNull("no launcher activity in the manifest", launcher)
        launch.setClassName(app, launcher!!.name)

        val startUp = Robolectric.buildActivity(activityClass(launcher.name), launch).setup().get()
        val next = awaitNextActivity(startUp)
        assertEquals(LOGIN_HOME, next.component?.className)
        assertTrue(backend.requests().toString(), DIGITAL_PARAMETERS in backend.requests())

        val home = Robolectric.buildActivity(activityClass(LOGIN_HOME), next).setup().get()
        val texts = awaitTexts(home)
        println("Login home screen: " + texts.joinToString(" | "))
        assertTrue("the login home screen shows no text", texts.isNotEmpty())
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(name: String) = Class.forName(name) as Class<Activity>

    /** Runs the main looper while the start-up work (on background threads) goes on, until an activity is started. */
    private fun awaitNextActivity(activity: Activity): Intent {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("the start-up screen opened nothing; backend requests: ${backend.requests()}")
    }

    /** Runs the main looper while the home screen loads its content (on background threads), until its texts settle. */
    private fun awaitTexts(activity: Activity): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var texts = emptyList<String>()
        var settledSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < deadline) {
            // The clock moves on so that the screen lays out (its lists create their rows) as frames pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val shown = visibleTexts(activity.window.decorView)
            if (shown != texts) {
                texts = shown
                settledSince = System.currentTimeMillis()
            } else if (texts.isNotEmpty() && System.currentTimeMillis() - settledSince > 1_000) {
                break
            }
            Thread.sleep(50)
        }
        return texts
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        else -> emptyList()
    }
}

/** The host's part that Robolectric leaves out: the process starts the manifest's content providers (Firebase, Airship, ...). */
@Suppress("UNCHECKED_CAST")
internal fun startProviders(app: Application) {
    val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
    providers.sortedByDescending { it.initOrder }.forEach {
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
    }
}
