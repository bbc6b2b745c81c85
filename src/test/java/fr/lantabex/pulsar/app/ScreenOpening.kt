package fr.lantabex.pulsar.app

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import java.time.Duration
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The started app (PulsarApp as the test's application), with a logged-in user; no backend: server calls fail. */
fun startLoggedInApp(): PulsarConfiguration {
    val app = RuntimeEnvironment.getApplication()
    startProviders(app)
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    return GlobalContext.get().get<PulsarConfiguration>().also { it.userParameters.authenticated = true }
}

/** An intent that opens [screen] with the caller's [extras]. */
fun intentOf(screen: Class<*>, extras: Intent.() -> Unit = {}): Intent =
    Intent(RuntimeEnvironment.getApplication(), screen).apply(extras)

/** The intent the app builds for [key], with the caller's [extras]. */
fun intentFor(key: NavigationKey, extras: Bundle? = null): Intent =
    GlobalContext.get().get<PulsarConfiguration>()
        .prepareIntent(RuntimeEnvironment.getApplication(), key, NavigationParameters(bundle = extras))

/**
 * Opens each intent's screen (created, resumed, its first work run) and lists those that fail: an exception, or a
 * screen that finished itself or shows no content. The user is logged in again before each screen: without a backend,
 * a screen's failed call may end the session.
 */
fun failingScreens(vararg intents: Intent): List<String> = intents.mapNotNull { intent ->
    val name = intent.component?.shortClassName
    runCatching {
        GlobalContext.get().get<PulsarConfiguration>().userParameters.authenticated = true
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        val controller = Robolectric.buildActivity(screen, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val activity = controller.get()
        check(!activity.isFinishing) { "finished" }
        check(activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.childCount > 0) { "no content" }
        controller.pause().stop().destroy()
    }.exceptionOrNull()?.let { e ->
        "$name: $e at " + (e.stackTrace.take(8) + e.stackTrace.filter { it.className.startsWith("fr.lantabex") }.take(3)).joinToString()
    }
}
