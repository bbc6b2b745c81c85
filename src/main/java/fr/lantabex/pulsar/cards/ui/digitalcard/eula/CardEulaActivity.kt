/*
 * Shows the card EULA as a PDF, makes the user scroll to its end and accept it, then sends the
 * card activation and routes on the result. onResume asks the view model to load the PDF. States
 * from the view model set which views are visible and whether the controls are enabled. Effects
 * drive the last steps: a SecurPass check success starts activation, and an activation success is
 * mapped from its response code to the card activation screen. The checkbox and button only report
 * user input to the view model, which decides the next state.
 */
package fr.lantabex.pulsar.cards.ui.digitalcard.eula

import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.sdk.databinding.EulaValidationActivityBinding
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOnlyController
import fr.lantabex.pulsar.sdk.utils.extension.pdf.addPagesToContainer
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File

class CardEulaActivity : MviActivity() {

    /**
     * Koin builds the view model with the activity's cacheDir as its parameter.
     */
    private val viewModel: CardEulaViewModel by viewModel { parametersOf(cacheDir) }
    private val securPassController by inject<SecurPassOnlyController>()
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the binding must only be touched from
     * the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        EulaValidationActivityBinding.inflate(layoutInflater)
    }
    /**
     * Set once the pages are added, so repeated ShowEula states do not append the PDF pages a
     * second time.
     */
    private var pdfRendered = false
    override val menuResId: Int? = R.menu.menu_card_eula

    override fun initContent(savedInstanceState: Bundle?) {
        observeStates(viewModel) { state ->

            with(binding) {
                when (state) {
                    is CardEulaState.Loading -> {
                        // While loading, both the document and the confirmation card are hidden
                        // behind the loader.
                        eulaValidationContent.isVisible = false
                        eulaValidationCardView.isVisible = false
                        loader.show()
                    }
                    is CardEulaState.SecurPassCheckError -> {
                        // The enrolment status screen is shown from the callback given to
                        // loader.hide.
                        loader.hide {
                            securPassController.showEnrolmentStatus(
                                this@CardEulaActivity,
                                state.securPassEnrolmentStatus
                            )
                        }
                    }
                    is CardEulaState.AuthenticationError -> {
                        loader.hide {
                            showGenericMessage(
                                MessageOptions(
                                    message = R.string.card_eula_authentication_error_message.fromResources(),
                                    title = R.string.card_eula_authentication_error_title.fromResources(),
                                    illustration = R.drawable.ic_card_eula_error
                                ),
                                ActionOptions(
                                    primaryAction = { it.dismiss() },
                                    primaryActionName = R.string.card_eula_authentication_error_action.fromResources()
                                )
                            )
                        }
                    }
                    is CardEulaState.ShowEula -> {
                        loader.hide {
                            eulaValidationContent.isVisible = true
                            // A null file skips rendering, but the content and the confirmation
                            // card are still shown.
                            state.eulaFile?.let {
                                renderPdf(it)
                            }
                            eulaValidationCardView.isVisible = true
                            // For example, isRead true and isAccepted false gives a tappable
                            // checkbox but a disabled validate button.
                            checkBox.isEnabled = state.confirmationState.isRead
                            button.isEnabled = state.confirmationState.isAccepted
                        }
                    }
                    is CardEulaState.AfterRequestEndLoading -> {
                        // Only the loader is hidden; visibility and enabled flags stay as the last
                        // ShowEula left them.
                        loader.hide()
                    }
                }
            }
        }

        observeEffects(viewModel) { effect ->
            with(binding) {
                when (effect) {
                    is CardEulaEffect.OnActivationSuccess -> {
                        // The response code is handled from the callback given to loader.hide.
                        loader.hide { handleResponseCode(effect.responseCode) }
                    }
                    is CardEulaEffect.OnSecurPassCheckSuccess -> {
                        // A passed SecurPass check leads straight to sending the activation.
                        viewModel.sendActivation()
                    }
                }
            }
        }
    }

    /**
     * Does the same thing as the OnSecurPassCheckSuccess effect.
     */
    override fun onSuccess() {
        viewModel.sendActivation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            setContentView(root)
            configureWindow()
            eulaValidationCardView.animateCardElevation(eulaValidationScrollView)
            button.setOnClickListener {
                viewModel.onValidateClicked()
            }
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onAcceptedChanged(isChecked)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen asks for the PDF again.
        viewModel.loadEulaPdf()
    }

    private fun finishWithStatus(isInProgress: Boolean) {
        // Opens the card activation screen with the in-progress flag, then finishes so this screen
        // leaves the back stack.
        CardNavigationHelper.openCardActivation(this, isInProgress)
        finish()
    }

    private fun renderPdf(pdfFile: File) {
        // Any exception while adding pages or the listener is shown as a generic error instead of
        // being thrown.
        runCatching {
            with(binding) {
                if (!pdfRendered) {
                    addPagesToContainer(
                        pdfFile,
                        this@CardEulaActivity,
                        eulaValidationScrollView.width,
                        eulaValidationContent
                    )
                    pdfRendered = true
                }
                // Tell the view model once the user has scrolled to the end of the document
                eulaValidationScrollView.viewTreeObserver
                    .addOnScrollChangedListener {
                        // canScrollVertically(1) is false once the bottom is reached, so every
                        // scroll change at the end calls onEulaEnded again.
                        if (!eulaValidationScrollView.canScrollVertically(1)) {
                            viewModel.onEulaEnded()
                        }
                    }
            }
        }
            .getOrElse {
                showGenericError(it)
            }
    }

    private fun handleResponseCode(responseCode: String) {
        // "0" opens activation as not in progress, "1" as in progress, and any other code shows a
        // generic error.
        when (responseCode) {
            "0" -> finishWithStatus(false)
            "1" -> finishWithStatus(true)
            else -> showGenericError(Throwable())
        }
    }
}
