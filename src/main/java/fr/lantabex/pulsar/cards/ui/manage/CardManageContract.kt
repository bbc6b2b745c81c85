/*
 * Declares the two sides of a view–presenter pair for card management. View extends
 * BaseView<Presenter> and Presenter extends BasePresenter<View>, so each side is typed against the
 * other. View gathers rendering, message and navigation calls. Presenter gathers the events and
 * queries the screen forwards to it.
 */
package fr.lantabex.pulsar.cards.ui.manage

import androidx.annotation.StringRes
import fr.lantabex.pulsar.cards.domain.model.fraudalert.CardFraudCenterInformationEntity
import fr.lantabex.pulsar.cards.ui.model.card.CardHolderMenuItem
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode
import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface CardManageContract {
    interface View: BaseView<Presenter> {
        fun showTitle(title: String?)
        fun showCards(cards: List<CardUiModel>)
        fun showCardsWithSelection(cards: List<CardUiModel>, selectedCardId: String?)
        fun updateCards(cards: List<CardUiModel>, selectedCardId: String?)
        fun showEcbLoadingError()
        fun showCardMenu()
        fun openCardActivation(isInProgress: Boolean)
        fun setCardButton(cardId: String, @StringRes buttonText: Int)
        fun fadeInLayout()
        fun showErrorMessage(@StringRes message: Int)
        fun showInfoMessage(@StringRes message: Int)
        fun showSuccessMessage(@StringRes message: Int)
        fun hideActionButton()

        fun showContactSupportButton(@StringRes buttonText: Int)
        fun showCardDetailButton(cardId: String)
        fun showEcbFirstCreation()
        fun showCardHolderMenu(cardHolderMenuItem: CardHolderMenuItem)
        fun showCard(card: CardUiModel)
        fun showLoading()
        fun showLoader()

        fun showSecurPassStatus(securPassEnrolmentStatus: SecurPassEnrolmentStatus)
        fun setCardTabsEnabled(isOwnedCardTabEnabled: Boolean, isThirdPartCardTabEnabled: Boolean)
        fun showWrongIdCard()
        fun showPageContent()
        fun openEula()

        fun showAuthenticationError()
        fun showErrorWithContact()
        fun openEcbSubscription()

        fun showPlaceholderCard()
        fun showDefaultTitle()
        fun showAbroadPaymentSetting()

        fun showCarousel()

        fun showApiError(exception: BAPIException)
        fun showActionButton()
        fun openEcbCreationCardSelection()

        fun showDigitalCardActivationButton()
        fun openEcbCreationFlow(cardId: String, isContractSigned: Boolean)
        fun showTagError(tagError: String?)
        fun openThresholdsBalance(cardId: String, isCompanionCard: Boolean)

        fun scrollToPosition(position: Int)
        /**
         * Each Pair holds an Int and an optional StringFactory, one for the previous card and one
         * for the next; the StringFactory may be null.
         */
        fun setAccessibilityContent(
            accessibilityContentForPreviousCard: Pair<Int, StringFactory?>,
            accessibilityContentForNextCard: Pair<Int, StringFactory?>
        )
        fun showEcbCreationButton()
        /**
         * The view receives both continuations as lambdas. The result reaches the presenter
         * through whichever callback runs, not through a return value.
         */
        fun showConfirmationDialog(
            @StringRes title: Int,
            message: StringFactory?,
            actionToPerform: () -> Unit,
            actionWhenFailed: () -> Unit
        )
        fun showFraudCenterInformation(isInAlert: Boolean, infoFraudCenter: CardFraudCenterInformationEntity?)
        fun setShouldLoad(shouldLoad: Boolean)
        fun showUnexpectedError(error: Throwable)
        fun showNoCard()
        fun openEcbUnsubscription()
        fun hideOverlay()
        fun openSecretCode(cardId: String, hasDigitalSecretCode: Boolean)
        fun setupNavigationIcon()
        fun openSecretCodeFaq()
        fun goToDigitalCardVisualization()
        fun showEcbSubscription()
        fun showToasterMessage()
        fun showPhoneNumber(phone: String?)
        fun showToasterSecondaryMessage()
        fun hideLoader()

        fun renderState(state: CardManageState)
        fun openFeatureNotAllowed(function: UserFunctionServiceCode, isActivating: Boolean)
        /**
         * Takes three colour ints, for the owned, third-party and e-card variants, and then the id
         * of the selected menu entry.
         */
        fun setCardColors(
            ownedCardColor: Int,
            thirdPartyCardColor: Int,
            eCardColors: Int,
            selectedMenuId: Int
        )
    }

    interface Presenter: BasePresenter<View> {
        fun onViewReady()

        fun resumeSecurPassOnlyFlow()

        fun loadCards(isFromMenu: Boolean)

        fun updateActionButton()
        fun getCardCount(): Int
        fun refreshCards()
        /**
         * id and focusedCardId are nullable, while shouldLoad and isECard must be given on every
         * call.
         */
        fun selectCard(id: String?, shouldLoad: Boolean, isECard: Boolean, focusedCardId: String?)
        fun onResumeFlow()
        fun openSingleCardThresholds()
        fun getPageScale(position: Int, positionOffset: Float): Float
        fun onCardHolderMenuItemSelected(cardHolderMenuItem: CardHolderMenuItem)
        fun onMenuItemClicked(cardHolderMenuItem: CardHolderMenuItem)
        /**
         * This parameter type is nested in CardManagePresenter, so the contract depends on that
         * implementing class.
         */
        fun onSecurPassOnlyCardSelected(securPassOnlyCard: CardManagePresenter.SecurPassOnlyCard)
        fun refreshCardList()
        /**
         * Kotlin applies this default of false to calls made through the interface, and overriding
         * implementations cannot declare their own default.
         */
        fun performCardLocking(forceFromBlocking: Boolean = false)
        fun reloadSavedCard()

        fun getSelectedCardIndex(): Int
        fun onPageSelected(index: Int)
        fun onPauseFlow()
        fun tagPage(tag: String)
        /**
         * Because the parameter is Boolean?, callers can pass null as well as true or false.
         */
        fun onCardsInvalidated(needToInvalidate: Boolean?)
        fun onDigitalCardActivationClicked()

    }
}
