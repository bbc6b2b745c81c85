/*
 * Drives a screen that lists eligible cards for selection and then leads the user to the card EULA
 * screen. On creation it subscribes to the view model's states and only then asks it to load
 * cards. A loading state shows the loader and success builds the list and bottom button. Failure
 * shows a message whose action closes the screen. An owned selection opens the EULA screen at
 * once, while a third-party selection hides the list, shows a description with two buttons and
 * reveals the t1 menu item through thirdPartyMenuVisible, which onPrepareOptionsMenu reads.
 */
package fr.lantabex.pulsar.cards.ui.manage.ecb.cardselection

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSelectionEcbActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.manage.ecb.cardselection.adapter.CardSelectionAndPriceAdapter
import fr.lantabex.pulsar.cards.ui.manage.ecb.cardselection.adapter.ECardAmountInformation
import fr.lantabex.pulsar.cards.ui.manage.ecb.eula.CardEulaECardActivity
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.controller.putNavigationFlag
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.interpret
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.stringRes
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.elevateOnScroll
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardSelectionECBActivity : MviActivity() {

    /**
     * Inflated lazily without locking; setContentView in onCreateComplete is its first use, so the
     * root view is attached before any state handler touches the views.
     */
    private val binding: CardSelectionEcbActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CardSelectionEcbActivityBinding.inflate(layoutInflater)
    }
    private val viewModel: CardSelectionECBViewModel by viewModel()
    private val imageLoader: ImageLoader by inject()

    // Shows the t1 menu item once a third-party card has been selected
    private var thirdPartyMenuVisible = false

    override val menuResId: Int?
        get() = R.menu.a

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        setUpToolbar(true)
        binding.eCardActionButtonContainer.elevateOnScroll(binding.eligibleCardRecycler)

        // Registered before loadCards is called below, so states produced by that call reach this
        // handler.
        observe(viewModel) { state ->
            when (state) {
                is CardSelectionECBState.Loading -> binding.loader.showLoading(R.string.h6)
                is CardSelectionECBState.OnSuccess -> with(state) {
                    buildUi(title, shouldDisplayAction, eligibleCards)
                }
                is CardSelectionECBState.OnFailure -> showWithActionMessage(
                    MessageOptions(
                        title = stringRes(R.string.H5),
                        description = stringRes(R.string.E5),
                        imageResId = R.drawable.l
                    ),
                    ActionOptions({ finish() }, stringRes(R.string.M4))
                )
                is CardSelectionECBState.OnOwnedSelected -> startEula(state.selectedCardId)
                is CardSelectionECBState.OnThirdPartySelected -> showThirdPartySelected(state)
            }
        }

        viewModel.loadCards()
    }

    /**
     * Runs for each success state and replaces the adapter, title and bottom button listener each
     * time, so the latest state wins.
     */
    private fun buildUi(title: StringFactory, shouldDisplayAction: Boolean, eligibleCards: List<ECardAmountInformation>) {
        // The list and button are set up only inside the callback passed to hideLoading.
        binding.loader.hideLoading {
            val adapterItems = eligibleCards.map {
                CardSelectionAndPriceAdapter(
                    it,
                    imageLoader,
                    !shouldDisplayAction,
                    { card -> viewModel.onSelectionClicked(card) },
                )
            }

            with(binding) {
                ibSelection.visibility = View.VISIBLE
                titleSelection.text = title.interpret(this@CardSelectionECBActivity)
                eCardActionButtonContainer.visibility = if (shouldDisplayAction) View.VISIBLE else View.GONE
                eCardActionButtonContainer.elevateOnScroll(binding.eligibleCardRecycler)
                eCardActionButton.setOnClickListener {
                    // The bottom button always submits the first eligible card; if eligibleCards
                    // is empty, first() throws NoSuchElementException when the button is clicked.
                    viewModel.onSelectionClicked(eligibleCards.first().card)
                }

                eligibleCardRecycler.adapter = GenericRecyclerViewAdapter(adapterItems)
            }
        }
    }

    /**
     * Reuses the title and action button views from buildUi but hides the list; the action
     * button's earlier listener is replaced so it now opens the EULA screen with isOwned false.
     */
    private fun showThirdPartySelected(state: CardSelectionECBState.OnThirdPartySelected) {
        with(binding) {
            ibSelection.visibility = View.GONE
            eligibleCardRecycler.visibility = View.GONE
            descriptionSelection.visibility = View.VISIBLE
            eCardActionButtonContainer.visibility = View.VISIBLE
            eCardSecondaryActionButton.visibility = View.VISIBLE
            thirdPartyMenuVisible = true
            // Makes the framework call onPrepareOptionsMenu again so the flag set just above is
            // applied to the t1 item.
            invalidateOptionsMenu()

            titleSelection.text = state.title.interpret(this@CardSelectionECBActivity)
            descriptionSelection.text = state.description.interpret(this@CardSelectionECBActivity).toSpanned()
            eCardActionButton.text = state.actionText.interpret(this@CardSelectionECBActivity)

            eCardActionButton.setOnClickListener { startEula(state.selectedCardId, isOwned = false) }
            eCardSecondaryActionButton.setOnClickListener { finish() }
        }
    }

    /**
     * The default of true covers the OnOwnedSelected path; only the third-party button passes
     * false.
     */
    private fun startEula(cardId: String, isOwned: Boolean = true) {
        Intent(this, CardEulaECardActivity::class.java).apply {
            putNavigationFlag(this, true)
            putExtra("CARD_INTENT_ARG_CARD_ID", cardId)
            putExtra("CARD_INTENT_IS_OWNED", isOwned)
            // Starts the Intent built above with a null options Bundle.
            startActivity(this, null)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Only t1 is handled here; every other item falls through to the superclass.
            R.id.t1 -> {
                CardNavigationHelper.navigateToCards(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Expects R.menu.a to contain t1; if findItem returns null this line throws.
        menu.findItem(R.id.t1).isVisible = thirdPartyMenuVisible
        return super.onPrepareOptionsMenu(menu)
    }
}
