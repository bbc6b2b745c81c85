/*
 * Builds a card management menu in one container view, adding one block per section that the
 * injected menu provider reports as visible, in list order. Each featured action is inflated,
 * tagged with its enum name and handed at once to the presenter. The presenter then drives the
 * init and show callbacks here, and these find their views again through those tags. Section
 * bindings are lateinit fields set only when their section is inflated, so callbacks that read
 * them need that section to exist first. The menu is built once, because showNewCardOrder stops
 * while the container has any child, so rebuilding means clearing the container first.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.menu

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageMenuAccountTileBinding
import fr.lantabex.pulsar.cards.databinding.CardManageMenuActionRemotePaymentBinding
import fr.lantabex.pulsar.cards.databinding.CardManageMenuFragmentBinding
import fr.lantabex.pulsar.cards.databinding.CardManageMenuSectionBlockedInfoBinding
import fr.lantabex.pulsar.cards.databinding.CardManageMenuSectionContactBinding
import fr.lantabex.pulsar.cards.databinding.CardManageMenuSectionDigitalCardBinding
import fr.lantabex.pulsar.cards.databinding.CardManageMenuSectionHeaderBinding
import fr.lantabex.pulsar.cards.databinding.CardManageMenuSectionLimitedBinding
import fr.lantabex.pulsar.cards.databinding.CardManageMenuSectionShippingInfoBinding
import fr.lantabex.pulsar.cards.domain.model.card.CardExtraType
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.manage.CardManageFragment
import fr.lantabex.pulsar.cards.ui.manage.CardManageState
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuAction
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuProvider
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuSection
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuActionLayout
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionLabel
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionPicto
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionSwitch
import fr.lantabex.pulsar.comm.extension.android.toast
import fr.lantabex.pulsar.sdk.dispatcher.events.AccountTileEvent
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openAdvisorContact
import fr.lantabex.pulsar.sdk.ui.controller.navigation.showWebViewFragment
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.PromotionalOverlayDialogFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.viewBinding
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.AnchorXPosition
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.AnchorYPosition
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.FocusView
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.ViewHighlighter
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.getStatusBarSize
import fr.lantabex.pulsar.sdk.utils.extension.android.inflate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.htmlToSpanned
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.getString
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.toStringFactory
import fr.lantabex.pulsar.ui.utils.createSimpleModalDialog
import fr.lantabex.pulsar.ui.widget.Divider
import fr.lantabex.pulsar.ui.widget.SafeSwitch
import org.koin.android.ext.android.inject

/**
 * Presenter-backed fragment inflated from card_manage_menu_fragment, and it also serves as the
 * View the presenter talks back to.
 */
