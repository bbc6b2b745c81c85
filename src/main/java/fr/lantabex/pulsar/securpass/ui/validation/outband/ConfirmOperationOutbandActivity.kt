/*
 * Runs the screen flow for confirming an out-of-band operation. At creation it passes the
 * transaction id from the launching intent to the injected presenter. The presenter then calls
 * View methods to show the context, fraud info or PIN validation fragments, or to open the success
 * screens. Each fragment replaces the previous one in a single container through showFragment,
 * which animates every transition except the first. Any activity launched from here returns
 * through one launcher that notifies the presenter, and back presses either finish at once or ask
 * for confirmation.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.keyboard.VirtualKeyBoardItemAdapter
import fr.lantabex.pulsar.sdk.utils.extension.android.FragmentAnimationTransaction
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.databinding.SecurPassConfirmOperationActivityBinding
import fr.lantabex.pulsar.securpass.domain.usecase.pin.PinProcessType
import fr.lantabex.pulsar.securpass.ui.controller.startOutbandSuccess
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOperationState
import fr.lantabex.pulsar.securpass.ui.pin.PinValidationFragment
import fr.lantabex.pulsar.securpass.ui.pin.SecurPassNavigationContextInformation
import fr.lantabex.pulsar.securpass.ui.pin.type.PinType
import fr.lantabex.pulsar.securpass.ui.validation.biometric.AbstractValidationBiometricActivity
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.ContextOutbandOperationFragment
import fr.lantabex.pulsar.securpass.ui.validation.outband.fraud.FraudInfoOutBandOperationFragment
import fr.lantabex.pulsar.securpass.ui.validation.outband.fraud.FraudWarningOutBandOperationFragment
import fr.lantabex.pulsar.securpass.ui.validation.outband.success.OutbandSuccessActivity
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class ConfirmOperationOutbandActivity :
    AbstractValidationBiometricActivity<ConfirmOperationOutbandContract.View, ConfirmOperationOutbandContract.Presenter>(),
    ConfirmOperationOutbandContract.View,
    FragmentNavigator {

    override val presenter: ConfirmOperationOutbandContract.Presenter by inject()

    /**
     * Read from VirtualKeyBoardItemAdapter on first use, then handed to every PIN validation
     * fragment.
     */
    private val keyList by lazy { VirtualKeyBoardItemAdapter.keys }

    /**
     * Stays true until the first showFragment call, so only the first screen gets the default with
     * no animations.
     */
    private var firstNavigation: Boolean = true

    /**
     * Inflated when first accessed, which is the setContentView call in initContent2; mode NONE
     * adds no locking.
     */
    private val binding: SecurPassConfirmOperationActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        SecurPassConfirmOperationActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        window.setBackgroundDrawable(ColorDrawable(this.getThemeColor(android.R.attr.colorBackground)))
        initNavigationBar(showHome = false)

        // A missing intent, missing extras or missing key all reach the presenter as null.
        loadTransactionFromIntent(intent)
    }

    /**
     * This is a getter, not a stored value, because fragmentContainerId is declared further down
     * and would still read 0 if copied during construction.
     */
    override val containerId: Int get() = fragmentContainerId

    fun setUpComponents() {}

    override fun showLoader() {
        binding.loader.show()
    }

    override fun hideLoader(onHiddenCallback: (() -> Unit)?) {
        binding.loader.hide(onHiddenCallback)
    }

    override val isKeepAliveEnabled: Boolean = false

    private val fragmentContainerId = R.id.y

    override val isProbeOnResume: Boolean = false

    /**
     * This passes its own enter and exit animations, so the PIN screen animates even when it is
     * shown first; showFragment still sets firstNavigation to false.
     */
    override fun showPinValidation(biometryOn: Boolean) {
        showFragment(
            PinValidationFragment.create(
                navigationInformation = SecurPassNavigationContextInformation(
                    pinType = PinType.VALIDATION,
                    pinProcessType = PinProcessType.VALIDATION,
                    processContextType = ProcessContextType.USAGE_OUTBAND,
                    isBiometryOn = biometryOn,
                    cancelable = true
                ),
                keyList = keyList,
                keyringId = presenter.getKeyringId()
            ),
            animationTransaction = FragmentAnimationTransaction(
                R.anim.b,
                R.anim.e,
            )
        )
    }

    override fun showContextScreen(securPassTransaction: SecurPassTransaction) {
        showFragment(ContextOutbandOperationFragment.newInstance(securPassTransaction))
    }

    override fun openOutbandSuccess() {
        // Uses the shared resultLauncher, so returning from this screen also calls
        // presenter.onResultReceived.
        startOutbandSuccess(this, resultLauncher)
    }

    override fun showFraudInfo(securPassTransaction: SecurPassTransaction) {
        showFragment(FraudInfoOutBandOperationFragment.newInstance(securPassTransaction))
    }

    override fun showProcessingMessage() {
        binding.apply {
            toaster.showMessageResource(message = R.string.q)
        }
    }

    override fun showPermissionDenied() {
    }

    override fun showSuccess() {
        binding.toaster.showSuccess()
    }

    override fun onOperationCompleted(operationState: SecurPassOperationState) {
        openSuccessScreen(operationState)
    }

    private fun loadTransactionFromIntent(intent: Intent?) {
        presenter.setTransactionId(
            intent?.extras?.getString("SECURPASS_TRANSACTION_ID")
        )
    }

    /**
     * The state is sent as its enum ordinal, so reordering the SecurPassOperationState constants
     * changes what the receiving activity reads.
     */
    private fun openSuccessScreen(operationState: SecurPassOperationState) {
        Intent(this, OutbandSuccessActivity::class.java).apply {
            putExtra("SECURPASS_OPERATION_STATE", operationState.ordinal)
            putExtra("EXTRA_KEYRING_ID", presenter.getKeyringId())
            this@ConfirmOperationOutbandActivity.startModalForResult(this, resultLauncher)
        }
    }

    // The first screen is shown without animations
    private fun showFragment(
        fragment: Fragment,
        animationTransaction: FragmentAnimationTransaction = FragmentAnimationTransaction(
            enter = if (firstNavigation) null else R.anim.b,
            exit = if (firstNavigation) null else R.anim.e,
            popEnter = if (firstNavigation) null else R.anim.c,
            popExit = if (firstNavigation) null else R.anim.g
        )
    ) {
        this@ConfirmOperationOutbandActivity.initNavigationBar(
            showHome = false
        )
        this@ConfirmOperationOutbandActivity.replace(fragment, animationTransaction)
        // Default arguments are evaluated before the body runs, so the call that clears this flag
        // still gets the unanimated default. The first call gets all nulls, and later calls get b,
        // e, c and g.
        firstNavigation = false
    }

    /**
     * Returning true reports the close action as handled.
     */
    override fun handleCloseAction(): Boolean {
        onBackPressed()
        return true
    }

    override fun handleBackPressed() {
        // Back finishes the activity only when the container holds the fraud warning fragment; any
        // other fragment, or an empty container, shows the confirmation dialog.
        if ((supportFragmentManager.findFragmentById(containerId) as? FraudWarningOutBandOperationFragment) != null) {
            finish()
        } else {
            showConfirmationDialog()
        }
    }

    /**
     * Registered as a property initializer, during construction, which registerForActivityResult
     * requires before the activity starts. The result code and data are ignored.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.onResultReceived()
        }

    private fun showConfirmationDialog() {
        showMajorMinorResDialog(
            title = R.string.j0,
            buttons = DialogButtons.MajorMinor(
                getString(R.string.l),
                {
                    // Only the major button has an action here: it confirms the operation and then
                    // closes the dialog.
                    presenter.confirmOperation()
                    dismiss()
                },
                getString(R.string.g)
            )
        ).show()
    }
}
