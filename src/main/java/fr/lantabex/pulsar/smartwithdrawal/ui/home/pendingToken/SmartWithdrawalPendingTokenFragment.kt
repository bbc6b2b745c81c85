/*
 * Shows the pending tokens in a list and forwards every user event to an injected presenter, which
 * answers through the view methods below. Loading starts on each onSelected call and again when a
 * launched screen returns result code 1 or 2. The EULA, token detail and token creation screens
 * all share one result launcher, so their results come back into the same reload path.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home.pendingToken

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.view.isVisible

import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalPendingTokenFragmentBinding
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.startContact
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.startEula
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.startTokenCreation
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.startTokenDetail
import fr.lantabex.pulsar.smartwithdrawal.ui.home.SmartWithdrawalHomeActivity
import fr.lantabex.pulsar.smartwithdrawal.ui.home.adapter.SmartWithdrawalTokenAdapter
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalTokenModel
import fr.lantabex.pulsar.smartwithdrawal.ui.pager.SmartWithdrawalPageFragment
import fr.lantabex.pulsar.ui.recyclerview.SmoothLayoutManager
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog

import org.koin.android.ext.android.inject

internal class SmartWithdrawalPendingTokenFragment :
    MvpFragment<SmartWithdrawalPendingTokenContract.View, SmartWithdrawalPendingTokenContract.Presenter>(),
    SmartWithdrawalPendingTokenContract.View,
    SmartWithdrawalPageFragment {

    companion object {
        fun createInstance() = SmartWithdrawalPendingTokenFragment()
    }

    private val titleRes = R.string.smartwithdrawal_pending_token_title

    /**
     * Resolved by Koin through a lazy delegate.
     */
    override val presenter: SmartWithdrawalPendingTokenContract.Presenter by inject()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created; registering later throws.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Result codes returned by the launched smart withdrawal screens
            when (it.resultCode) {
                // Code 1 reloads the tokens and also asks the host activity to show its sub-view;
                // code 2 only reloads, and any other code is ignored.
                1 -> {
                    presenter.loadTokens()
                    getHostActivity()?.showSubView()
                }
                2 -> presenter.loadTokens()
            }
        }

    /**
     * Binds the already inflated root view, so it is only usable from onViewCreated onward, after
     * onCreateView has returned the layout.
     */
    private val binding by createViewBindingDelegate(
        SmartwithdrawalPendingTokenFragmentBinding::bind
    )

    private val adapter = GenericRecyclerViewAdapter<SmartWithdrawalTokenModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.smartwithdrawal_pending_token_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewPendingToken.adapter = adapter
        binding.recyclerViewPendingToken.layoutManager = SmoothLayoutManager(requireContext())
        binding.recyclerViewPendingToken.addDivider()
        // Both buttons only delegate to the presenter, which decides what to open or show.
        binding.btnPrimary.setOnClickListener { presenter.onPrimaryClicked() }
        binding.btnSecondary.setOnClickListener { presenter.onSecondaryClicked() }

        binding.dock.animateCardElevation(binding.recyclerViewPendingToken)
    }

    /**
     * Each call triggers a fresh load, so the list is refreshed every time the page is selected.
     */
    override fun onSelected() {
        presenter.loadTokens()
    }

    /**
     * The list and the information icon and title are never visible together: true shows the list,
     * false shows the icon and title.
     */
    override fun updateTokensVisibility(visible: Boolean) {
        binding.informationIcon.isVisible = !visible
        binding.informationTitle.isVisible = !visible
        binding.recyclerViewPendingToken.isVisible = visible
    }

    /**
     * Replaces all adapter items with one entry per token, each holding handleSelection as its
     * callback so a chosen token reaches presenter.selectToken.
     */
    override fun showTokens(tokens: List<SmartWithdrawalTokenModel>) {
        adapter.updateItems(tokens.map {
            SmartWithdrawalTokenAdapter(it, ::handleSelection)
        })
    }

    override fun openEula() {
        requireActivity().startEula(resultLauncher)
    }

    override fun openTokenScreen() {
        startTokenDetail(resultLauncher)
    }

    override fun showErrorDialog() {
        showDialog(
            R.string.smartwithdrawal_dialog_error_title,
            R.string.smartwithdrawal_pending_token_error_message,
            R.string.smartwithdrawal_dialog_button_ok
        )
    }

    override fun showWarningDialog() {
        showDialog(
            R.string.smartwithdrawal_pending_token_warning_title,
            R.string.smartwithdrawal_pending_token_warning_message,
            R.string.smartwithdrawal_dialog_button_ok
        )
    }

    /**
     * Unlike the other two dialogs, its button uses the no-token label instead of OK.
     */
    override fun showNoTokenDialog() {
        showDialog(
            R.string.smartwithdrawal_dialog_error_title,
            R.string.smartwithdrawal_pending_token_no_token_message,
            R.string.smartwithdrawal_no_token_dialog_button
        )
    }

    override fun openHelpScreen() {
        requireContext().startContact()
    }

    override fun openTokenCreation() {
        startTokenCreation(resultLauncher)
    }

    private fun handleSelection(token: SmartWithdrawalTokenModel) {
        presenter.selectToken(token)
    }

    /*
     * Helpers
     */

    private fun showDialog(@StringRes titleRes: Int, @StringRes messageRes: Int, @StringRes buttonTextRes: Int) {
        // Title and message are passed as resource ids, while the button label is resolved to text
        // first because DialogButtons.Single takes a string; the dialog is shown as soon as it is
        // built.
        requireContext().showSingleResButtonDialog(titleRes, messageRes, DialogButtons.Single(getString(buttonTextRes))).show()
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity, in which case the
     * result handler skips showSubView.
     */
    private fun getHostActivity(): SmartWithdrawalHomeActivity? = activity as? SmartWithdrawalHomeActivity
}
