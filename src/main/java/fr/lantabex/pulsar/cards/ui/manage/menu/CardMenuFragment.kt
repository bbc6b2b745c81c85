/*
 * Shows a card's manage menu as a RecyclerView filled from a list of menu entries that the
 * injected view model emits as states, and turns the view model's one-shot effects into
 * navigation, dialogs, toasts and switch rollbacks. onViewCreated registers both observers and
 * only then calls viewModel.init(). Each ShowMenu state rebuilds the whole adapter, mapping each
 * entry type to one item adapter whose click lambdas call back into the view model; entry types
 * with no branch are dropped. The secret code interstitial takes two steps: a
 * CheckRecyclerViewPosition effect waits for the next layout and measures the item tagged
 * "SECRET_CODE" against a view of the parent fragment, and the view model may then answer with a
 * state that opens an overlay highlighting that same item.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageMenuFragmentBinding
import fr.lantabex.pulsar.cards.domain.model.card.CardExtraType
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.manage.CardManageFragment
import fr.lantabex.pulsar.cards.ui.manage.CardManageState
import fr.lantabex.pulsar.cards.ui.manage.list.adapter.CardManageListCardAdapter
import fr.lantabex.pulsar.cards.ui.manage.list.adapter.CardManageListECBSubscriptionAdapter
import fr.lantabex.pulsar.cards.ui.manage.menu.adapters.CardMenuAccountAdapter
import fr.lantabex.pulsar.cards.ui.manage.menu.adapters.CardMenuBlockedInfoAdapter
import fr.lantabex.pulsar.cards.ui.manage.menu.adapters.CardMenuContactInfoAdapter
import fr.lantabex.pulsar.cards.ui.manage.menu.adapters.CardMenuDigitalSectionAdapter
import fr.lantabex.pulsar.cards.ui.manage.menu.adapters.CardMenuLimitedInfoAdapter
import fr.lantabex.pulsar.cards.ui.manage.menu.adapters.CardMenuListItemLabelAdapter
import fr.lantabex.pulsar.cards.ui.manage.menu.adapters.CardMenuListItemLabelDetailPictoAdapter
import fr.lantabex.pulsar.cards.ui.manage.menu.adapters.CardMenuListItemLabelPictoAdapter
import fr.lantabex.pulsar.cards.ui.manage.menu.adapters.CardMenuListItemLabelTertiaryAdapter
import fr.lantabex.pulsar.cards.ui.manage.menu.adapters.CardMenuListItemSwitchAdapter
import fr.lantabex.pulsar.cards.ui.manage.menu.adapters.CardMenuRemotePaymentAdapter
import fr.lantabex.pulsar.cards.ui.manage.menu.adapters.CardMenuSectionHeaderAdapter
import fr.lantabex.pulsar.cards.ui.manage.menu.adapters.CardMenuShippingInfoAdapter
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionSwitch
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactMainFromFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openWebViewFromFragment
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.PromotionalOverlayDialogFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.AnchorXPosition
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.AnchorYPosition
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.FocusView
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.ViewHighlighter
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.getStatusBarHeight
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.adapters.TertiaryButtonAdapter
import fr.lantabex.pulsar.ui.recyclerview.addExcludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import fr.lantabex.pulsar.ui.widget.SafeSwitch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Expects to be a child of CardManageFragment: the view model parameters, the header lookups and
 * the blocking flows all go through parentFragment. The blocking flows cast it with as? and do
 * nothing when the cast fails.
 */
internal class CardMenuFragment : MviFragment(R.layout.Y) {

