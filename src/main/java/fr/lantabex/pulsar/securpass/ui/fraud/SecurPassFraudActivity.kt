/*
 * Hosts the fraud screen. The presenter is injected with the EXTRA_3DS flag, and on first creation
 * it makes the view add either the 3-D Secure or the outband fraud fragment to the container, both
 * built with the keyring id extra. finishAndDisconnectIfNeeded closes the screen at once when the
 * authenticated extra is true; otherwise it shows progress and finishes only after the logout
 * manager has finalized disconnection.
 */
package fr.lantabex.pulsar.securpass.ui.fraud

import android.os.Build
import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.LogoutManager
import fr.lantabex.pulsar.sdk.utils.extension.android.addFragment
import fr.lantabex.pulsar.securpass.databinding.SecurPassFraudActivityBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SecurPassFraudActivity : MvpActivity<SecurPassFraudContract.View,
        SecurPassFraudContract.Presenter>(),
    SecurPassFraudContract.View {

    /**
     * A missing EXTRA_3DS reads as false, which leads the presenter to show outband fraud.
     */
    override val presenter: SecurPassFraudContract.Presenter by inject {
        parametersOf(intent.getBooleanExtra("EXTRA_3DS", false))
    }

    private var keepAlive = false

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SecurPassFraudActivityBinding.inflate(layoutInflater)
    }

    private val logoutManager: LogoutManager by inject()

    // Reads the boolean extra, falling back to false when it is missing
    private val isAuthenticated: Boolean by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 ->
                extras.getParcelable("EXTRA_AUTHENTICATED", Boolean::class.javaObjectType)
            else -> extras.get("EXTRA_AUTHENTICATED") as? Boolean
        }
        value ?: false
    }

    /**
     * Read from the intent on every access and may be null; it is passed to the fragments as is.
     */
    private val keyringId: String?
        get() = intent?.getStringExtra("EXTRA_KEYRING_ID")


    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // Skipped on recreation because the fragment manager restores the fragment added earlier,
        // and calling again would add a second one.
        if (savedInstanceState == null) presenter.onViewReady()
    }

    fun finishAndDisconnectIfNeeded() {
        if (isAuthenticated) finish()
        else {
            binding.progressBar.show()
            logoutManager.finalizeDisconnection(this) {
                binding.progressBar.hide { finish() }
            }
        }
    }

    override val isKeepAliveEnabled get() = keepAlive

    override fun showOutbandFraud() {
        addFragment(
            binding.container.id,
            SecurPassOutbandFraudFragment.newInstance(keyringId)
        )
    }

    override fun showThreeDSFraud() {
        addFragment(
            binding.container.id,
            SecurPassThreeDSFraudFragment.newInstance(keyringId)
        )
    }

}
