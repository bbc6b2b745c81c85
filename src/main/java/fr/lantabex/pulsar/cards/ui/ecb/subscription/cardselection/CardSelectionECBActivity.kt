/*
 * Lets the user choose an e-card from the eligible cards, or confirm unsubscribing one, with a
 * view model driving the screen through states and one-off effects. initContent sets the layout,
 * registers one observer for states (loading, success, failure, unsubscribe failure) and one for
 * effects (owned card, third-party card, unsubscribe request, unsubscribe success), then starts
 * loading. A success state fills the recycler list. A third-party effect replaces the list with a
 * description and two buttons and shows the manage-cards menu item through menuItemVisible.
 * Unsubscribing goes through a confirmation dialog before the view model is told.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection

import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSelectionEcbActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.adapter.CardSelectionAndPriceAdapter
import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.adapter.ECardSelectionRow
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showMajorMinorTextDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CardSelectionECBActivity : MviActivity() {

    /**
     * Inflated on first access without locking. initContent's setContentView is the first use, so
     * every later binding access reaches the same view tree that is on screen.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CardSelectionEcbActivityBinding.inflate(layoutInflater)
    }

    // Required intent extra, read once from the launching intent
    private val unsubscribeEnabled: Boolean by lazy {
        val key = "CARD_UNSUBSCRIBE_ECARD"
        val extras = intent?.extras
        val value = if (Build.VERSION.SDK_INT >= 33) {
            extras?.getParcelable(key, Boolean::class.javaObjectType)
        } else {
            extras?.get(key) as? Boolean
        }
        // A missing or non-Boolean extra throws here on first access. That access happens when the
        // view model is first created, because the flag is its Koin parameter.
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    /**
     * Created lazily on first use, which is observeStates in initContent, with unsubscribeEnabled
     * passed as its constructor parameter.
     */
    private val viewModel: CardSelectionECBViewModel by viewModel {
        parametersOf(unsubscribeEnabled)
    }

    /**
     * Only showThirdPartySelection sets this to true. onPrepareOptionsMenu reads it to show or
     * hide the manage-cards item.
     */
    private var menuItemVisible = false

    override val menuResId = R.menu.card_selection_ecb_menu

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        // Makes the action container's elevation follow the recycler. buildUi calls this again
        // after changing the container's visibility.
        binding.eCardActionButtonContainer.animateCardElevation(binding.eligibleCardRecycler)
        observeStates(viewModel) { state ->
            when (state) {
                is CardSelectionECBState.Loading -> {
                    binding.loader.showLoading(getString(R.string.card_selection_ecb_loading))
                }
                is CardSelectionECBState.Success -> {
                    // Only ECardAmountInformation rows are kept from the state's list; rows of any
                    // other type are dropped before buildUi.
                    buildUi(state.selectionInfo, state.shouldDisplayAction, state.eligibleCards.filterIsInstance<ECardSelectionRow.ECardAmountInformation>())
                }
                is CardSelectionECBState.Failure -> showGenericMessage(
                    state.messageOptions,
                    actionOptions = ActionOptions(primaryAction = { finish() }, primaryActionName = state.actionName)
                )
                is CardSelectionECBState.UnsubscribeFailure -> {
                    // An unsubscribe error is shown through the navigation helper and the screen
                    // closes at once, with no retry offered here.
                    CardNavigationHelper.showUnsubscribeError(this@CardSelectionECBActivity, state.errorMessage)
                    finish()
                }
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is CardSelectionECBEffect.OnOwnedSelected -> {
                    openCard(effect.selectedCardId, true)
                }
                is CardSelectionECBEffect.OnThirdPartySelected -> showThirdPartySelection(effect)

                is CardSelectionECBEffect.OnUnsubscribeSelected -> {
                    showVerifyUnsubscribeDialog(effect.selectedCardId)
                }
                is CardSelectionECBEffect.OnUnsubscribeSuccess -> displayMessage(effect.messageOptions)
            }
        }
        // Runs only after both observers are registered, so the states and effects that loading
        // produces have a receiver.
        viewModel.load()
    }

    /**
     * @param shouldDisplayAction true if we display a button to proceed subscription
     */
    private fun buildUi(selectionInfo: ECardSelectionRow.SelectionInfo, shouldDisplayAction: Boolean, data: List<ECardSelectionRow.ECardAmountInformation>) {
        // The UI is built inside the loader's hide callback, so the list and texts are set once
        // the loader has been dismissed.
        binding.loader.hide {
            // Builds one item adapter per row. While the action button is shown, rows are not
            // clickable, so the button is the way to select.
            val adapterData = List(data.size) { index ->
                CardSelectionAndPriceAdapter(
                    model = data[index],
                    isUnsubscriptionMode = CardIntentHelper.isUnsubscribeEcard(intent),
                    isClickable = !shouldDisplayAction,
                    onClick = viewModel::onSelectionClicked
                )
            }
            binding.ibSelection.visibility = View.VISIBLE
            binding.toolbar.title = selectionInfo.screenTitle.resolveString(this)
            binding.footerText.text = selectionInfo.title.resolveString(this)
            binding.ibSelection.setTitle(selectionInfo.infoTitle.resolveString(this))
            binding.ibSelection.setText(selectionInfo.infoMessage.resolveString(this).toSpanned())
            binding.eCardActionButtonContainer.visibility = if (!shouldDisplayAction) View.GONE else View.VISIBLE
            binding.eCardActionButtonContainer.animateCardElevation(binding.eligibleCardRecycler)
            // The button always selects the first row's card, through the same view-model path as
            // a row click.
            binding.firstButton.setOnClickListener { viewModel.onSelectionClicked(data.first().card) }
            val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(adapterData)
            binding.eligibleCardRecycler.adapter = adapter
        }
    }

    /**
     * Display user feedback
     * @param messageOptions : the message to show
     */
    private fun displayMessage(messageOptions: MessageOptions) =
        showGenericMessage(
            messageOptions,
            ActionOptions(
                primaryAction = { finish() },
                primaryActionName = fromResources(R.string.card_selection_ecb_unsubscribe_success_action),
                isClosable = true
            )
        )

    /**
     * Switches the screen into third-party mode without a new state. The info box and list are
     * hidden, and the description plus both buttons are shown.
     */
    private fun showThirdPartySelection(state: CardSelectionECBEffect.OnThirdPartySelected) {
        binding.ibSelection.visibility = View.GONE
        binding.eligibleCardRecycler.visibility = View.GONE
        binding.descriptionSelection.visibility = View.VISIBLE
        binding.eCardActionButtonContainer.visibility = View.VISIBLE
        binding.eCardSecondaryActionButton.visibility = View.VISIBLE
        menuItemVisible = true
        // Invalidating the menu makes onPrepareOptionsMenu run again, which reveals the
        // manage-cards item now that menuItemVisible is true.
        invalidateOptionsMenu()
        binding.footerText.text = state.title.resolveString(this)
        binding.descriptionSelection.text = state.description.resolveString(this).toSpanned()
        binding.firstButton.text = state.actionText.resolveString(this)
        // Here the first button opens the card as not owned (false). The owned-selection effect
        // opens it with true.
        binding.firstButton.setOnClickListener { openCard(state.selectedCardId, false) }
        binding.eCardSecondaryActionButton.setOnClickListener { this.finish() }
    }

    private fun showVerifyUnsubscribeDialog(selectedCardId: String) {
        showMajorMinorTextDialog(
            this,
            getString(R.string.ecb_unsubscribe_dialog_title),
            getString(R.string.ecb_unsubscribe_dialog_message),
            DialogButtons.MajorMinor(
                getString(R.string.ecb_unsubscribe_dialog_confirm),
                {
                    // The view model is told only when the user confirms. Cancelling just closes
                    // the dialog, and either choice dismisses it.
                    viewModel.onUnsubscribeConfirmed(selectedCardId)
                    dismiss()
                },
                getString(R.string.ecb_unsubscribe_dialog_cancel),
                { dismiss() }
            )
        ).show()
    }

    private fun openCard(cardId: String, isOwned: Boolean) {
        // The isOwned flag is passed on to the EULA screen unchanged.
        CardNavigationHelper.showEcardEula(this, cardId, isOwned)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returns true to mark the click as consumed. Any other item falls through to the
            // superclass.
            R.id.card_selection_ecb_manage_cards -> {
                CardNavigationHelper.openCardManageAndInvalidate(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Expects this item in the menuResId menu, and hides it until third-party mode has been
        // entered.
        menu.findItem(R.id.card_selection_ecb_manage_cards).isVisible = menuItemVisible
        return super.onPrepareOptionsMenu(menu)
    }
}
