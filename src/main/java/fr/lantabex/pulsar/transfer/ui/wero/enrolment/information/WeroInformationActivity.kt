/*
 * Shows Wero enrolment information and sets up one of three layouts, chosen by the state the view
 * model emits after it receives the enrolment status read from the intent. Every onward button
 * starts either the contact confirmation screen or the EULA screen through one shared launcher,
 * and a cancelled result from either closes this screen too. The passive layout also offers
 * deactivation behind a confirmation dialog, and the ShowSuccess effect turns the loader into a
 * success message with a closing button.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.information

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startForResult
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferWeroInformationActivityBinding
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.contactconfirmation.WeroContactConfirmationActivity
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.eula.WeroEulaActivity
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showAntagonistTextDialog
import fr.lantabex.pulsar.ui.utils.showMajorMinorTextDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode

class WeroInformationActivity : MviActivity() {
    override val menuResId = R.menu.a

    /**
     * Lazy without locking, so the binding must only be touched from the main thread, as all uses
     * here are.
     */
    private val binding: TransferWeroInformationActivityBinding by lazy(
        mode = LazyThreadSafetyMode.NONE
    ) {
        TransferWeroInformationActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: WeroInformationViewModel by viewModel()

    // Falls back to ALREADY_ENROLLED when the intent carries no status
    private val enrollmentStatus by lazy {
        intent?.extras?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "TRANSFER_WERO_IS_ACTIVE_ENROLMENT",
                    EnrollmentStatus::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.get("TRANSFER_WERO_IS_ACTIVE_ENROLMENT")
                    as? EnrollmentStatus
            }
        } ?: EnrollmentStatus.ALREADY_ENROLLED
    }

    /**
     * Registered during construction, before the activity is started, as the result API requires.
     * It is shared by the contact confirmation and EULA launches.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onContactResult(it)
    }

    /**
     * Returning true marks the up action as handled after closing the screen.
     */
    override fun handleUpAction(): Boolean {
        finish()
        return true
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The content view must be set before any binding view is configured below.
        setContentView(binding.root)
        initNavigationBar()
        binding.apply {
            cardView.animateCardElevation(scrollView)
        }
        observeStates(viewModel) { state ->
            when (state) {
                is WeroInformationState.ActiveEnrolment -> showActiveEnrolment()
                is WeroInformationState.PassiveEnrolment -> initPassiveEnrolment()
                is WeroInformationState.WeroAlreadyEnroled -> initWeroMigration()
            }
        }
        observeEffects(viewModel) { event ->
            when (event) {
                is ShowSuccess -> showSuccess()
            }
        }
        // The status is handed to the view model only after both observers are attached.
        viewModel.initEnrollment(enrollmentStatus)
    }

    private fun showSuccess() {
        // Once the success display finishes, its callback turns the continue button into a visible
        // close button.
        binding.loader.showSuccessRes(
            R.string.V4,
            R.string.U4
        ) {
            binding.buttonContinue.apply {
                text = getString(R.string.e)
                setOnClickListener { finish() }
                isVisible = true
            }
        }
    }

    private fun showActiveEnrolment() {
        binding.buttonContinue.apply {
            setText(R.string.n5)
            setOnClickListener {
                startForResult<WeroContactConfirmationActivity>(launcher = resultLauncher)
            }
        }
    }

    /**
     * Shows the passive enrolment block and points the continue button to the EULA screen instead
     * of contact confirmation.
     */
    private fun initPassiveEnrolment() {
        binding.passiveEnrolmentBlock.apply {
            root.isVisible = true
            enrolmentButton.setOnClickListener {
                // Confirming hides the scroll content and continue button before the loader
                // appears, then asks the view model to deactivate Wero. Cancelling only dismisses
                // the dialog.
                showMajorMinorTextDialog(
                    context = this@WeroInformationActivity,
                    title = getString(R.string.f6),
                    message = getString(R.string.T4),
                    buttons = DialogButtons.MajorMinor(
                        majorTitle = getString(R.string.S4),
                        majorAction = {
                            binding.scrollView.isVisible = false
                            binding.buttonContinue.isVisible = false
                            binding.toolbar.apply {
                                title = getString(R.string.f6)
                            }
                            dismiss()
                            binding.loader.showLoadRes()
                            viewModel.deactivateWero()
                        },
                        minorTitle = getString(R.string.u),
                        minorAction = {
                            dismiss()
                        }
                    )
                ).show()
            }
        }
        binding.buttonContinue.apply {
            setText(R.string.o5)
            setOnClickListener {
                startForResult<WeroEulaActivity>(launcher = resultLauncher)
            }
        }
    }

    /**
     * Hides the more-info block, replaces the info box content and shows a second button. Both the
     * dialog's left action and the second button close the screen.
     */
    private fun initWeroMigration() {
        binding.apply {
            moreInfoBlock.root.isVisible = false
            infoBox.apply {
                setImage(R.drawable.t)
                setTitle(getString(R.string.r6))
                setInformation(getString(R.string.q6))
            }
            buttonContinue.apply {
                text = getString(R.string.p6)
                setOnClickListener {
                    // Tagged on every tap, before the dialog is shown, whichever option is chosen
                    // afterwards.
                    tagManager.tag(
                        "virements_application_Pageload_virements_wero_enrolementmodalactivationnouveautelephone"
                    )
                    showAntagonistTextDialog(
                        context = this@WeroInformationActivity,
                        title = getString(R.string.j6),
                        message = getString(R.string.i6),
                        buttons = DialogButtons.Antagonist(
                            leftTitle = getString(R.string.x),
                            leftAction = {
                                finish()
                            },
                            rightTitle = getString(R.string.A),
                            rightAction = {
                                startForResult<WeroContactConfirmationActivity>(
                                    launcher = resultLauncher
                                )
                            }
                        )
                    ).show()
                }
            }
            secondButton.apply {
                isVisible = true
                setOnClickListener {
                    finish()
                }
            }
        }
    }

    /**
     * Only a cancelled result closes this screen. Any other result code leaves it open in its
     * current layout.
     */
    private fun onContactResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_CANCELED) {
            finish()
        }
    }
}
