/*
 * Runs the in-band transaction validation screen. It reads the transaction id and two flags from
 * the launching Intent, passes the id to the injected presenter during initContent2, and then
 * answers presenter callbacks by showing a loader and swapping fragments in one container:
 * identity check first, then PIN validation. It always ends with a result code for the caller:
 * RESULT_OK on success, RESULT_CANCELED on back, or 3 when any launched activity returns.
 */
package fr.lantabex.pulsar.securpass.ui.validation.inband

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.utils.extension.android.addFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.setLayoutFlags
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassValidationInbandTransactionBinding
import fr.lantabex.pulsar.securpass.domain.usecase.pin.PinProcessType
import fr.lantabex.pulsar.securpass.ui.pin.PinValidationFragment
import fr.lantabex.pulsar.securpass.ui.pin.SecurPassNavigationContextInformation
import fr.lantabex.pulsar.securpass.ui.pin.type.PinType
import fr.lantabex.pulsar.securpass.ui.validation.biometric.AbstractValidationBiometricActivity
import org.koin.android.ext.android.inject

class ValidationInbandTransactionActivity :
    AbstractValidationBiometricActivity<ValidationInbandTransactionContract.View, ValidationInbandTransactionContract.Presenter>(),
    ValidationInbandTransactionContract.View {

    /**
     * Injected through Koin on first access. That happens in initContent2, so the presenter exists
     * before any view callback reaches it.
     */
    override val presenter by inject<ValidationInbandTransactionContract.Presenter>()

    override val menuResId = R.menu.a

    /** The login opens this screen before any session: no keep-alive login check (as its out-band sibling). */
    override val isKeepAliveEnabled: Boolean = false

    private val biometryEnabled = false

    private fun isToolbarVisible() = false

    /**
     * Inflated on first access, which is setContentView in initContent2. NONE mode adds no
     * locking, so this must only be touched from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SecurPassValidationInbandTransactionBinding.inflate(layoutInflater)
    }

    /**
     * If the extra is missing, first access throws IllegalStateException, which aborts
     * initContent2.
     */
    private val transactionId by lazy {
        intent.getStringExtra("EXTRA_SECUR_PASS_INBAND_OPERATION_ID")
            ?: error("Transaction id was not specified!")
    }

    /**
     * Defaults to false when the extra is absent. It chooses the LOGIN_VALIDATION or VALIDATION
     * PIN types in openPinValidationFragment.
     */
    private val isFromLogin by lazy {
        intent.getBooleanExtra("IS_LOGIN_AUTH", false)
    }

    /**
     * Defaults to false when absent and is only forwarded to PinValidationFragment.
     */
    private val fallbackAvailable by lazy {
        intent.getBooleanExtra("IS_FALLBACK_AVAILABLE", false)
    }

    /**
     * The layout is set first and the presenter is initialised last, so any view callback it
     * triggers finds the inflated views.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        overridePendingTransition(R.anim.a, R.anim.a)
        initNavigationBar(showHome = false)
        setLayoutFlags()

        presenter.initWithTransactionId(transactionId)
    }

    override fun onValidationSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showLoader() {
        binding.loader.show()
    }

    /**
     * onHidden may be null and is passed straight to the loader.
     */
    override fun hideLoader(onHidden: (() -> Unit)?) {
        binding.loader.hide(onHidden)
    }

    override fun showProcessingMessage() {
        binding.toaster.showMessageResource(fr.lantabex.pulsar.securpass.R.string.q)
    }

    /**
     * Only dismisses the message that showProcessingMessage put up.
     */
    override fun showSuccess() {
        binding.toaster.dismiss()
    }

    override fun showPermissionDenied() {
    }

    override fun showIdentityCheck() {
        openIdentityCheckFragment()
    }

    override fun showPinValidation(isBiometryOn: Boolean, keyringId: String) {
        openPinValidationFragment(isBiometryOn, keyringId)
    }

    /**
     * Forwards to presenter.onConfirm, which calls back showPinValidation and may also show the
     * biometric prompt.
     */
    fun onPinConfirmed() {
        presenter.onConfirm()
    }

    /**
     * Back cancels the whole flow, whichever fragment is showing.
     */
    override fun handleBackPressed() {
        finishCancelled()
    }

    /**
     * Destroy activity and indicating with a RESULT_CANCELLED code
     * that the user cancelled the process
     */
    private fun finishCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Every result ends this screen through the fallback path, whatever the requestCode,
     * resultCode or data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        finishWithFallback()
    }

    private fun finishWithFallback() {
        // Code 3 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell this
        // exit apart.
        setResult(3)
        finish()
    }

    private fun openIdentityCheckFragment() {
        // Uses addFragment, while the PIN step later uses replaceFragment on the same container
        // id.
        addFragment(R.id.v1, IdentityCheckValidationFragment.newInstance())
    }

    private fun openPinValidationFragment(isBiometryOn: Boolean, keyringId: String) {
        // Example: with isFromLogin true, both types are LOGIN_VALIDATION; with false, both are
        // VALIDATION. The process context is always USAGE_INBAND.
        replaceFragment(
            R.id.v1,
            PinValidationFragment.create(
                SecurPassNavigationContextInformation(
                    if (isFromLogin) PinType.LOGIN_VALIDATION else PinType.VALIDATION,
                    if (isFromLogin) PinProcessType.LOGIN_VALIDATION else PinProcessType.VALIDATION,
                    ProcessContextType.USAGE_INBAND,
                    isBiometryOn = isBiometryOn
                ),
                keyringId = keyringId,
                fallbackAvailable = fallbackAvailable
            )
        )
    }
}
