/*
 * Base Android screen that implements the account-choice view contract by showing, hiding and
 * enabling widgets of one lazily inflated binding. The presenter drives every method here: loading
 * hides the list, showAccountAdapters makes it visible again and feeds the items to the shared
 * generic adapter, and a successful save closes the screen with RESULT_OK.
 */
package fr.lantabex.pulsar.coach.ui.notifications.accountschoice.common

import android.app.Activity
import android.view.View
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachAccountsChoiceActivityBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import kotlin.LazyThreadSafetyMode

abstract class BaseAccountChoiceActivity : MvpActivity<BaseAccountChoiceContract.View, BaseAccountChoiceContract.Presenter>(),
    BaseAccountChoiceContract.View {

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the binding must only be touched from
     * one thread, normally the main thread.
     */
    protected val binding by lazy(LazyThreadSafetyMode.NONE) {
        CoachAccountsChoiceActivityBinding.inflate(layoutInflater)
    }

    protected val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    override val menuResId = R.menu.a

    override fun setWarningVisible(isVisible: Boolean) {
        binding.warning.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Both flags are set so the button neither looks active nor reacts to taps while saving is not
     * allowed.
     */
    override fun setSaveEnabled(isEnabled: Boolean) {
        binding.nextButton.isEnabled = isEnabled
        binding.nextButton.isClickable = isEnabled
    }

    override fun showUpdateError() {
        // The retry action calls presenter.start(), which resets the selection and reloads the
        // accounts from scratch.
        binding.toasterProgressBar.showError(R.string.n) {
            presenter.start()
        }
    }

    override fun showLoading() {
        // hideLoading does not restore the list; it only becomes visible again in
        // showAccountAdapters.
        binding.itemsList.visibility = View.GONE
        binding.progressBar.show()
    }

    override fun hideLoading() {
        binding.progressBar.hide()
    }

    override fun showSavingMessage() {
        binding.toasterProgressBar.showMessageResource(R.string.m)
    }

    override fun showAccountAdapters(adapters: List<ItemAdapter<*>>) {
        binding.itemsList.visibility = View.VISIBLE
        adapter.updateItems(adapters)
    }

    override fun showLoadError() {
        // The error layout is revealed in the hide callback, so it appears only once the progress
        // bar has finished hiding.
        binding.progressBar.hide {
            binding.errorLayout.root.visibility = View.VISIBLE
        }
    }

    override fun showUpdateSuccess() {
        finishWithResult(Activity.RESULT_OK)
    }
}