    private val binding by createViewBindingDelegate(CardManageMenuFragmentBinding::bind)
    private val viewModel by inject<CardMenuViewModel> {
        // newInstance never puts IS_FROM_CARD_MODULE: the flag is read from the parent
        // CardManageFragment, as it reads it itself; orTrue covers a parent without arguments.
        parametersOf(
            parentFragment?.arguments?.getBoolean("IS_FROM_CARD_MODULE").orTrue(),
            arguments?.let {
                // The typed getSerializable(String, Class) overload exists only from API 33, so
                // older versions use the untyped one with a safe cast. Either way a missing or
                // wrong-typed value gives null, and so does a fragment without arguments.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("CARD_STATE", CardManageState::class.java)
                } else {
                    it.getSerializable("CARD_STATE") as? CardManageState
                }
            }
        )
    }
    /**
     * Used only by the attached card adapter built in createAdapter.
     */
    private val imageLoader: ImageLoader by inject()

    companion object {
        // Stores the state under CARD_STATE, the key the view model injection reads back. Fragment
        // arguments survive recreation, so a recreated fragment gets the same state.
        fun newInstance(state: CardManageState) = CardMenuFragment().apply {
            arguments = bundleOf("CARD_STATE" to state)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // States carry whole screens: ShowMenu rebuilds the list, and
        // ShowSecretCodePromotionalInterstitial opens the overlay on the already bound list.
        observeStates(viewModel) {
            when (it) {
                is CardMenuState.ShowMenu -> showMenuEntries(it.menuEntries)
                is CardMenuState.ShowSecretCodePromotionalInterstitial -> showSecretCodePromotionalInterstitial()
            }
        }

        // Effects are one-shot actions. Most of them start another screen through
        // CardNavigationHelper, and OnRefreshNeeded loops straight back into the view model.
        observeEffects(viewModel) {
            when (it) {
                is CardMenuEffect.GoToContact -> navigateToContactMainFromFragment()
                is CardMenuEffect.OnCardOrder -> goToCard(it.cardId)
                is CardMenuEffect.StartCardFraudDeclaration -> openWebViewFromFragment(
                    url = it.url,
                    type = WebViewType.STATELESS_WEB_VIEW
                )
                is CardMenuEffect.CheckRecyclerViewPosition -> checkInterstitialPosition()
                is CardMenuEffect.OnDigitalCardMoreInfoClicked -> showDescriptionDialog(it.description)
                is CardMenuEffect.GoToInsurance ->
                    CardNavigationHelper.openExtra(
                        requireActivity(),
                        CardExtraType.INSURANCES,
                        it.productCode,
                        it.productLabel
                    )
                is CardMenuEffect.GoToBenefits ->
                    CardNavigationHelper.openExtra(
                        requireActivity(),
                        CardExtraType.BENEFITS,
                        it.productCode,
                        it.productLabel
                    )
                is CardMenuEffect.GoToCardVisaBenefits ->
                    CardNavigationHelper.startVisaBenefits(
                        requireActivity(),
                        it.productCode,
                        it.cardVisualName,
                        true,
                        false
                    )
                is CardMenuEffect.GoToFAQ -> CardNavigationHelper.openFaq(requireActivity())
                is CardMenuEffect.GoToSamsungPay -> {
                }
                is CardMenuEffect.GoToCardInfoDetail ->
                    CardNavigationHelper.openCardInfoDetail(
                        requireActivity(),
                        it.isInAlert,
                        it.isLimited,
                        it.isExtended
                    )
                is CardMenuEffect.GoToThresholds -> {
                    // Parent-child offers open their thresholds screen with this fragment as host.
                    // Other cards use the activity and the balance variant, both with the same
                    // card id and companion flag.
                    if (it.isParentChildOffer) {
                        CardNavigationHelper.openThresholdsParentChildOffer(
                            this,
                            it.cardId,
                            it.isCompanionCard
                        )
                    } else {
                        CardNavigationHelper.openThresholdsBalance(
                            requireActivity(),
                            it.cardId,
                            it.isCompanionCard
                        )
                    }
                }
                is CardMenuEffect.GoToOnlineBlocking ->
                    (parentFragment as? CardManageFragment)?.let { parentFragment ->
                        CardNavigationHelper.launchBlockingForActiveCard(
                            this,
                            it.cardId,
                            parentFragment.activityLauncher
                        )
                    }
                is CardMenuEffect.OnLockedCardMenuItemClicked -> showLockedToast()
                is CardMenuEffect.OnUnavailableMenuItemClicked -> showUnavailableToast()
                is CardMenuEffect.OnListItemSwitchFailed -> toggleSwitchByTag(it.switchTagId)
                is CardMenuEffect.OnRefreshNeeded -> viewModel.forceRefresh()
                is CardMenuEffect.GoToECBThreshold -> CardNavigationHelper.openEcbAmountDetail(
                    requireActivity()
                )
                is CardMenuEffect.GoToUnsubscribe -> CardNavigationHelper.openCardSelectionEcb(
                    requireActivity(),
                    true
                )
                is CardMenuEffect.GoToUnsubscribeError -> CardNavigationHelper.showUnsubscribeError(
                    requireActivity()
                )
            }
        }

        // Runs after both observers are registered, so the handlers are in place before init
        // starts the view model.
        viewModel.init()
    }

    // After the next layout, asks for the interstitial when the secret code item fits under the header
    private fun checkInterstitialPosition() {
        val interstitialHeader =
            binding.menuEntries.findViewWithTag<View>("SECRET_CODE")
        // Null when there is no parent fragment, it has no view, or no view with id S0 is found.
        // The listener below still runs in that case, with an empty rect.
        val headerLayout = parentFragment?.view?.findViewById<View>(R.id.S0)
        // findViewWithTag only searches views that are attached. If the secret code row is not
        // currently bound, no listener is added and the check is skipped for this effect.
        if (interstitialHeader != null) {
            val menuInterstitialPositionVerifierListener =
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first, so each effect triggers at most one
                        // check. If it stayed registered, every later layout pass would call
                        // verifyDisplaySecretPromotionalInterstitial again.
                        interstitialHeader.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val headerRect = Rect()
                        headerLayout?.getGlobalVisibleRect(headerRect)
                        val interstitialPos = intArrayOf(0, 0)
                        interstitialHeader.getLocationOnScreen(interstitialPos)
                        // Passes when the header's bottom is at least one item height below the
                        // item's top. For example, with bottom 600, top 450 and height 120: 150 >=
                        // 120, so the view model is asked. With top 520 the difference is 80 and
                        // nothing happens. With no header view the rect bottom stays 0.
                        if (headerRect.bottom - interstitialPos[1] >= interstitialHeader.height) {
                            viewModel.verifyDisplaySecretPromotionalInterstitial()
                        }
                    }
                }
            interstitialHeader.viewTreeObserver.addOnGlobalLayoutListener(
                menuInterstitialPositionVerifierListener
            )
        }
    }

    /**
     * Builds a fresh adapter on each ShowMenu state instead of updating the current one.
     * mapNotNull drops entries for which createAdapter returns null.
     */
    private fun showMenuEntries(menuEntries: List<CardMenuEntry>) {
        binding.menuEntries.adapter =
            GenericRecyclerViewAdapter<ItemAdapter<*>>(
                menuEntries
                    .mapNotNull { menuEntry ->
                        createAdapter(menuEntry)
                    }
            )

        // The spread operator passes the twelve layout ids as the function's vararg.
        binding.menuEntries.addExcludedLayoutDivider(
            *intArrayOf(
                    R.layout.W,
                    R.layout.Z,
                    R.layout.a0,
                    R.layout.b0,
                    R.layout.d0,
                    R.layout.G0,
                    R.layout.H0,
                    R.layout.I0,
                    R.layout.f0,
                    R.layout.J0,
                    R.layout.X,
                    R.layout.e0
                )
        )

        // Called only after the new adapter is set on the list, so these two view model calls
        // always follow a rebuilt menu.
        viewModel.manageState()
        viewModel.displayAccountTile()
    }

    /**
     * Gives the overlay a vertical offset from the on-screen y of the parent's S0 view. If that
     * view is missing, headerPos keeps 0 and the result is 0.
     */
    private fun getStatusBarOffset(): Float {
        val headerPos = intArrayOf(0, 0)
        parentFragment?.view?.findViewById<View>(R.id.S0)?.getLocationOnScreen(
            headerPos
        )
        // Subtracts the status bar only from a positive y. For example, y 210 with a 63 px status
        // bar gives 147. A y of 0 is returned unchanged.
        if (headerPos[1] > 0) {
            headerPos[1] -= requireActivity().getStatusBarHeight()
        }
        return headerPos[1].toFloat()
    }

    /**
     * description is a string resource id from the OnDigitalCardMoreInfoClicked effect, shown
     * under the fixed W4 title in a single-button dialog.
     */
    private fun showDescriptionDialog(description: Int) {
        showSingleResButtonDialog(
            requireContext(),
            title = R.string.W4,
            message = description
        ).show()
    }

    /**
     * Covers the interactive entry types and hands every other type to createInfoAdapter. A null
     * result removes the entry from the list.
     */
    private fun createAdapter(menuEntry: CardMenuEntry): ItemAdapter<*>? {
        return when (menuEntry) {
            is CardMenuEntry.SectionHeader -> CardMenuSectionHeaderAdapter(menuEntry)
            is CardMenuEntry.ListItemLabel ->
                CardMenuListItemLabelAdapter(menuEntry) {
                    // Disabled rows stay clickable, but they show the locked toast instead of
                    // reaching the view model. The label, picto and detail picto branches all
                    // follow this rule, while the tertiary adapter gets two separate callbacks and
                    // picks one itself.
                    if (menuEntry.enabled) {
                        viewModel.onItemClicked(menuEntry.actionLabel)
                    } else {
                        showLockedToast()
                    }
                }
            is CardMenuEntry.ListItemLabelTertiary ->
                CardMenuListItemLabelTertiaryAdapter(
                    model = menuEntry,
                    onItemClicked = { viewModel.onItemClicked(menuEntry.actionLabel) },
                    onDisabledItemClicked = { showLockedToast() }
                )
            is CardMenuEntry.ListItemLabelPicto ->
                CardMenuListItemLabelPictoAdapter(menuEntry) {
                    if (menuEntry.enabled) {
                        viewModel.onItemClicked(menuEntry.actionLabel)
                    } else {
                        showLockedToast()
                    }
                }
            is CardMenuEntry.ListItemLabelDetailPicto ->
                CardMenuListItemLabelDetailPictoAdapter(
                    menuEntry
                ) {
                    if (menuEntry.enabled) {
                        viewModel.onItemClicked(menuEntry.actionLabel)
                    } else {
                        showLockedToast()
                    }
                }
            is CardMenuEntry.ListItemSwitch ->
                CardMenuListItemSwitchAdapter(menuEntry) { isChecked, isValidated ->
                    viewModel.onItemSwitchChanged(menuEntry.actionSwitch, isChecked, isValidated)
                }
            is CardMenuEntry.RemotePayment ->
                CardMenuRemotePaymentAdapter(menuEntry) { isChecked, isValidated ->
                    viewModel.onItemSwitchChanged(
                        CardMenuItemActionSwitch.REMOTE_PAYMENT,
                        isChecked,
                        isValidated
                    )
                }
            is CardMenuEntry.AttachedCard ->
                CardManageListCardAdapter(menuEntry.card, imageLoader) {
                    // Asks the view model to refresh card data before opening the manage screen of
                    // the attached card with forceNavBar set and isEcard false.
                    viewModel.onCardDataRefreshRequested()
                    CardNavigationHelper.openCardManage(
                        requireActivity(),
                        cardId = menuEntry.card.cardId,
                        forceNavBar = true,
                        isEcard = false
                    )
                }
            is CardMenuEntry.EcbSubscription ->
                CardManageListECBSubscriptionAdapter(menuEntry.subscriptionText, ::goToECB)
            is CardMenuEntry.EcbUnsuscriptionButton ->
                TertiaryButtonAdapter(menuEntry, viewModel::onUnsubscribeClicked)
            else -> createInfoAdapter(menuEntry)
        }
    }

    /**
     * Handles the informational and sectional entry types. It returns null for anything else, so
     * an entry type with no branch in either function renders nothing.
     */
    private fun createInfoAdapter(menuEntry: CardMenuEntry): ItemAdapter<*>? {
        return when (menuEntry) {
            is CardMenuEntry.ShippingInfo ->
                CardMenuShippingInfoAdapter(
                    menuEntry,
                    viewModel::onSecretCodeClicked,
                    viewModel::onSecretCodeInfoClicked
                )
            is CardMenuEntry.BlockedInfo ->
                CardMenuBlockedInfoAdapter(
                    menuEntry,
                    viewModel::onCardOrderClicked,
                    viewModel::onCardDetailsClicked,
                    viewModel::onContactClicked,
                    viewModel::onCardFraudDeclarationClicked
                )
            is CardMenuEntry.LimitedInfo -> CardMenuLimitedInfoAdapter(menuEntry)
            is CardMenuEntry.DigitalSection ->
                CardMenuDigitalSectionAdapter(menuEntry) {
                    // Sends the entry's own digitalSectionType, so one handler serves every
                    // digital section row.
                    viewModel.onDigitalItemActionClicked(menuEntry.digitalSectionType)
                }
            is CardMenuEntry.ContactInfo -> CardMenuContactInfoAdapter(menuEntry)
            is CardMenuEntry.AccountInfo -> CardMenuAccountAdapter(menuEntry) { menuEntry.accountInfo.openAccountActivity(requireActivity()) }
            else -> null
        }
    }

    /**
     * Passed as a function reference to the ECB subscription adapter, so tapping that row opens
     * the ECB subscription screen.
     */
    private fun goToECB() {
        CardNavigationHelper.openSubscriptionEcb(requireActivity())
    }

    /**
     * Handles OnCardOrder. Unlike GoToOnlineBlocking, which passes this fragment, it passes the
     * parent CardManageFragment and its activityLauncher as host. Nothing happens when the parent
     * is another type.
     */
    private fun goToCard(cardId: String) {
        (parentFragment as? CardManageFragment)?.let { parentFragment ->
            CardNavigationHelper.launchBlockingForBlockedCard(
                parentFragment,
                cardId,
                parentFragment.activityLauncher
            )
        }
    }

    /**
     * Handles OnListItemSwitchFailed by flipping whatever checked state the tagged switch now
     * shows. If no attached view has that tag, switch is null and nothing changes.
     */
    private fun toggleSwitchByTag(viewTagId: String) {
        val switch = binding.menuEntries.findViewWithTag<SafeSwitch>(viewTagId)
        switch?.setSafeChecked(!switch.isChecked)
    }

    /**
     * Shown for disabled rows in createAdapter and for OnLockedCardMenuItemClicked effects.
     */
    private fun showLockedToast() {
        requireContext().makeToastFromRes(R.string.N2)
    }

    /**
     * Looks up the secret code row again when the state arrives. If that row is not attached by
     * then, no overlay is shown. The focus area is centred horizontally on the row, and its
     * vertical placement uses getStatusBarOffset.
     */
    private fun showSecretCodePromotionalInterstitial() {
        binding.menuEntries.findViewWithTag<View>("SECRET_CODE")
            ?.let { secretCode ->
                val focusItem = FocusView(
                    anchorView = secretCode,
                    offsetY = getStatusBarOffset(),
                    anchorXPosition = AnchorXPosition.CENTER,
                    anchorYPosition = AnchorYPosition.RELATIVE,
                    offsetStatusBar = requireActivity().getStatusBarHeight()
                )
                // Uses the parent fragment's activity and casts it to AppCompatActivity without a
                // check. Dismissing the overlay reaches onSecretCodeInterstitialDismissed, while
                // the close action does nothing.
                parentFragment?.activity?.let {
                    PromotionalOverlayDialogFragment.show(
                        activity = it as AppCompatActivity,
                        title = fromResources(R.string.o3),
                        highlighter = ViewHighlighter(focusItem),
                        description = fromResources(R.string.n3),
                        action = viewModel::onSecretCodeInterstitialDismissed,
                        actionClose = {}
                    )
                }
            }
    }

    /**
     * Handles OnUnavailableMenuItemClicked with a different message from the locked toast.
     */
    private fun showUnavailableToast() {
        requireContext().makeToastFromRes(R.string.O2)
    }
}
