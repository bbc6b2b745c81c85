/*
 * Hosts the screen that confirms pin-code creation. The submit button forwards to the presenter,
 * which then drives this view through a loading state, an error dialog, or one of two follow-up
 * screens. Every outcome first dismisses the loading indicator. The next screen is started, and
 * this activity finished, only inside the callback given to dismiss.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.subscription.information

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalInformationPasswordActivityBinding
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.startActivated
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.startCreationPassword
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.startTimeLimit
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class SmartWithdrawalInformationPasswordActivity :
    MvpActivity<SmartWithdrawalInformationPasswordContract.View, SmartWithdrawalInformationPasswordContract.Presenter>(),
    SmartWithdrawalInformationPasswordContract.View {

    override val presenter: SmartWithdrawalInformationPasswordContract.Presenter by inject()
    /**
     * Lazy without synchronization; it is first read in initContent2, when the layout is set as
     * the content view.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SmartwithdrawalInformationPasswordActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false, false)

        binding.dock.animateCardElevation(binding.scrollView)

        binding.submitButton.setOnClickListener(this::onSubmitClicked)
    }

    /**
     * Restart action of the error dialog: it reopens pin creation and finishes this activity so
     * this instance does not stay behind it.
     */
    private fun goToHome() {
        startCreationPassword()
        finish()
    }

    private fun onSubmitClicked(view: View) {
        presenter.submit()
    }

    override fun showLoading() {
        binding.loadingProgressBar.showMessage(getString(R.string.smartwithdrawal_information_password_loading))
    }

    /**
     * The dialog is built in onDismiss and only shown from the dismiss callback, so it never
     * appears over the loading indicator. It offers restart (goToHome) or close (finish).
     */
    override fun showError() {
        fun onDismiss() {
            showGenericMessage(
                MessageOptions(
                    title = fromResources(R.string.smartwithdrawal_error_title),
                    message = fromResources(R.string.smartwithdrawal_error_message)
                ),
                ActionOptions(
                    { goToHome() },
                    fromResources(R.string.smartwithdrawal_error_restart),
                    { finish() },
                    fromResources(R.string.smartwithdrawal_error_close)
                )
            )
        }

        binding.loadingProgressBar.dismiss { onDismiss() }
    }

    /**
     * Runs the same pin-code creation that the submit button triggers, without going through
     * submit.
     */
    override fun onSuccess() {
        presenter.createPinCode()
    }

    override fun goToTimeLimit() {
        binding.loadingProgressBar.dismiss {
            startTimeLimit()
            // This is the same result code 3 as the activated path, so the caller gets one result
            // whichever follow-up screen opens.
            setResult(3)
            finish()
        }
    }

    override fun goToPasswordActivated() {
        binding.loadingProgressBar.dismiss {
            startActivated()
            setResult(3)
            finish()
        }
    }
}
