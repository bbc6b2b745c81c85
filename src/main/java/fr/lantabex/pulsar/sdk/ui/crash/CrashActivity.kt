/*
 * Provides the crash screen used by CustomActivityOnCrash. configure() registers this activity as
 * the library's error activity with error details hidden, and it must be called before an uncaught
 * exception for this screen to appear. On creation, the activity logs the stack trace that the
 * library puts in the launching intent. Its button restarts the app at the login startup
 * destination, or just finishes when the intent holds no crash configuration.
 */
package fr.lantabex.pulsar.sdk.ui.crash

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.databinding.CrashActivityBinding
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

import org.koin.android.ext.android.inject

import timber.log.Timber

class CrashActivity : AppCompatActivity() {

    private val configuration: PulsarConfiguration by inject()
    /**
     * The binding is only touched from onCreate and the click listener on the main thread, so
     * unsynchronised lazy initialisation is sufficient.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CrashActivityBinding.inflate(layoutInflater) }

    companion object {

        fun configure() {
            CaocConfig.Builder
                .create()
                .errorActivity(CrashActivity::class.java)
                .showErrorDetails(false)
                .apply()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("Starting crashActivity")

        setContentView(binding.root)

        Timber.e("Crash occurred due to uncaught exception:\n${CustomActivityOnCrash.getStackTraceFromIntent(intent)}")

        binding.button.setOnClickListener { restartAfterCrash() }

    }

    private fun restartAfterCrash() {
        // Returns null when this activity was not launched by the library, and that case closes
        // the screen instead of restarting.
        val config = CustomActivityOnCrash.getConfigFromIntent(intent)

        if (config != null) {
            CustomActivityOnCrash.restartApplicationWithIntent(
                this,
                configuration.prepareIntent(this, NavigationKey.LOGIN_STARTUP),
                config
            )

        } else {
            finish()
        }
    }

}