internal class CardMenuFragment :
    MvpFragment<CardMenuContract.View, CardMenuContract.Presenter>(R.layout.card_manage_menu_fragment),
    CardMenuContract.View {
    /**
     * Resolved lazily through Koin on first access, so the same presenter instance answers every
     * callback of this fragment.
     */
    override val presenter: CardMenuContract.Presenter by inject()
    /**
     * Source of the section list, used both to build the menu and again in showProgress, so both
     * walk the same sections.
     */
    private val menuProvider by inject<CardMenuProvider>()
    /**
     * menuContent, the container in this binding, is the parent of every section, action row,
     * divider and account tile added below.
     */
    private val binding by viewBinding(CardManageMenuFragmentBinding::bind)
    /**
     * Assigned only in addMenuAction when an action's layout is the remote payment layout;
     * openRemotePayment and showEmptyState read it and would throw
     * UninitializedPropertyAccessException if no such row had been added.
     */
    private lateinit var actionRemotePaymentBinding: CardManageMenuActionRemotePaymentBinding
    /**
     * Assigned by both addSectionBlockedInfo and addSuspendedInfoSection, so when both sections
     * appear it points at the one inflated last.
     */
    private lateinit var sectionBlockedInfoBinding: CardManageMenuSectionBlockedInfoBinding
    private lateinit var sectionShippingInfoBinding: CardManageMenuSectionShippingInfoBinding
    /**
     * Shared by the in-alert and limited sections; showInAlertWaitingInfo rewrites the message of
     * whichever of them was inflated last.
     */
    private lateinit var sectionLimitedInfoBinding: CardManageMenuSectionLimitedBinding
    private lateinit var sectionContactBinding: CardManageMenuSectionContactBinding
    /**
     * Reassigned for each of the five section kinds that use the digital card layout, keeping only
     * the latest.
     */
    private lateinit var sectionDigitalCardInfoBinding: CardManageMenuSectionDigitalCardBinding

    override fun showNewCardOrder() {
        // Any child means the menu is already built, so repeat calls add nothing; showErrorMessage
        // empties the container first to force a full rebuild.
        if (binding.menuContent.childCount != 0) return

        // Sections are appended in the provider's order, so the screen order matches the list
        // order.
        menuProvider.getVisibleSections().forEach { addSection(it) }

        val fragmentCardManage = parentFragment
        // Read from the parent's arguments; a missing parent, missing arguments or missing key all
        // end as false.
        val isFromCardModule = fragmentCardManage?.arguments?.getBoolean("IS_FROM_CARD_MODULE").orFalse()

        // Without arguments, for example when the fragment was not made by newInstance, no state
        // is bound, but onCardModuleEntered still runs.
        arguments?.let { args ->
            val cardState = if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable("CARD_STATE", CardManageState::class.java)
            } else {
                args.getSerializable("CARD_STATE") as? CardManageState
            }
            // Bound only after every section is inflated and tagged, so the views the presenter
            // drives already exist.
            cardState?.let { presenter.bindState(it, isFromCardModule) }
        }

        presenter.onCardModuleEntered(isFromCardModule)
    }

    override fun navigateToCardDetails(cardId: String, isCompanionCard: Boolean) {
        CardNavigationHelper.navigateToCardDetails(requireActivity(), cardId, isCompanionCard)
    }

    override fun openRemotePayment(menuAction: CardMenuAction.RemotePayment) {
        // Looked up by id across the whole container, so the first remote payment switch found is
        // the one wired here.
        val cardSwitchView = binding.menuContent.findViewById<SafeSwitch>(R.id.cardSwitchRemotePayment)
        // The switch is set from the action's activated flag before its listeners are replaced.
        cardSwitchView.setSafeChecked(menuAction.activated)

        // When enabled, tapping the label inverts the switch, and both the label tap and a checked
        // change ask the presenter to refresh.
        if (menuAction.enabled) {
            actionRemotePaymentBinding.actionRemotePaymentLabel
                .setOnClickListener {
                    cardSwitchView.setSafeChecked(!cardSwitchView.isChecked)
                    presenter.refresh()
                }
            cardSwitchView.setOnCheckedChangeListener { _, _ -> presenter.refresh() }
        } else {
            // When disabled, any tap on the label or change of the switch puts it back to
            // menuAction.activated and reports the attempt with isCashWithdraw false.
            actionRemotePaymentBinding.actionRemotePaymentLabel
                .setOnClickListener {
                    restoreSwitchState(
                        cardSwitchView,
                        menuAction.activated,
                        false
                    )
                }
            cardSwitchView.setOnCheckedChangeListener { _, _ ->
                restoreSwitchState(
                    cardSwitchView,
                    menuAction.activated,
                    false
                )
            }
        }
        // Text, subtitle and switch are all dimmed to 0.7 alpha when disabled and restored to 1
        // when enabled.
        setItemAlpha(actionRemotePaymentBinding.cardRemotePaymentText, menuAction.enabled)
        setItemAlpha(actionRemotePaymentBinding.cardRemotePaymentSubtitle, menuAction.enabled)
        setItemAlpha(cardSwitchView, menuAction.enabled)
    }

    /**
     * The URL always opens in the BAPI_WEB_VIEW type of web view.
     */
    override fun openUrl(url: String) {
        showWebViewFragment(
            urlString = url,
            webViewType = WebViewType.BAPI_WEB_VIEW,
        )
    }

    override fun showEmptyState() {
        // Uses the remote payment row binding, so it needs that row to have been inflated first.
        actionRemotePaymentBinding.actionLabel.showDetailMessage(false)
    }

    override fun showProgress() {
        // Sends every featured action of every General section to the presenter again without
        // inflating anything, so it relies on the rows addSection already added and tagged.
        menuProvider.getVisibleSections()
            .filterIsInstance<CardMenuSection.General>()
            .forEach { menuSection ->
                menuSection.actions
                    .filter { it.isFeatured }
                    .forEach { presenter.onActionSelected(it) }
            }
    }

    override fun hideProgress() {
        // Only shows the update toast; no view is changed here.
        requireContext().toast(R.string.card_manage_menu_updated)
    }

    override fun showErrorMessage() {
        // delete all view present in our container
        binding.menuContent.removeAllViews()
        // rebuild the menu
        showNewCardOrder()
    }

    override fun showCardStatus(isInAlert: Boolean, isLimited: Boolean, isExtended: Boolean) {
        // The three status flags are passed through unchanged to the navigation helper.
        CardNavigationHelper.navigateToCardStatus(requireActivity(), isInAlert, isLimited, isExtended)
    }

    override fun showCardDetails(cardCode: String, cardTitle: String) {
        CardNavigationHelper.navigateToCardExtraFragment(
            requireActivity(),
            CardExtraType.BENEFITS,
            cardCode,
            cardTitle
        )
    }

    /**
     * The visual screen is always opened with isDebit true and cardPin false.
     */
    override fun showCardVisual(cardCode: String, cardVisualCode: String) {
        CardNavigationHelper.navigateToCardVisualFragment(
            requireActivity(),
            cardCode,
            cardVisualCode,
            isDebit = true,
            cardPin = false,
        )
    }

    /**
     * Same navigation as showCardDetails, but opened on the INSURANCES extra type instead of
     * BENEFITS.
     */
    override fun showCardSummary(cardCode: String, cardTitle: String) {
        CardNavigationHelper.navigateToCardExtraFragment(
            requireActivity(),
            CardExtraType.INSURANCES,
            cardCode,
            cardTitle
        )
    }

    /**
     * Finds the switch by the tag addMenuAction gave it (the switch enum name) and inverts its
     * checked state.
     */
    override fun scrollToSection(viewTagId: String) {
        val cardSwitchView = binding.menuContent.findViewWithTag<SafeSwitch>(viewTagId)
        cardSwitchView.setSafeChecked(!cardSwitchView.isChecked)
    }

    override fun showNoNetwork() {
        requireContext().toast(R.string.card_manage_network_not_available)
    }

    override fun showCardSuspensionDialog(cardId: String, isCompanionCard: Boolean) {
        // Does nothing when the fragment has no parent.
        parentFragment?.let {
            CardNavigationHelper.navigateToCardSuspensionFragment(
                it,
                cardId,
                isCompanionCard
            )
        }
    }

    override fun showCardBlockedDialog(cardId: String) {
        val fragmentCardManage = parentFragment
        // Proceeds only when the parent is a CardManageFragment, whose cardProduct is passed along
        // with the card id.
        if (fragmentCardManage != null && fragmentCardManage is CardManageFragment) {
            CardNavigationHelper.navigateToCardBlockedFragment(fragmentCardManage, cardId, fragmentCardManage.cardProduct)
        }
    }

    override fun showCardActivation(cardId: String) {
        // Same parent rule as showCardBlockedDialog: without a CardManageFragment parent, nothing
        // opens.
        val fragmentCardManage = parentFragment
        if (fragmentCardManage != null && fragmentCardManage is CardManageFragment) {
            CardNavigationHelper.navigateToCardActivationFragment(fragmentCardManage, cardId, fragmentCardManage.cardProduct)
        }
    }

    /**
     * Intentionally a no-op for this view.
     */
    override fun dismiss() {
    }

    override fun initActionListItem(actionLabel: CardMenuItemActionLabel, enabled: Boolean, action: () -> Unit) {
        // The row is found by the tag addMenuAction set from actionLabel.name, and its label text
        // comes from the presenter's resource for that label.
        val contentView = binding.menuContent.findViewWithTag<View>(actionLabel.name)
        contentView.findViewById<TextView>(R.id.menuItemLabel).text = getString(presenter.getActionLabelRes(actionLabel))
        if (enabled) {
            contentView.setOnClickListener { action() }
        } else {
            // A disabled row stays clickable but only shows the no-network toast; unlike the other
            // row kinds, its alpha is left unchanged.
            contentView.setOnClickListener { showNoNetwork() }
        }
    }

    override fun initActionListItemTertiary(actionLabel: CardMenuItemActionLabel, enabled: Boolean, action: () -> Unit) {
        val contentView = binding.menuContent.findViewWithTag<View>(actionLabel.name)
        // The tertiary row carries its action on a button inside the row rather than on the row
        // itself.
        val button = contentView.findViewById<MaterialButton>(R.id.menuItemButton)
        button.text = getString(presenter.getActionLabelRes(actionLabel))
        button.setOnClickListener { action() }
        // When disabled, the button is made neither clickable nor focusable, so taps fall through
        // to the row, which shows the no-network toast.
        button.isEnabled = enabled
        if (!enabled) {
            button.isClickable = false
            button.isFocusable = false
            contentView.setOnClickListener { showNoNetwork() }
        }
        // Dims the whole row, button included, when disabled.
        setItemAlpha(contentView, enabled)
    }

    override fun initActionListItemWithPicto(
        actionLabel: CardMenuItemActionLabel,
        actionPicto: CardMenuItemActionPicto,
        enabled: Boolean,
        action: () -> Unit,
    ) {
        // Everything below runs on the row tagged with actionLabel.name, so the findViewById calls
        // search only inside that row.
        binding.menuContent.findViewWithTag<View>(actionLabel.name).apply {
            val labelView = findViewById<TextView>(R.id.menuItemLabel)
            labelView.text = getString(presenter.getActionLabelRes(actionLabel))
            // The font field is an asset path; when it is null, the label keeps the typeface from
            // its layout.
            if (actionPicto.font != null) {
                labelView.typeface = Typeface.createFromAsset(labelView.context.assets, actionPicto.font)
            }
            findViewById<ImageView>(R.id.menuItemPicto).setImageResource(actionPicto.value)
            // The badge is always hidden whenever this row is initialised.
            findViewById<ImageView>(R.id.badge).isVisible = false
            if (enabled) {
                setOnClickListener { action() }
            } else {
                setOnClickListener { showNoNetwork() }
            }
            setItemAlpha(this, enabled)
        }
    }

    override fun initActionListItemDetailWithPicto(
        actionLabel: CardMenuItemActionLabel,
        actionPicto: CardMenuItemActionPicto,
        actionDetail: List<Int>,
        enabled: Boolean,
        action: () -> Unit,
    ) {
        binding.menuContent.findViewWithTag<View>(actionLabel.name).apply {
            val labelView = findViewById<TextView>(R.id.menuItemLabel)
            labelView.text = getString(presenter.getActionLabelRes(actionLabel))
            if (actionPicto.font != null) {
                labelView.typeface = Typeface.createFromAsset(labelView.context.assets, actionPicto.font)
            }
            // Each detail string id is resolved and joined with a comma and space, so two ids give
            // "first, second" and an empty list gives empty text.
            findViewById<TextView>(R.id.menuItemDetail).text = actionDetail.joinToString(", ") { getString(it) }
            findViewById<ImageView>(R.id.menuItemPicto).setImageResource(actionPicto.value)
            findViewById<ImageView>(R.id.badge).isVisible = false
            if (enabled) {
                setOnClickListener { action() }
            } else {
                setOnClickListener { showNoNetwork() }
            }
            // Same enabled handling as initActionListItemWithPicto: the action or the no-network
            // toast, plus dimming.
            setItemAlpha(this, enabled)
        }
    }

    override fun initActionListItemSwitch(item: CardMenuAction.ListItemSwitch, action: () -> Unit) {
        // For switch actions the tag sits on the switch itself, not on the row, as set in
        // addMenuAction.
        binding.menuContent.findViewWithTag<SafeSwitch>(item.actionSwitch.name).apply {
            text = getString(item.actionSwitch.value)
            // The checked state is applied before the listener below is installed.
            setSafeChecked(item.activated)
            setItemAlpha(this, item.enabled)
            if (item.enabled) {
                setOnCheckedChangeListener { _, _ -> action() }
            } else {
                // When disabled, a toggle is reverted to item.activated and reported, with
                // isCashWithdraw true only for the CASH_WITHDRAW switch.
                setOnCheckedChangeListener { _, _ ->
                    restoreSwitchState(
                        this,
                        item.activated,
                        item.actionSwitch == CardMenuItemActionSwitch.CASH_WITHDRAW
                    )
                }
            }
        }
    }

    override fun initAccountTile(accountInfo: AccountTileEvent.AccountInfo) {
        // Inflated with attach true, so the tile goes to the end of the container after whatever
        // is already there; each call adds another tile, and only a rebuild removes it.
        val accountTileBinding =
            CardManageMenuAccountTileBinding.inflate(layoutInflater, binding.menuContent, true)
        accountTileBinding.accountTile.isVisible = true
        accountTileBinding.accountTileTitle.text = accountInfo.title
        accountTileBinding.accountTileSubtitle.text = accountInfo.subtitle
        accountTileBinding.accountTileDetail.text = accountInfo.detail
        // The tile's own click handler receives the hosting activity.
        accountTileBinding.accountTile.setOnClickListener { accountInfo.onClick(requireActivity()) }
    }

    override fun showInAlertWaitingInfo() {
        // Replaces the text of the limited section inflated last, so a limited or in-alert section
        // must already exist.
        sectionLimitedInfoBinding.limitedInfoMessage
            .setText(getString(R.string.card_limited_info_box_description_in_alert_waiting).htmlToSpanned())
    }

    override fun showInfoDialog() {
        // A fresh modal is created and shown on each call.
        createSimpleModalDialog(requireContext(), R.string.card_menu_dialog_title, R.string.card_menu_dialog_message)
            .show()
    }

    override fun showCardOrder() {
        CardNavigationHelper.navigateToCardOrder(requireActivity())
    }

    override fun displaySecretCodePromotionalInterstitial() {
        // Anchors the interstitial on the row tagged with the SECRET_CODE label name.
        displayPromotionInterstitial(CardMenuItemActionLabel.SECRET_CODE.name) {
            presenter.onSecretCodePromotionClicked()
        }
    }

    override fun testAfterDelayInterstitialPosition() {
        // If no row carries the SECRET_CODE tag, no listener is added and the presenter is never
        // told.
        val secretCodeView = binding.menuContent.findViewWithTag<View>(CardMenuItemActionLabel.SECRET_CODE.name)
        // If the controls card is missing, visibleRect stays all zero, so the check below fails
        // for any row lower than the screen top.
        val controlsView = parentFragment?.view?.findViewById<View>(R.id.cardManageControlsCard)
        if (secretCodeView != null) {
            secretCodeView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed on the first callback, so the check runs once, after the next layout
                    // pass.
                    secretCodeView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val visibleRect = Rect()
                    controlsView?.getGlobalVisibleRect(visibleRect)
                    val positionOnScreen = IntArray(2)
                    secretCodeView.getLocationOnScreen(positionOnScreen)
                    // the whole secret code item is visible above the bottom of the card controls
                    if (visibleRect.bottom - positionOnScreen[1] >= secretCodeView.height) {
                        presenter.onSecretCodeVisible()
                    }
                }
            })
        }
    }

    // **************************************************************************************
    //  Private section
    // **************************************************************************************

    private fun addSection(menuSection: CardMenuSection) {
        when (menuSection) {
            is CardMenuSection.General -> {
                // A title of -1 means the section has no header, so neither the header nor its
                // divider is added.
                if (menuSection.title != -1) {
                    addSectionHeader(menuSection.title, menuSection.subtitle)
                }
                // Only featured actions are shown; each is inflated and tagged before the
                // presenter gets it, so a callback that looks it up by tag can find it.
                menuSection.actions
                    .filter { it.isFeatured }
                    .forEach {
                        addMenuAction(it)
                        presenter.onActionSelected(it)
                    }
            }

            is CardMenuSection.ShippingInfo -> {
                // The shipping binding must be assigned before updateShippingInfo, which reads it.
                sectionShippingInfoBinding =
                    CardManageMenuSectionShippingInfoBinding
                        .inflate(layoutInflater, binding.menuContent, true)
                updateShippingInfo(
                    isShippingOrder = menuSection.shippingOrder,
                    shouldDisplaySecretCode = menuSection.shouldDisplaySecretCode,
                    shouldDisplaySecretInfo = menuSection.shouldDisplaySecretInfo,
                )
            }
            is CardMenuSection.InAlertInfo -> {
                addLimitedInAlertSection()
                // The limited binding is assigned just above, before the presenter receives the
                // waiting flag, so showInAlertWaitingInfo would find it.
                presenter.onWaitingStateChanged(menuSection.waiting)
            }
            is CardMenuSection.LimitedInfo -> addLimitedSection()
            is CardMenuSection.BlockedInfo -> addSectionBlockedInfo(menuSection)
            is CardMenuSection.SuspendedInfo -> addSuspendedInfoSection(menuSection)
            is CardMenuSection.ContactInfo -> addContactSection()
            is CardMenuSection.DigitalCardInfo,
            is CardMenuSection.ExtendedCardInfo,
            is CardMenuSection.CompanionCardInfo,
            is CardMenuSection.CompanionCardActivationInfo,
            is CardMenuSection.CompanionCardActiveInfo,
            -> addSectionDigitalCardInfo(menuSection)
        }
    }

    private fun addLimitedInAlertSection() {
        sectionLimitedInfoBinding =
            CardManageMenuSectionLimitedBinding.inflate(layoutInflater, binding.menuContent, true)
        sectionLimitedInfoBinding.limitedInfoMessage
            .setText(getString(R.string.card_limited_info_box_description_in_alert).htmlToSpanned())
    }

    private fun addLimitedSection() {
        sectionLimitedInfoBinding =
            CardManageMenuSectionLimitedBinding.inflate(layoutInflater, binding.menuContent, true)
        sectionLimitedInfoBinding.limitedInfoMessage
            .setText(getString(R.string.card_limited_info_box_description_limited).htmlToSpanned())
    }

    private fun addSectionBlockedInfo(menuSection: CardMenuSection.BlockedInfo) {
        sectionBlockedInfoBinding =
            CardManageMenuSectionBlockedInfoBinding.inflate(layoutInflater, binding.menuContent, true)
        // Sub-message and message are filled from the presenter's sectionTitle and headerTitle and
        // always shown.
        fillBlockedInfoMessages()
        sectionBlockedInfoBinding.cardBlockedOrderCard.run {
            isVisible = menuSection.newCardOrderPossible
            // The order button's click listener is set even when the button is hidden.
            setOnClickListener { presenter.onOrderNewCardClicked() }
        }
        sectionBlockedInfoBinding.cardBlockedShowOrderedCard.run {
            // The label text depends on whether the card belongs to a third party.
            text =
                if (menuSection.thirdParty) {
                    resources.getString(R.string.card_manage_orders_section_third_party_blocked_order)
                } else {
                    resources.getString(R.string.card_manage_orders_section_blocked_order)
                }
            isVisible = menuSection.newCardOrdered
            setOnClickListener { presenter.onCardMenuLoaded() }
        }
        // The same presenter answer is used for both this message and the advisor call button, so
        // they show and hide together.
        sectionBlockedInfoBinding.cardBlockedOrderWithAdvisorMessage.isVisible =
            presenter.isBlockedSectionVisible(menuSection)

        sectionBlockedInfoBinding.cardBlockedCallAdvisor.run {
            isVisible = presenter.isBlockedSectionVisible(menuSection)
            setOnClickListener { this@CardMenuFragment.openAdvisorContact() }
        }
        sectionBlockedInfoBinding.cardFraudDeclarationBox.run {
            isVisible = menuSection.fraudDeclarationAvailable
            setOnTapListener(getString(R.string.card_fraud_declaration_info_action)) {
                presenter.onViewReady()
            }
        }
    }

    /**
     * Reuses the blocked layout with both order buttons hidden and the advisor call always shown.
     */
    private fun addSuspendedInfoSection(menuSection: CardMenuSection.SuspendedInfo) {
        sectionBlockedInfoBinding =
            CardManageMenuSectionBlockedInfoBinding.inflate(layoutInflater, binding.menuContent, true)
        // Unlike the blocked section, titles here come from the presenter by blockedByAdvisor
        // rather than from its sectionTitle and headerTitle.
        updateBlockedInfoByAdvisor(blockedByAdvisor = menuSection.blockedByAdvisor)
        sectionBlockedInfoBinding.cardBlockedOrderCard.isVisible = false
        sectionBlockedInfoBinding.cardBlockedShowOrderedCard.isVisible = false
        sectionBlockedInfoBinding.cardBlockedCallAdvisor.run {
            isVisible = true
            setOnClickListener { this@CardMenuFragment.openAdvisorContact() }
        }
    }

    private fun addContactSection() {
        sectionContactBinding =
            CardManageMenuSectionContactBinding.inflate(layoutInflater, binding.menuContent, true)
    }

    /**
     * One layout serves five section kinds; the when below picks the title, text and link for
     * each.
     */
    private fun addSectionDigitalCardInfo(menuSection: CardMenuSection) {
        sectionDigitalCardInfoBinding =
            CardManageMenuSectionDigitalCardBinding.inflate(layoutInflater, binding.menuContent, true)

        when (menuSection) {
            is CardMenuSection.CompanionCardInfo -> {
                with(sectionDigitalCardInfoBinding.digitalCardInfoMessage) {
                    setTitle(getString(R.string.card_manage_igcp_companion_info_title))
                    setText(getString(R.string.card_manage_igcp_companion_info_description))
                }
            }
            is CardMenuSection.CompanionCardActivationInfo -> {
                with(sectionDigitalCardInfoBinding.digitalCardInfoMessage) {
                    setTitle(getString(R.string.card_manage_igcp_companion_activation_info_title))
                    setText(getString(R.string.card_manage_igcp_companion_activation_info_description))
                }
            }
            is CardMenuSection.CompanionCardActiveInfo -> {
                with(sectionDigitalCardInfoBinding.digitalCardInfoMessage) {
                    setTitle(getString(R.string.card_manage_igcp_companion_active_info_title))
                    setText(getString(R.string.card_manage_igcp_companion_active_info_box_description).htmlToSpanned())
                    setOnTapListener(getString(R.string.card_manage_igcp_companion_active_info_box_more_info)) {
                        presenter.onCardMenuShown()
                    }
                }
            }
            is CardMenuSection.ExtendedCardInfo -> {
                with(sectionDigitalCardInfoBinding.digitalCardInfoMessage) {
                    // Only this branch passes its title through htmlToSpanned.
                    setTitle(getString(R.string.card_companion_extended_info_title).htmlToSpanned())
                    setText(getString(R.string.card_companion_extended_info_description).htmlToSpanned())
                    // The more-info link appears only when the presenter reports that a new card
                    // can be ordered.
                    if (presenter.canOrderNewCard()) {
                        setOnTapListener(getString(R.string.card_companion_extended_info_link)) {
                            presenter.onCardMenuLoaded()
                        }
                    }
                }
            }
            else -> {
                // Given the dispatch in addSection, only DigitalCardInfo reaches here; it keeps
                // the title and text as inflated and adds just the tap link.
                sectionDigitalCardInfoBinding.digitalCardInfoMessage.setOnTapListener(getString(R.string.digital_card_menu_info_box_button)) {
                    presenter.onCardMenuShown()
                }
            }
        }
    }

    private fun addMenuAction(menuAction: CardMenuAction) {
        // The presenter maps each action to a layout resource id, which decides both the row look
        // and whether the remote payment binding is made.
        val layoutResId = presenter.getActionPictoRes(menuAction)
        // Inflated with attach false, so the layout can be checked and bound before the row is
        // added to the container.
        val menuItemView = binding.menuContent.inflate(layoutResId, false)
        if (layoutResId == CardMenuActionLayout.REMOTE_PAYMENT.layoutResId) {
            actionRemotePaymentBinding =
                CardManageMenuActionRemotePaymentBinding.bind(menuItemView)
        }

        binding.menuContent.addView(menuItemView)
        // After addView, the last child is the row just added, which is why the tag goes on it.
        binding.menuContent.children.lastOrNull()?.let { itemView ->
            when (menuAction) {
                is CardMenuAction.ListItemLabel -> itemView.tag = menuAction.actionLabel.name
                is CardMenuAction.ListItemLabelPicto -> itemView.tag = menuAction.actionLabel.name
                is CardMenuAction.ListItemLabelDetailPicto -> itemView.tag = menuAction.actionLabel.name
                is CardMenuAction.ListItemSwitch -> {
                    // If the layout has no menuItemSwitch, nothing is tagged, and later lookups by
                    // that switch name return null.
                    val cardSwitchView = itemView.findViewById<SafeSwitch>(R.id.menuItemSwitch)
                    if (cardSwitchView != null) {
                        cardSwitchView.tag = menuAction.actionSwitch.name
                        cardSwitchView.setTextOn(getString(R.string.card_active))
                        cardSwitchView.setTextOff(getString(R.string.card_inactive))
                    }
                }
                is CardMenuAction.ListItemLabelTertiary -> itemView.tag = menuAction.actionLabel.name
                else -> {}
            }
        }
        // Every action row is followed by its own divider.
        addDivider()
    }

    private fun addDivider() {
        val divider = Divider(requireContext())
        binding.menuContent.addView(divider)
        // The cast works only because addView has already given the divider the container's
        // margin-capable layout params.
        val layoutParams = divider.layoutParams as ViewGroup.MarginLayoutParams
        val margin = resources.getDimensionPixelSize(R.dimen.card_menu_divider_margin)
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        // The params must be set again so the new margins take effect in layout.
        divider.layoutParams = layoutParams
    }

    private fun setItemAlpha(view: View, activated: Boolean) {
        // Rows, labels and switches use the same rule: full opacity when enabled, 0.7 when not.
        view.alpha = if (activated) 1f else 0.7f
    }

    private fun fillBlockedInfoMessages() {
        sectionBlockedInfoBinding.cardBlockedSubMessage.isVisible = true
        sectionBlockedInfoBinding.cardBlockedSubMessage.text =
            presenter.sectionTitle.getString(requireContext()).htmlToSpanned()

        sectionBlockedInfoBinding.cardBlockedMessage.isVisible = true
        sectionBlockedInfoBinding.cardBlockedMessage.text =
            presenter.headerTitle.getString(requireContext()).htmlToSpanned()
    }

    private fun updateShippingInfo(
        isShippingOrder: Boolean,
        shouldDisplaySecretCode: Boolean,
        shouldDisplaySecretInfo: Boolean,
    ) {
        updateShippingSecretInfo(shouldDisplaySecretCode, shouldDisplaySecretInfo)

        // A null title leaves the sub-message as inflated; otherwise it is shown with HTML markup
        // turned into spans.
        presenter.getShippingTitle(isShippingOrder)?.let { title ->
            sectionShippingInfoBinding.cardShippingSubMessage.run {
                isVisible = true
                text = title.getString(requireContext()).htmlToSpanned()
            }
        }
        presenter.getShippingMessage(isShippingOrder)?.let { message ->
            sectionShippingInfoBinding.cardShippingMessage.run {
                isVisible = true
                text = message.getString(requireContext()).htmlToSpanned()
            }
        }
    }

    private fun updateShippingSecretInfo(
        shouldDisplaySecretCode: Boolean,
        shouldDisplaySecretInfo: Boolean
    ) {
        // One flag drives the secret code row and both of its dividers, so they show and hide
        // together.
        sectionShippingInfoBinding.cardShowSecretCode.root.isVisible = shouldDisplaySecretCode
        sectionShippingInfoBinding.cardShowSecretCode.textSecretCodeInfo.text =
            getString(R.string.card_menu_secret_code_title)

        sectionShippingInfoBinding.cardShowSecretCodeDividerTop.isVisible = shouldDisplaySecretCode
        sectionShippingInfoBinding.cardShowSecretCodeDividerBottom.isVisible = shouldDisplaySecretCode
        // The click listener is attached even when the row is hidden.
        sectionShippingInfoBinding.cardShowSecretCode.root.setOnClickListener { presenter.onSecretCodeClicked() }
        sectionShippingInfoBinding.cardSecretInfoBox.isVisible = shouldDisplaySecretInfo
        sectionShippingInfoBinding.cardSecretInfoBox.setOnTapListener(getString(R.string.card_shipping_info_secret_more_info)) {
            presenter.onCardSuspendedConfirmed()
        }
    }

    private fun updateBlockedInfoByAdvisor(blockedByAdvisor: Boolean) {
        // The title is optional, while the message is always set and shown.
        presenter.getBlockedTitle(blockedByAdvisor)?.let { title ->
            sectionBlockedInfoBinding.cardBlockedSubMessage.run {
                isVisible = true
                text = title.getString(requireContext()).htmlToSpanned()
            }
        }
        presenter.getBlockedMessage(blockedByAdvisor)
            .let { message ->
                sectionBlockedInfoBinding.cardBlockedMessage.run {
                    isVisible = true
                    text = message.getString(requireContext()).htmlToSpanned()
                }
            }
    }

    /**
     * title is a string resource id; the subtitle is shown only when a StringFactory is given, and
     * the header always ends with a divider.
     */
    private fun addSectionHeader(title: Int, annotatedMessage: StringFactory?) {
        val headerBinding =
            CardManageMenuSectionHeaderBinding.inflate(layoutInflater, binding.menuContent, true)
        headerBinding.cardSectionTitle.text = getString(title)
        // Marks the title as a heading for accessibility services.
        ViewCompat.setAccessibilityHeading(headerBinding.cardSectionTitle, true)
        annotatedMessage?.let {
            headerBinding.cardSectionSubtitle.text = it.getString(requireContext())
            headerBinding.cardSectionSubtitle.visibility = View.VISIBLE
        }
        addDivider()
    }

    private fun restoreSwitchState(cardSwitchView: SafeSwitch, isActivated: Boolean, isCashWithdraw: Boolean) {
        // The switch goes back to the state the presenter gave it, and the presenter is then told
        // about the rejected toggle.
        cardSwitchView.setSafeChecked(isActivated)
        presenter.onDisabledSwitchToggled(isActivated, isCashWithdraw)
    }

    private fun displayPromotionInterstitial(viewNameToBiDisplayed: String, promotionalAction: () -> Unit) {
        // With no view carrying the tag, no interstitial is created.
        binding.menuContent.findViewWithTag<View>(viewNameToBiDisplayed)?.apply {
            val anchor = FocusView(
                focusedView = this,
                xAnchor = AnchorXPosition.CENTER,
                yAnchor = AnchorYPosition.RELATIVE,
                bottomPadding = requireActivity().getStatusBarSize(),
                yAnchorOffset = computeAnchorOffset(),
            )

            // The overlay needs the parent fragment's activity, which is cast to
            // AppCompatActivity.
            parentFragment?.activity?.let { currentActivity ->
                PromotionalOverlayDialogFragment.createPromotionalInterstitialFragment(
                    currentActivity as AppCompatActivity,
                    R.string.card_manage_interstitial_menu_title.toStringFactory(),
                    ViewHighlighter(anchor),
                    R.string.card_manage_interstitial_menu_action_label.toStringFactory(),
                    promotionalAction = { promotionalAction() },
                    exitAction = {}
                )
            }
        }
    }

    /**
     * Example: controls card top at y 300 with a 72 px status bar gives 228.0; if the card is
     * missing, the position stays 0 and the result is 0.0.
     */
    private fun computeAnchorOffset() =
        // vertical position of the card controls on screen, below the status bar
        intArrayOf(0, 0)
            .let { positionOnScreen ->
                (parentFragment?.view?.findViewById<View>(R.id.cardManageControlsCard))?.getLocationOnScreen(
                    positionOnScreen
                )

                // The status bar height is subtracted only from a positive position, so a missing
                // or top-aligned card stays at 0.
                if (positionOnScreen[1] > 0) {
                    positionOnScreen[1] -= requireActivity().getStatusBarSize()
                }

                positionOnScreen
            }[1].toFloat()

    companion object {
        fun newInstance(state: CardManageState): CardMenuFragment =
            CardMenuFragment().apply {
                // The state is stored under the same "CARD_STATE" key that showNewCardOrder reads
                // with getSerializable.
                arguments = bundleOf("CARD_STATE" to state)
            }
    }
}
