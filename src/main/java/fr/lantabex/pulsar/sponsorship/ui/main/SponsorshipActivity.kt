/*
 * Shows sponsorship content from SponsorshipViewModel as a list of rows and turns the view model's
 * one-off effects into navigation. Every onStart calls start on the view model. Observed states
 * either rebuild the rows through createAdapter and the one GenericRecyclerViewAdapter, show a
 * loading message, or show an error dialog. Effects either open a web view for the offer
 * conditions or share a text from the loading bar's dismiss callback. Clicks on button and
 * offer-condition rows call back into the view model, and back presses go to handleCloseAction.
 */
package fr.lantabex.pulsar.sponsorship.ui.main

import android.app.Activity
import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.controller.navigation.shareText
import fr.lantabex.pulsar.sdk.ui.controller.navigation.buildWebViewIntent
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.sponsorship.databinding.SponsorshipActivityBinding
import fr.lantabex.pulsar.ui.adapters.ButtonAdapterData
import fr.lantabex.pulsar.ui.adapters.ImageAdapter
import fr.lantabex.pulsar.ui.adapters.ImageAdapterData
import fr.lantabex.pulsar.ui.adapters.LabelAdapterData
import fr.lantabex.pulsar.ui.adapters.LabelItemAdapter
import fr.lantabex.pulsar.ui.adapters.PrimaryButtonAdapter
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData
import fr.lantabex.pulsar.ui.adapters.SectionExtraSmallCenteredItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionLargeCenteredItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionMediumCenteredItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SponsorshipActivity : MviActivity() {

    /**
     * Inflated on first use, which happens on the main thread in initContent, so the lazy takes no
     * lock.
     */
    private val binding: SponsorshipActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        SponsorshipActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: SponsorshipViewModel by viewModel()
    /**
     * One adapter lasts for the whole activity; each ShowContent state replaces its items, not the
     * adapter itself.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    override val isNavigationEnabled: Boolean = true

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, not only the first, so coming back to the screen calls start
        // again.
        viewModel.start()
    }

    override fun handleBackPressed() {
        handleCloseAction()
    }

    @Suppress("LongMethod")
    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()
        observeStates(viewModel) { state ->
            when (state) {
                is SponsorshipState.ShowContent -> submitEntries(state.entries, state.shouldDisplayDivider)
                is SponsorshipState.Loading -> binding.loadingBar.showMessageResource(R.string.g1)
                is GenericError -> displayError()
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is SponsorshipEffect.GoToOfferCondition ->
                    startActivity(
                        buildWebViewIntent(
                            pulsarConfiguration, effect.url,
                            effect.title.resolveString(this),
                            WebViewType.STATELESS_WEB_VIEW_HEADER
                        )
                    )
                is SponsorshipEffect.SendSponsorship -> binding.loadingBar.dismiss {
                    // Both strings are resolved inside the dismiss callback, right before the
                    // share step.
                    val textTitle = effect.title.resolveString(this)
                    val textMessage = effect.message.resolveString(this)
                    shareText(textTitle, textMessage)
                }
            }
        }
        // The adapter field exists from construction, so items submitted before this call are
        // already held when it is attached.
        setupRecyclerView()
    }

    /**
     * The only action sets RESULT_CANCELED and finishes, so the caller sees a cancellation after
     * an error.
     */
    private fun displayError() {
        showGenericMessage(
            MessageOptions(
                title = fromResources(R.string.D0),
                message = fromResources(R.string.C0),
                illustration = R.drawable.f
            ),
            ActionOptions(
                primaryAction = {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                },
                primaryActionName = fromResources(R.string.u0)
            )
        )
    }

    /**
     * This when is an expression with no else branch, so it must cover every SponsorshipEntry
     * subtype, and a new subtype needs its own branch. Only Button and OfferCondition rows take
     * click callbacks into the view model.
     */
    private fun createAdapter(item: SponsorshipEntry): ItemAdapter<*> = when (item) {
        is SponsorshipEntry.Image -> ImageAdapter(item)
        is SponsorshipEntry.Title -> SectionLargeCenteredItemAdapter(item)
        is SponsorshipEntry.Description -> SectionMediumCenteredItemAdapter(item)
        is SponsorshipEntry.Button -> PrimaryButtonAdapter(item) {
            // The lambda captures this entry, so each button reports its own offer model.
            viewModel.onSponsorshipClicked(item.sponsorshipOfferUiModel)
        }
        is SponsorshipEntry.Information -> SectionExtraSmallCenteredItemAdapter(item)
        is SponsorshipEntry.OfferCondition -> LabelItemAdapter(item) { viewModel.goToOfferCondition() }
        is SponsorshipEntry.SponsorshipShimmering -> ShimmeringItemAdapter(item)
    }

    private fun submitEntries(
        entries: List<SponsorshipEntry>,
        shouldDisplayDivider: Boolean
    ) {
        adapter.updateItems(entries.map(::createAdapter))
        if (shouldDisplayDivider) {
            // dec turns the size into the last index: 5 entries give 4, and an empty list gives
            // -1. addDivider is called again on every ShowContent that has the flag set.
            binding.sponsorshipList.addDivider(entries.size.dec())
        }
    }

    private fun setupRecyclerView() {
        binding.sponsorshipList.run {
            isVisible = true
            adapter = this@SponsorshipActivity.adapter
        }
    }
}
