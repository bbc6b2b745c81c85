/*
 * Hosts the consent screen as the view half of an MVP pair, with the presenter injected through
 * Koin. The presenter shows either the full-screen loader or the toaster loader, then passes the
 * row list to refreshStateSwitch. The rows are drawn inside the callback of whichever loader was
 * shown. Rendering turns each ConsentEntryRow into an item adapter and wires switch toggles and
 * info-box clicks back to the presenter. Navigation requests from the presenter open the
 * learn-more modal or an external URL.
 */
package fr.lantabex.pulsar.profile.ui.consent

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.ConsentRgpdActivityBinding
import fr.lantabex.pulsar.profile.ui.consent.adapter.ConsentDataProtectAdapter
import fr.lantabex.pulsar.profile.ui.consent.adapter.ConsentInfoBoxAdapter
import fr.lantabex.pulsar.profile.ui.consent.adapter.ConsentSwitchTileAdapter
import fr.lantabex.pulsar.profile.ui.consent.adapter.ConsentUnavailableServiceAdapter
import fr.lantabex.pulsar.profile.ui.consent.learnmore.ConsentRgpdLearnMoreActivity
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.openUrl as openUrlExt
import fr.lantabex.pulsar.sdk.utils.extension.android.startModal
import fr.lantabex.pulsar.ui.adapters.SectionLargeCenteredItemAdapter
import fr.lantabex.pulsar.ui.adapters.TextItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject

class ConsentRgpdActivity : MvpActivity<ConsentRgpdContract.View, ConsentRgpdContract.Presenter>(),
    ConsentRgpdContract.View {

    /**
     * Inflated on first access with no locking, so it is meant to be read from one thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ConsentRgpdActivityBinding.inflate(layoutInflater)
    }

    override val presenter: ConsentRgpdContract.Presenter by inject()

    /**
     * One adapter lives as long as the activity, and each render replaces its items instead of
     * building a new adapter.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<out Any?>>()

    /* -----------------------------------------------------------------------------------------
     * Lifecycle
     * ----------------------------------------------------------------------------------------- */

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true, showTitle = true)
        binding.recyclerViewConsentRgpd.adapter = adapter
        // Adds dividers to the list using the two included layouts passed here.
        binding.recyclerViewConsentRgpd.addIncludedLayoutDivider(
            R.layout.h,
            R.layout.d
        )
    }

    /* -----------------------------------------------------------------------------------------
     * Interactions
     * ----------------------------------------------------------------------------------------- */

    override fun refreshStateSwitch(consents: List<ConsentEntryRow>, fromToaster: Boolean) {
        // fromToaster must match the loader that was shown: true after showToasterLoader, false
        // after showLoader. The rows are rendered only inside the callback passed to dismiss or
        // hide.
        if (fromToaster) {
            binding.toasterProgressBar.dismiss { renderConsents(consents) }
        } else {
            binding.loader.hide { renderConsents(consents) }
        }
    }

    override fun showLoader() {
        // The full loader hides the list. renderConsents makes it visible again.
        binding.recyclerViewConsentRgpd.isVisible = false
        binding.loader.showLoading(getString(R.string.B2))
    }

    /**
     * Unlike showLoader, this leaves the list visible, so the current rows stay on screen while
     * the message shows.
     */
    override fun showToasterLoader() = binding.toasterProgressBar.showMessage(getString(R.string.B2))

    override fun openLearnMore() {
        // FLAG_ACTIVITY_CLEAR_TOP means that if the learn-more activity is already in the task,
        // the activities above it are cleared instead of a second copy being stacked.
        startModal<ConsentRgpdLearnMoreActivity>(
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            null
        )
    }

    override fun openUrl(url: String) {
        openUrlExt(url)
    }

    private fun renderConsents(consents: List<ConsentEntryRow>) {
        binding.recyclerViewConsentRgpd.isVisible = true
        // Rebuilds the whole list each time, one adapter per row and in the same order. Switch
        // toggles call presenter.saveStatusConsentRgpd, and the info box's two actions call
        // onMoreInfoClicked and onRgpdLinkClicked. The when covers every sealed variant, so it
        // needs no else branch.
        adapter.updateItems(
            consents.map { item ->
                when (item) {
                    is ConsentEntryRow.ConsentTitleUiModel -> SectionLargeCenteredItemAdapter(item)
                    is ConsentEntryRow.ConsentSubtitleUiModel -> TextItemAdapter(item)
                    is ConsentEntryRow.ConsentSwitchTileUiModel -> ConsentSwitchTileAdapter(
                        item,
                        presenter::saveStatusConsentRgpd
                    )

                    is ConsentEntryRow.ConsentUnavailableServiceUiModel -> ConsentUnavailableServiceAdapter(
                        item
                    )

                    is ConsentEntryRow.ConsentInfoBoxUiModel -> ConsentInfoBoxAdapter(
                        item,
                        presenter::onMoreInfoClicked,
                        presenter::onRgpdLinkClicked
                    )

                    is ConsentEntryRow.ConsentDataProtectUiModel -> ConsentDataProtectAdapter(item)
                }
            }
        )
    }
}
