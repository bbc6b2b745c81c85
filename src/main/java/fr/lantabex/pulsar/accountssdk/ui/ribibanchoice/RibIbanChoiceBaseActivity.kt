/*
 * Shared screen for choosing a RIB/IBAN. It inflates the layout, forwards search text to the
 * presenter, and renders the presenter's loading, empty, error and list states. Each result state
 * hides the progress view and updates the screen inside the hide callback. Tapping a row goes back
 * to the presenter, which can then call navigateToRibIban. Subclasses supply the empty state.
 */
package fr.lantabex.pulsar.accountssdk.ui.ribibanchoice

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.accountssdk.databinding.RibIbanChoiceActivityBinding
import fr.lantabex.pulsar.accountssdk.domain.model.RibIbanChoiceEntity
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter

internal abstract class RibIbanChoiceBaseActivity :
    MvpActivity<RibIbanChoiceBaseContract.View, RibIbanChoiceBaseContract.Presenter>(),
    RibIbanChoiceBaseContract.View {

    /**
     * NONE skips locking, so the binding must be reached from a single thread; initContent touches
     * it first through setContentView.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        RibIbanChoiceActivityBinding.inflate(layoutInflater)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true, true)
        with(binding.searchView) {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?) = false
                override fun onQueryTextChange(newText: String?): Boolean {
                    // Every keystroke triggers a new filter. A null query is sent as an empty
                    // string, and returning true marks the change as handled.
                    presenter.filterRibIbans(newText.orEmpty())
                    return true
                }
            })
        }
        super.initContent(savedInstanceState)
    }

    override fun showLoading() {
        binding.list.isVisible = false
        binding.progress.showLoadRes(R.string.rib_iban_choice_loading)
    }

    /**
     * For an empty result the list stays visible to host the subclass's empty state, and the
     * search field is hidden.
     */
    override fun showNoRibIbansError() {
        binding.progress.hide {
            binding.list.isVisible = true
            showEmptyState()
            binding.searchView.isVisible = false
        }
    }

    override fun showError(message: StringFactory) {
        binding.progress.hide {
            showGenericMessage(MessageOptions(message = message))
        }
    }

    override fun navigateToRibIban(id: String) {
        // CLEAR_TOP together with SINGLE_TOP reuses an existing RIB/IBAN screen in the back stack
        // instead of stacking a new one. The id is passed as EXTRA_ACCOUNT_ID.
        pulsarConfiguration.navigateTo(
            activity = this,
            key = NavigationKey.ACCOUNTS_RIB_IBAN,
            navigationParameters = NavigationParameters(
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                bundle = bundleOf("EXTRA_ACCOUNT_ID" to id),
            ),
        )
    }

    abstract fun showEmptyState()

    override fun showRibIbans(ribIbans: List<RibIbanChoiceEntity>, featureActive: Boolean) {
        binding.progress.hide {
            with(binding.list) {
                isVisible = ribIbans.isNotEmpty()
                // Each entity gets its own row adapter, and the list view is hidden when there are
                // no entities. A missing id reaches the presenter as an empty string.
                adapter = ribIbans.map { ribIban ->
                    RibIbanChoiceAdapter(ribIban) {
                        presenter.onRibIbanSelected(ribIban.id.orEmpty())
                    }
                }.let { adapters ->
                    GenericRecyclerViewAdapter<RibIbanChoiceEntity>(adapters)
                }
            }
            // Search visibility follows featureActive, not whether any results exist.
            binding.searchView.isVisible = featureActive
        }
    }

}
