/*
 * Runs the Wero enrolment screen: it asks the view model to enrol as soon as its content is set
 * up, then renders each emitted WeroActivationEvent. Loading hides the content behind a loader,
 * success reveals it with the description and an optional info box, and failure shows a generic
 * message whose button closes the screen. Exits report different results: back press gives 102,
 * while the close action and the two in-content actions give RESULT_CANCELED.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.activation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferWeroActivationActivityBinding
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountlist.WeroConfigurationActivity
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A [MviActivity] to manage the Wero enablement */
internal class WeroActivationActivity : MviActivity() {
    /**
     * Created on first access in initContent; NONE skips synchronisation because only the main
     * thread touches the views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TransferWeroActivationActivityBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModel<WeroActivationViewModel>()
    override val menuResId: Int? = R.menu.transfer_wero_activation_menu
    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()
        binding.dock.animateCardElevation(binding.scrollView)

        // Observation is registered before makeEnrollment so the states that call produces are
        // rendered here.
        observeStates(viewModel) { state ->
            when (state) {
                is WeroActivationEvent.Loading -> showLoading()
                is WeroActivationEvent.EnrollmentSuccess -> showActivation(
                    state.isOnlySender,
                    state.description
                )
                is WeroActivationEvent.EnrollmentFail -> showGenericMessage(
                    messageOptions = MessageOptions(
                        illustration = R.drawable.transfer_wero_activation_error
                    ),
                    actionOptions = ActionOptions(
                        primaryAction = { finish() },
                        primaryActionName = R.string.transfer_wero_activation_error_action.fromResources()
                    )
                )
            }
        }
        // Starts enrolment; its outcome returns as one of the three states handled above.
        viewModel.makeEnrollment()
    }

    override fun onSuccess() {
        viewModel.sendEnrollment()
    }

    override fun handleBackPressed() {
        // A result code distinct from RESULT_CANCELED lets the caller tell a back press apart from
        // the close and in-content exits.
        setResult(102)
        super.handleBackPressed()
    }

    override fun handleCloseAction(): Boolean {
        setResult(Activity.RESULT_CANCELED)
        finish()
        // Returning true reports the close action as handled here.
        return true
    }

    private fun showActivation(isOnlySender: Boolean, descriptionText: StringFactory) {
        with(binding) {
            // Views are shown and filled only in the hide callback, so content appears once the
            // loader is gone.
            contentLoader.hide {
                scrollView.visibility = View.VISIBLE
                dock.visibility = View.VISIBLE
                appbar.visibility = View.VISIBLE

                titleText.text = descriptionText.resolveString(this@WeroActivationActivity)
                actionButton.setOnClickListener {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
                // The info box is visible only for sender-only users, though its action is wired
                // in both cases.
                infoBox.visibility = if (isOnlySender) View.VISIBLE else View.GONE
                infoBox.setAction(getString(R.string.transfer_wero_activation_info_box_action)) {
                    setResult(Activity.RESULT_CANCELED)
                    // This screen finishes with RESULT_CANCELED, then opens the configuration
                    // screen with TRANSFER_WERO_SHOW_DETAIL_ON_ENROLMENT set to true.
                    finish()
                    startActivity(
                        Intent(
                            this@WeroActivationActivity,
                            WeroConfigurationActivity::class.java
                        ).putExtra("TRANSFER_WERO_SHOW_DETAIL_ON_ENROLMENT", true)
                    )
                }
            }
        }
    }

    /**
     * Hides the same three views that showActivation later makes visible again.
     */
    private fun showLoading() = with(binding) {
        scrollView.visibility = View.GONE
        dock.visibility = View.GONE
        appbar.visibility = View.GONE
        contentLoader.showSuccessRes(R.string.transfer_wero_activation_loading)
    }
}
