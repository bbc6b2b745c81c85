/*
 * Defines the contract between a card menu screen and its presenter. The presenter receives the
 * card state through bindState and the lifecycle calls onViewReady and onResume. It drives the
 * View by switching between progress, error, empty and no-network states and by building the menu
 * one item at a time. Each item builder takes a zero-argument callback that the view keeps for
 * when the item is used. The presenter also turns labels, pictos and titles into resource ids or
 * StringFactory values for the view.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.cards.ui.manage.CardManageState
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuAction
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuSection
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionLabel
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionPicto
import fr.lantabex.pulsar.sdk.dispatcher.events.AccountTileEvent
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface CardMenuContract {

    interface View : BaseView<Presenter> {

        fun showEmptyState()
        fun clearMenu()

        fun showDefaultMenu()
        fun showNoNetwork()
        fun showProgress()
        fun hideProgress()
        fun showErrorMessage()

        fun navigateBack()
        /**
         * isCompanionCard is passed along with the card id, as it is for showCardSuspensionDialog.
         */
        fun navigateToCardDetails(cardId: String, isCompanionCard: Boolean)

        fun showCardSummary(cardCode: String, cardTitle: String)
        fun showCardDetails(cardCode: String, cardTitle: String)
        fun showCardVisual(cardCode: String, cardVisualCode: String)
        fun showCardStatus(isInAlert: Boolean, isLimited: Boolean, isExtended: Boolean)
        fun showCardSuspensionDialog(cardId: String, isCompanionCard: Boolean)
        fun showCardBlockedDialog(cardId: String)
        fun showCardActivation(cardId: String)

        fun showNewCardOrder()
        fun openUrl(url: String)
        fun openRemotePayment(menuAction: CardMenuAction.RemotePayment)

        fun scrollToSection(viewTagId: String)

        /**
         * Each item builder takes a label, an enabled flag and a callback. The other builders add
         * a picto, a detail list or a toggle form to this signature.
         */
        fun addActionItem(
            actionLabel: CardMenuItemActionLabel,
            enabled: Boolean,
            action: () -> Unit
        )

        fun addPictoActionItem(
            actionLabel: CardMenuItemActionLabel,
            actionPicto: CardMenuItemActionPicto,
            enabled: Boolean,
            action: () -> Unit
        )

        /**
         * actionDetail is typed List<*>, so the element types are not fixed by this signature and
         * the implementation must check them itself.
         */
        fun addDetailedActionItem(
            actionLabel: CardMenuItemActionLabel,
            actionPicto: CardMenuItemActionPicto,
            actionDetail: List<*>,
            enabled: Boolean,
            action: () -> Unit
        )

        /**
         * This method has a default body that does nothing. View implementations that do not
         * override it accept the call and add nothing.
         */
        fun addToggleItem(
            actionLabel: CardMenuItemActionLabel,
            enabled: Boolean,
            action: () -> Unit
        ): Unit = Unit

        fun showAccountInfo(accountInfo: AccountTileEvent.AccountInfo)

        /**
         * Unlike the other builders, this one takes the whole ListItemSwitch action instead of a
         * label and an enabled flag.
         */
        fun addSwitchAction(item: CardMenuAction.ListItemSwitch, action: () -> Unit)
        fun showBlockedSection()
        fun hideSections()

        fun dismiss()
    }

    interface Presenter : BasePresenter<View> {

        fun bindState(state: CardManageState, isFromCardModule: Boolean)

        /**
         * These getters return a StringFactory, so turning it into text is left to the caller.
         * isBlockedByAdvisor has the same name as the SuspendedInfo field, and that Boolean
         * chooses between the two variants of the text.
         */
        fun getBlockedTitle(isBlockedByAdvisor: Boolean): StringFactory
        fun getBlockedMessage(isBlockedByAdvisor: Boolean): StringFactory
        /**
         * isShippingOrder has the same name as the ShippingInfo field and picks which title or
         * message is returned.
         */
        fun getShippingTitle(isShippingOrder: Boolean): StringFactory
        fun getShippingMessage(isShippingOrder: Boolean): StringFactory

        /**
         * This takes the whole BlockedInfo section, so visibility can depend on any of its four
         * flags.
         */
        fun isBlockedSectionVisible(menuSection: CardMenuSection.BlockedInfo): Boolean

        @StringRes
        fun getActionLabelRes(actionLabel: CardMenuItemActionLabel): Int

        @DrawableRes
        fun getActionPictoRes(menuAction: CardMenuAction): Int

        fun canOrderNewCard(): Boolean
        fun getHeaderTitle(): StringFactory
        fun getSectionTitle(): StringFactory

        fun onViewReady()
        fun onResume()

        fun onCardMenuShown()
        fun loadCardMenu()
        fun refresh()

        fun onCardStatusChanged(isActivated: Boolean, isCashWithdraw: Boolean)
        fun onCardMenuLoaded()

        /**
         * isFromCardModule is also a parameter of bindState, so the same flag can reach the
         * presenter either with the state or on its own.
         */
        fun onCardModuleEntered(isFromCardModule: Boolean)

        fun onCardSuspendedConfirmed()

        fun onCancelClicked()
        fun onActionSelected(menuAction: CardMenuAction)
        fun onSuspendClicked()

        fun onWaitingStateChanged(isWaiting: Boolean)

    }
}
