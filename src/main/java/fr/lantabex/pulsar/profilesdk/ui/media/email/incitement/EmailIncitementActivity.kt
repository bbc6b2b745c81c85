/*
 * Shows an email opt-in prompt whose two buttons pass the user's choice to the injected presenter.
 * The presenter then drives the progress bar through showLoading and then a success or error
 * state. When the progress bar calls back, the screen sets RESULT_OK and closes.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.email.incitement

import android.app.Activity
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.profilesdk.databinding.EmailIncitementActivityBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class EmailIncitementActivity : MvpActivity<EmailIncitementContract.View, EmailIncitementContract.Presenter>(), EmailIncitementContract.View {

    override val menuResId: Int? = fr.lantabex.pulsar.profilesdk.R.menu.a

    override val presenter by inject<EmailIncitementContract.Presenter>()
    /**
     * Inflated on first access, which happens in initContent2 before setContentView. NONE skips
     * locking, so the binding must only be touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { EmailIncitementActivityBinding.inflate(layoutInflater) }

    private fun onOptInAcceptClicked(view: View) {
        presenter.onOptInAccepted()
    }

    private fun onOptInDeclineClicked(view: View) {
        presenter.onOptInDeclined()
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        showCloseButton(false)

        binding.contentCard.animateCardElevation(binding.contentScroll)
        // The primary button sends the opt-in acceptance and the secondary button sends the
        // decline. Swapping these listeners inverts the choice saved.
        binding.secondaryButton.setOnClickListener(::onOptInDeclineClicked)
        binding.primaryButton.setOnClickListener(::onOptInAcceptClicked)
    }

    override fun showLoading() {
        binding.progressBar.showMessageResource(fr.lantabex.pulsar.profilesdk.R.string.C0)
    }

    override fun showUpdateSucceeded() {
        binding.progressBar.showSuccess {
            // finish runs inside the callback, so the activity stays open until the progress bar
            // invokes it.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun showUpdateError(message: StringFactory) {
        binding.progressBar.showError(message.resolveString(this)) {
            // The error path also returns RESULT_OK, so the caller gets the same result code as
            // after a successful update.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
