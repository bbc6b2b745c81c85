/*
 * Shows the news-and-tips promo list driven by its view model. initContent sets the layout and
 * navigation bar, subscribes to states, and only then calls loadContent. Each state switches the
 * visible views: Loading hides the list, Content hides the progress bar and fills the list, and
 * Error hides both and shows a generic message. Tip clicks go from the item wrappers back to the
 * view model.
 */
package fr.lantabex.pulsar.promo.ui.newandtips

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.promo.databinding.PromoNewsAndTipsBinding
import fr.lantabex.pulsar.promo.ui.adapter.PromoNewsAndTipsItemAdapter
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode

class PromoNewsAndTipsActivity : MviActivity() {

    /**
     * Inflated on first access; NONE skips locking, so it must only be touched from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { PromoNewsAndTipsBinding.inflate(layoutInflater) }

    private val viewModel by viewModel<PromoNewsAndTipsViewModel>()
    private val deepLinkNavigationProvider: DeepLinkNavigationProvider by inject()

    /**
     * One adapter lives as long as the activity; each Content state replaces its items instead of
     * creating a new adapter.
     */
    private val adapter = GenericRecyclerViewAdapter<Promo.NewsAndTips>()

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(showHome = true)

        observeStates(viewModel) { state ->
            when (state) {
                is PromoNewsAndTipsState.Loading -> showLoading()
                is PromoNewsAndTipsState.Content -> showContent(state)
                is PromoNewsAndTipsState.Error -> showError()
            }
        }

        binding.recyclerView.adapter = adapter

        viewModel.loadContent()
    }

    private fun showLoading() {
        binding.recyclerView.visibility = View.GONE
        binding.progressBar.showErrorRes(R.string.loading)
    }

    private fun showContent(state: PromoNewsAndTipsState.Content) {
        binding.progressBar.hide()
        binding.recyclerView.visibility = View.VISIBLE
        binding.recyclerView.adapter = adapter
        // Every Content state rebuilds the wrappers, one per tip: three tips give three wrappers,
        // each with a click callback bound to its own tip.
        val items = state.newsAndTips.map { tips ->
            PromoNewsAndTipsItemAdapter(
                tips, this, pulsarConfiguration, deepLinkNavigationProvider, onClickCallback = { onTipClicked(tips) }
            )
        }
        adapter.updateItems(items)
    }

    private fun onTipClicked(item: Promo.NewsAndTips) {
        viewModel.onTipClicked(item)
    }

    private fun showError() {
        binding.progressBar.hide()
        binding.recyclerView.visibility = View.GONE
        showGenericMessage(
            messageOptions = MessageOptions(
            title = fromResources(R.string.generic_error_title),
            message = fromResources(R.string.generic_error_message)
        ))
    }

}
