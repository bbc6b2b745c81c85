/*
 * Shows the card payment-method menu and carries out the navigation the presenter picks. The
 * presenter sends a list of entries to showMenu, and each entry becomes a row adapter. A click on
 * a row sends that row's navigation key back to the presenter through handleNavigation. The
 * presenter then either calls showErrorDialog or calls navigateTo, which chooses the transition
 * animation or opens the FAQ web view.
 */
package fr.lantabex.pulsar.cards.ui.paymentmethod

import android.os.Bundle
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardPaymentMethodActivityBinding
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardAdvertising
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardAdvertisingAdapter
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardListEntry
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardPaymentMethod
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardPaymentMethodDetail
import fr.lantabex.pulsar.cards.ui.paymentmethod.adapters.CardPaymentMethodTitle
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.ui.adapters.LabelDetailItemAdapter
import fr.lantabex.pulsar.ui.adapters.LabelItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import org.koin.android.ext.android.inject

internal class CardPaymentMethodActivity :
    MvpActivity<CardPaymentMethodContract.View, CardPaymentMethodContract.Presenter>(), CardPaymentMethodContract.View {
    override val presenter: CardPaymentMethodContract.Presenter by inject()

    override val isNavigationEnabled = true

    /**
     * Container view id that the MvpActivity base uses for this screen's content.
     */
    override val containerId = R.id.x4
    override fun handleBackPressed() {
        handleCloseAction()
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be read from one thread.
     * The first read happens in initContent2, and that read inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CardPaymentMethodActivityBinding.inflate(layoutInflater) }

    override fun initContent2(savedInstanceState: Bundle?) {
        // The content view is set before the navigation bar is set up, so the inflated layout is
        // in place when initNavigationBar runs.
        setContentView(binding.root)
        initNavigationBar()
    }

    /**
     * Receives the already-ordered entries from the presenter's start method.
     */
    override fun showMenu(menuEntries: List<CardListEntry>, shouldDisplayLastSeparator: Boolean) {
        val recyclerView = binding.cardPaymentMethodList.apply {
            // The presenter passes false when advertising rows close the list. In that case no
            // divider is drawn under the last row.
            addDivider(showLast = shouldDisplayLastSeparator)
        }
        // A new adapter replaces any earlier one, and it keeps the order of menuEntries.
        recyclerView.adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(menuEntries.map { createItemAdapter(it) })
    }

    override fun showErrorDialog() {
        showSingleResButtonDialog(this, R.string.x6).show()
    }

    override fun navigateTo(navigationKey: NavigationKey) {
        when (navigationKey) {
            // Card management slides in from the left, unlike the fade used for the other
            // destinations.
            NavigationKey.CARDS_MANAGE_STANDALONE -> {
                pulsarConfiguration.navigateTo(this, navigationKey)
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            }
            NavigationKey.CARDS_CHECKBOOK_FAQ -> {
                // Opens the FAQ in a web view instead of going through
                // pulsarConfiguration.navigateTo. The presenter builds the URL for the fixed
                // category "chèques".
                startWebViewWithUniversalLink(
                    pulsarConfiguration,
                    url = presenter.buildFaqUrl("chèques")
                )
            }
            else -> {
                pulsarConfiguration.navigateTo(this, navigationKey)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    private fun createItemAdapter(entry: CardListEntry): ItemAdapter<*> {
        // This when is used as an expression and has no else branch. A new CardListEntry subtype
        // therefore needs its own branch here.
        return when (entry) {
            is CardPaymentMethodTitle -> {
                // Section titles get no click callback.
                SectionItemAdapter(entry)
            }
            is CardPaymentMethod -> {
                LabelItemAdapter(entry) {
                    presenter.handleNavigation(entry.navigationKey)
                }
            }
            is CardPaymentMethodDetail -> {
                LabelDetailItemAdapter(entry) {
                    presenter.handleNavigation(entry.navigationKey)
                }
            }
            is CardAdvertising -> {
                CardAdvertisingAdapter(entry) {
                    presenter.handleNavigation(entry.navigationKey)
                }
            }
        }
    }

    companion object
}
