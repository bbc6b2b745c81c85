/*
 * Shows the bank picker and forwards the user's actions to the presenter. The presenter pushes
 * either a loading state or a content state. A content state is rendered as one flat list of
 * headline, header and bank rows in a single recycler adapter. Tapping a bank row sends its id
 * back to the presenter, which answers with a new content state. The button sends a confirmation,
 * and the presenter can ask the fragment to open a URL through the activity. The host activity
 * must implement LoginCallback.
 */
package fr.lantabex.pulsar.login.ui.login.bankselection

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginBankSelectionFragmentBinding
import fr.lantabex.pulsar.login.ui.login.LoginCallback
import fr.lantabex.pulsar.login.ui.login.bankselection.BankSelectionContract.State
import fr.lantabex.pulsar.login.ui.login.bankselection.adapters.BankSelectionBankAdapter
import fr.lantabex.pulsar.login.ui.login.bankselection.adapters.BankSelectionEntry
import fr.lantabex.pulsar.login.ui.login.bankselection.adapters.BankSelectionHeaderAdapter
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl
import fr.lantabex.pulsar.ui.adapters.SectionCenteredItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

internal class BankSelectionFragment :
        MvpFragment<BankSelectionContract.View, BankSelectionContract.Presenter>(
                R.layout.login_bank_selection_fragment
        ),
        BankSelectionContract.View {

    override val menuResId: Int? = R.menu.login_bank_selection_menu

    override val presenter: BankSelectionContract.Presenter by inject()

    private val binding by createViewBindingDelegate(LoginBankSelectionFragmentBinding::bind)

    /**
     * Created once per fragment instance and reattached to the recycler view in onViewCreated.
     * Each content state replaces its whole item list through updateItems rather than editing
     * rows.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<out RecyclerView.ViewHolder>>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host type is checked at attach time, so a wrong host fails at once rather than later
        // in the login flow.
        if (context !is LoginCallback) {
            throw IllegalStateException("Parent activity shall implement LoginCallback")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            adapter = this@BankSelectionFragment.adapter
            addIncludedLayoutDivider(R.layout.login_bank_selection_divider)
            // Each selection rebuilds the full list, so item animations are turned off and rows
            // are redrawn without change animations.
            itemAnimator = null
        }
        binding.button.setOnClickListener { presenter.confirm() }
        binding.cardView.animateCardElevation(binding.recyclerView)
    }

    /**
     * Loading shows the progress bar with its message, and Content is handed to manageContent.
     */
    override fun showState(state: State) {
        when (state) {
            State.Loading -> {
                binding.progressBar.showLoadRes(R.string.login_bank_selection_loading)
            }
            is State.Content -> {
                manageContent(state)
            }
        }
    }

    private fun manageContent(content: State.Content) {
        // The list update and the visibility changes are passed as the callback to hide, so they
        // run through the progress bar's hide step rather than straight away.
        binding.progressBar.hide {
            // The explicit type arguments let the three branches, each a different adapter class,
            // be collected as ItemAdapter<*>. Only bank rows get a click callback.
            adapter.updateItems(content.entries.map<BankSelectionEntry, ItemAdapter<*>> {
                when (it) {
                    is BankSelectionEntry.Header -> {
                        BankSelectionHeaderAdapter(it)
                    }
                    is BankSelectionEntry.Bank -> {
                        BankSelectionBankAdapter(it, this::onBankSelected)
                    }
                    is BankSelectionEntry.Headline -> {
                        SectionCenteredItemAdapter(it)
                    }
                }
            })

            binding.recyclerView.isVisible = true
            binding.cardView.isVisible = true
            // The button follows isConfirmationActivated, which the presenter sets from whether a
            // bank is currently selected.
            binding.button.isEnabled = content.isConfirmationActivated
        }
    }

    private fun onBankSelected(bank: BankSelectionEntry.Bank) {
        // Only the id goes back. The presenter looks the bank up again and redraws the list with
        // the new selection.
        presenter.selectBank(bank.id)
    }

    override fun openUrl(url: String) {
        requireActivity().openUrl(url)
    }

    companion object {
        fun newInstance() = BankSelectionFragment()
    }
}
