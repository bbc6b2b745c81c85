/*
 * Shows a confirmation screen after an account is added and reports the outcome to the caller
 * through setResult. Tapping the info box action calls viewModel.activateReception, and the view
 * model answers with states and one-shot effects. The Loading state hides the content behind a
 * loader. Effects then open WeroReceptionActivationActivity as a modal, show a success panel, or
 * show a failure dialog. The caller gets RESULT_OK on success, RESULT_CANCELED with the
 * TRANSFER_CANCELED_AFTER_ACCOUNT_CREATION extra on close or failure, or the modal's own result
 * passed through.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.accountadded

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferWeroActivationActivityBinding
import fr.lantabex.pulsar.transfer.ui.wero.settings.receptionactivation.WeroReceptionActivationActivity
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showSingleStringDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class WeroAccountAddedConfirmationActivity : MviActivity() {

    override val menuResId = R.menu.a

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from the main
     * thread; it is first inflated when initContent passes binding.root to setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TransferWeroActivationActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: WeroAccountAddedConfirmationViewModel by viewModel()

    /**
     * This is registered as a field initializer because the Activity Result API requires
     * registration before the activity reaches STARTED. Registering later, for example inside an
     * effect callback, would throw.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(it)
        }

    /**
     * Closing gives the same result as the failure dialog's button: a cancel flagged with the
     * boolean extra, as opposed to an unflagged cancel.
     */
    override fun handleCloseAction(): Boolean {
        setResult(
            Activity.RESULT_CANCELED,
            Intent().putExtra("TRANSFER_CANCELED_AFTER_ACCOUNT_CREATION", true)
        )
        finish()
        return true
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()

        // This fires once on every initContent call.
        tagManager.tag("reglages_application_Pageload_reglages_wero_confirmationajoutcompte")

        // Loading hides both the scroll view and the dock. Nothing here shows them again; that
        // happens only in the success callback (dock only) and the failure callback (both).
        observeStates(viewModel) { state ->
            when (state) {
                is WeroAccountAddedConfirmationState.Loading -> {
                    binding.scrollView.visibility = View.GONE
                    binding.dock.visibility = View.GONE
                    binding.contentLoader.showLoading(null)
                }
                else -> Unit
            }
        }

        observeEffects(viewModel) { effect ->
            when (effect) {
                is WeroAccountAddedConfirmationEffect.OnConfirmationNeeded -> {
                    // The modal is launched only after the loader has finished hiding, so the two
                    // never overlap; its result comes back through resultLauncher.
                    binding.contentLoader.hide {
                        startModalForResult(
                            Intent(this, WeroReceptionActivationActivity::class.java),
                            resultLauncher
                        )
                    }
                }
                is WeroAccountAddedConfirmationEffect.OnSuccessTransfer -> {
                    // On success the screen stays open with RESULT_OK already set. Only the dock
                    // reappears and the scroll view stays hidden, so leaving relies on the action
                    // button or back/close, which overwrites the result with a cancel.
                    binding.contentLoader.showSuccess(
                        getString(R.string.x6),
                        getString(R.string.w6)
                    ) {
                        binding.toolbar.title = getString(R.string.z6)
                        setResult(Activity.RESULT_OK)
                        binding.dock.visibility = View.VISIBLE
                    }
                }
                is WeroAccountAddedConfirmationEffect.OnFailureTransfer -> {
                    // On failure the content is restored first, then the dialog shows the phone
                    // number carried by the effect.
                    binding.contentLoader.hide {
                        binding.scrollView.visibility = View.VISIBLE
                        binding.dock.visibility = View.VISIBLE
                        showSingleStringDialog(
                            this,
                            fromResources(R.string.N0),
                            fromResources(R.string.y6, effect.phoneNumber),
                            DialogButtons.Single(getString(R.string.o)) {
                                setResult(
                                    Activity.RESULT_CANCELED,
                                    Intent().putExtra(
                                        "TRANSFER_CANCELED_AFTER_ACCOUNT_CREATION",
                                        true
                                    )
                                )
                                finish()
                            }
                        ).show()
                    }
                }
            }
        }

        with(binding) {
            toolbar.title = getString(R.string.a)
            bodyText.text = getString(R.string.B5)
            titleText.text = getString(R.string.x5)
            infoBox.setTitle(getString(R.string.A5))
            infoBox.text.text = getString(R.string.z5)
            // This action starts activation; its outcome comes back only through the effects
            // observed above.
            infoBox.setAction(getString(R.string.y5)) {
                viewModel.activateReception()
            }
            actionButton.setOnClickListener {
                finishWithSuccess()
            }
        }
    }

    /**
     * The child's code and data become this activity's result unchanged. For example, RESULT_OK
     * from the modal finishes here with RESULT_OK, while 102 is still set but leaves the screen
     * running.
     */
    private fun handleActivityResult(result: ActivityResult) {
        setResult(result.resultCode, result.data)
        // Result code 102 keeps this screen open
        if (result.resultCode != 102) {
            finish()
        }
    }

    /**
     * This result overwrites any earlier one, including a flagged cancel.
     */
    private fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
