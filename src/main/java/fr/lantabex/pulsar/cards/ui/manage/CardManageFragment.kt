/*
 * Shows a user's bank cards as a swipeable carousel with a per-card menu, an action button and
 * holder tabs, and swaps in overlay screens for errors, no card, wrong card id and ECB flows. It
 * is the View half of an MVP pair: the presenter decides what to show by calling the overridden
 * view methods, and the fragment sends clicks, page changes, activity results and lifecycle events
 * back to it. Loading starts in onViewCreated with loadCards, continues in onResume with
 * selectCard, and the carousel is built by setupCarousel once the presenter hands over the card
 * list. onResume reads the flags shouldLoad, isEcard and resultCardId, which the activityLauncher
 * callback rewrites, so their values at resume decide whether cards reload. Page loads are also
 * tagged for analytics through tagManager.
 */
package fr.lantabex.pulsar.cards.ui.manage

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageFragmentBinding
import fr.lantabex.pulsar.cards.domain.model.fraudalert.CardFraudCenterInformationEntity
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.ecb.firstcreation.CardFirstCreationECBFragment
import fr.lantabex.pulsar.cards.ui.ecb.subscription.CardSubscriptionECBFragment
import fr.lantabex.pulsar.cards.ui.ecb.subscription.FragmentUIHandlerInterface
import fr.lantabex.pulsar.cards.ui.manage.carousel.CardCarouselAdapter
import fr.lantabex.pulsar.cards.ui.manage.carousel.CardCarouselZoomOutTransformer
import fr.lantabex.pulsar.cards.ui.manage.error.CardECBLoadingErrorFragment
import fr.lantabex.pulsar.cards.ui.manage.error.CardNoCardFragment
import fr.lantabex.pulsar.cards.ui.manage.error.CardTechnicalErrorFragment
import fr.lantabex.pulsar.cards.ui.manage.error.CardWrongIdCardFragment
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuFragment
import fr.lantabex.pulsar.cards.ui.model.card.CardHolderMenuItem
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode
import fr.lantabex.pulsar.cards.ui.thresholds.CardFAQSectionKey
import fr.lantabex.pulsar.cards.ui.utils.displayErrorWithContact
import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.controller.isNavigationShowHome
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactAgencyDetailFromFragment
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactMainFromFragment
import fr.lantabex.pulsar.sdk.ui.error.getErrorKey
import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOnlyController
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.getFragmentDrawable
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragmentWithAnimations
import fr.lantabex.pulsar.cards.ui.utils.showCallConfirmDialog
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.animateAlpha
import fr.lantabex.pulsar.ui.utils.fadeOut
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.showMajorMinorTextDialog
import org.koin.android.ext.android.inject

/**
 * The presenter is injected through Koin and calls the overridden view methods. The fragment only
 * forwards clicks, pager events and lifecycle calls back to it, apart from a few direct
 * navigations done through CardNavigationHelper.
 */
internal class CardManageFragment : MvpFragment<CardManageContract.View, CardManageContract.Presenter>(
    R.layout.card_manage_fragment
), FragmentUIHandlerInterface, CardManageContract.View {

    /**
     * onResume passes this to presenter.selectCard every time. It is set true at view creation, by
     * openCardActivation and by some activity results. Every activity result first resets it to
     * false, so a return with an unlisted result code does not ask for a reload.
     */
    private var shouldLoad: Boolean = true
    /**
     * Read from the IS_FROM_CARD_MODULE argument and defaulting to true. It controls the app bar,
     * is passed to loadCards, and is inverted before it goes to the no-card screen.
     */
    private var isFromCardModule = true
    /**
     * Set true by showPlaceholderCard and back to false by setupCarousel. While it is true,
     * onPageSelected keeps pager events from the presenter.
     */
    private var carouselReady: Boolean = false
    /**
     * One-shot request from the NEED_CARD_THRESHOLDS argument. renderState consumes it on the
     * first CardFullyLoaded state.
     */
    private var needCardThresholds: Boolean = false
    private var forceNavBar: Boolean = false
    private var isEcard: Boolean = false
    /**
     * One-shot request from the NEED_ECB_REDIRECTION argument. It is consumed in renderState, and
     * showCards also forwards it to the card list screen.
     */
    private var needEcbRedirection: Boolean = false
    /**
     * Taken from the CARD_ID argument in onViewCreated and not changed afterwards. onResume passes
     * it to selectCard.
     */
    private var cardId: String? = null
    /**
     * Only result code 12 fills this, from the returned CARD_ID extra. Every other activity result
     * clears it before the next resume.
     */
    private var resultCardId: String? = null
    override val presenter: CardManageContract.Presenter by inject()
    private val securPassController: SecurPassOnlyController by inject()
    private val binding: CardManageFragmentBinding by createViewBindingDelegate(CardManageFragmentBinding::bind)
    private val cardHolderBinding get() = binding.cardHolderTab
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. It is passed to the digital card display, the ECB creation
     * flows and card blocking, so their results come back here. Activity results are delivered
     * before the fragment resumes, so the flags written here are the ones onResume sends to
     * selectCard.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        shouldLoad = false
        resultCardId = null
        when (result.resultCode) {
            // Code 10 only asks for a reload on the next resume.
            10 -> shouldLoad = true
            // Code 12 also marks the e-card case and keeps the returned card id. If the CARD_ID
            // extra or the data intent is missing, resultCardId stays null.
            12 -> {
                shouldLoad = true
                isEcard = true
                resultCardId = result.data?.getStringExtra("CARD_ID")
            }
            // Code 55 asks the presenter to lock the card at once. shouldLoad stays false, so the
            // following resume does not reload.
            55 -> presenter.performCardLocking(true)
            // Code 66 refreshes the card list right away and also reloads on resume.
            66 -> {
                shouldLoad = true
                presenter.refreshCardList()
            }
        }
    }

    /**
     * The message waits for the actionProgress dismissal callback, so it does not open over the
     * progress indicator. Its only action closes the dialog.
     */
    override fun showAuthenticationError() {
        binding.actionProgress.dismiss {
            val messageOptions = MessageOptions(
                title = R.string.card_manage_authentication_error_title.fromResources(),
                message = R.string.card_manage_authentication_error_message.fromResources(),
                illustration = R.drawable.card_manage_error_icon
            )
            showGenericMessage(
                messageOptions,
                ActionOptions(
                    primaryAction = { it.dismiss() },
                    primaryActionName = R.string.card_manage_close_action.fromResources()
                )
            )
        }
    }

    /**
     * This follows the same sequence as showEcbSubscription and showEcbFirstCreation. After the
     * loader hides, showPageContent swaps to eCardFrame, the ECB fragment is placed there, and the
     * generic title is set; showTitle applies it only when opened from the card module.
     */
    override fun showEcbLoadingError() {
        binding.loader.hide {
            showPageContent()
            replaceFragment(
                binding.eCardFrame.id,
                CardECBLoadingErrorFragment.newInstance()
            )
            showTitle(getString(R.string.card_manage_title))
        }
    }

    override fun hideLoader() {
        binding.loader.hide()
    }

    override fun showContactAction() {
        showContactAgencyButton(R.string.card_manage_button_contact)
    }

    /**
     * This calls openCardSelectionEcb with true, whereas the button wired in showEligibleAction
     * opens the same selection without that argument.
     */
    override fun openEcbUnsubscription() {
        CardNavigationHelper.openCardSelectionEcb(requireActivity(), true)
    }

    override fun showDigitalCardActivationButton() {
        showActionButton()
        setActionButtonText(R.string.card_manage_button_action)
        binding.button.setOnClickListener { presenter.onDigitalCardActivationClicked() }
    }

    override fun openEcbSubscription() {
        CardNavigationHelper.openSubscriptionEcb(requireActivity())
    }

    override fun showToasterSecondaryMessage() {
        binding.actionProgress.showMessageResource(R.string.card_manage_toaster_secondary_message)
    }

    override fun showToasterMessage() {
        binding.actionProgress.showMessageResource(R.string.card_manage_toaster_message)
    }

    /**
     * Full-page loading: the menu and action button are hidden under the loader. showLoading below
     * uses the menu shimmer instead.
     */
    override fun showLoader() {
        binding.cardMenuContainer.isVisible = false
        binding.cardActionButtonContainer.isVisible = false
        binding.loader.showLoadRes()
    }

    override fun openEula() {
        CardNavigationHelper.openEula(requireActivity())
    }

    /**
     * The navigation icon asks the presenter to reload the saved card and then finishes the whole
     * activity, instead of popping a back stack.
     */
    override fun setupNavigationIcon() {
        binding.toolbar.apply {
            navigationIcon =
                getFragmentDrawable(R.drawable.card_manage_navigation_icon)
            setNavigationOnClickListener {
                presenter.reloadSavedCard()
                requireActivity().finish()
            }
        }
    }

    /**
     * Undoes showPageContent: the carousel, its side tap areas and the menu come back, and
     * eCardFrame is hidden.
     */
    override fun showCarousel() {
        with(binding) {
            eCardFrame.isVisible = false
            previousCardArea.isVisible = true
            nextCardArea.isVisible = true
            cardsViewPager.isVisible = true
            cardMenuContainer.isVisible = true
        }
    }

    override fun showEcbSubscription() {
        binding.loader.hide {
            showPageContent()
            replaceFragment(
                binding.eCardFrame.id,
                CardSubscriptionECBFragment.newInstance(false)
            )
            showTitle(getString(R.string.card_manage_title))
        }
    }

    /**
     * The button opens the fraud alert list for the card id captured when this method was called,
     * not for the card selected later.
     */
    override fun showCardDetailButton(cardId: String) {
        with(binding) {
            showActionButton()
            setActionButtonText(R.string.card_manage_button_card_detail)
            button.setOnClickListener { openFraudAlertList(cardId) }
        }
    }

    /**
     * Launched through activityLauncher, so the result code from the digital card screen reaches
     * the callback above.
     */
    override fun goToDigitalCardVisualization() {
        binding.actionProgress.dismiss {
            CardNavigationHelper.openDigitalCardDisplay(requireActivity(), launcher = activityLauncher)
        }
    }

    /**
     * Hands control back to the presenter's SecurPass-only flow; the ECB creation button set in
     * showEcbCreationButton is one place that starts that flow.
     */
    override fun onSuccess() {
        presenter.resumeSecurPassOnlyFlow()
    }

    override fun hideOverlay() {
        binding.cardOverlayContainer.isVisible = false
    }

    /**
     * Every render swaps in a new CardMenuFragment built for the state and has the presenter
     * refresh the action button. The checks that follow run pending one-shot navigations only once
     * the card is fully loaded. When both flags are set, thresholds run first, and the ECB
     * redirection waits for a later fully loaded render.
     */
    override fun renderState(state: CardManageState) {
        binding.shimmeringLayoutMenu.stop()
        presenter.updateActionButton()
        replaceFragment(
            binding.cardMenuContainer.id,
            CardMenuFragment.newInstance(state)
        )
        if (state == CardManageState.CardFullyLoaded && needCardThresholds) {
            // The flag is cleared before opening, so later CardFullyLoaded renders do not open
            // thresholds again.
            needCardThresholds = false
            presenter.openSingleCardThresholds()
        } else if (state == CardManageState.CardFullyLoaded && needEcbRedirection && cardHolderBinding.eCardAction.isVisible) {
            needEcbRedirection = false
            presenter.onMenuItemClicked(CardHolderMenuItem.E_CARD)
        }
    }

    override fun scrollToPosition(position: Int) {
        binding.cardsViewPager.currentItem = position
    }

    /**
     * Each Pair holds an importantForAccessibility mode for a side tap area and an optional
     * description. A null StringFactory sets the contentDescription to null.
     */
    override fun setAccessibilityContent(
        accessibilityContentForPreviousCard: Pair<Int, StringFactory?>,
        accessibilityContentForNextCard: Pair<Int, StringFactory?>
    ) {
        binding.previousCardArea.apply {
            importantForAccessibility = accessibilityContentForPreviousCard.first
            contentDescription = accessibilityContentForPreviousCard.second?.resolveString(requireContext())
        }
        binding.nextCardArea.apply {
            importantForAccessibility = accessibilityContentForNextCard.first
            contentDescription = accessibilityContentForNextCard.second?.resolveString(requireContext())
        }
    }

    /**
     * The carousel is rebuilt, through trackCardsPageLoad, only in the shimmer's stop callback.
     */
    override fun updateCards(cards: List<CardUiModel>, selectedCardId: String?) {
        binding.shimmeringLayoutMenu.stop {
            trackCardsPageLoad(cards, selectedCardId)
        }
    }

    /**
     * Hides the page content and shows the overlay. It tags the detail error page with the error
     * key taken from the exception, then shows the technical error screen with the exception
     * message, or an empty string when the message is null.
     */
    override fun showApiError(exception: BAPIException) {
        with(binding) {
            cardPageContent.isVisible = false
            cardOverlayContainer.isVisible = true
            tagManager.tag(
                "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_detailscarte_erreur",
                "custom.typeErreur" to exception.getErrorKey()
            )
            replaceFragment(cardOverlayContainer.id, CardTechnicalErrorFragment.newInstanceWithMessage(exception.message.orEmpty()))
        }
    }

    /**
     * Requires a CardCarouselAdapter to be on the pager already, set by showPlaceholderCard,
     * showCardsWithSelection or setupCarousel; with no adapter or another adapter type, the cast
     * throws. Each call also sets result code 6 on the host activity.
     */
    override fun showCard(card: CardUiModel) {
        (binding.cardsViewPager.adapter as CardCarouselAdapter).updateCard(card)
        activity?.setResult(6)
    }

    override fun showCardHolderMenu(cardHolderMenuItem: CardHolderMenuItem) {
        // The presenter is told only after the 200 ms fade ends. fadeInLayout fades
        // the layout back in over the same duration.
        binding.cardGlobalLayout.fadeOut(animDuration = 200L)
            .withEndAction {
                presenter.onCardHolderMenuItemSelected(cardHolderMenuItem)
            }
    }

    /**
     * The no-card screen receives the inverse of isFromCardModule.
     */
    override fun showNoCard() {
        with(binding) {
            cardPageContent.isVisible = false
            cardOverlayContainer.isVisible = true
            replaceFragment(cardOverlayContainer.id, CardNoCardFragment.newInstance(!isFromCardModule))
        }
    }

    /**
     * Cards are not shown here. After the loader hides, it tags the list page and opens the card
     * list screen with the same home-navigation flag and the pending ECB redirection. It then
     * finishes this activity with its exit transition.
     */
    override fun showCards(cards: List<CardUiModel>) {
        binding.loader.hide {
            trackCardsLoaded(cards, "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_mescartes")
            CardNavigationHelper.openCardManageList(
                requireActivity(),
                requireActivity().intent.isNavigationShowHome,
                needEcbRedirection
            )
            requireActivity().finishAfterTransition()
        }
    }

    /**
     * The placeholder adapter set below is replaced almost at once, because trackCardsPageLoad
     * calls setupCarousel. Unlike showPlaceholderCard, this does not set carouselReady to true.
     */
    override fun showCardsWithSelection(cards: List<CardUiModel>, selectedCardId: String?) {
        binding.shimmeringLayoutMenu.isVisible = false
        binding.shimmeringLayoutMenu.stop()
        binding.loader.hide {
            with(binding) {
                cardPageContent.isVisible = true
                // The app bar shows when the fragment was opened from the card module or when the
                // FORCE_NAV_BAR argument forces it.
                appbarCard.isVisible = isFromCardModule || forceNavBar
                cardsViewPager.adapter = CardCarouselAdapter(this@CardManageFragment, listOf(CardUiModel()), true)
                trackCardsPageLoad(cards, selectedCardId)
            }
        }
    }

    override fun openThresholdsBalance(cardId: String, isCompanionCard: Boolean) {
        CardNavigationHelper.openThresholdsBalance(requireActivity(), cardId, isCompanionCard)
    }

    /**
     * Confirm runs actionToPerform and cancel runs actionWhenFailed; each button then dismisses
     * the dialog. Cancelling the dialog without a button, through onCancel, also runs
     * actionWhenFailed.
     */
    override fun showConfirmationDialog(
        title: Int,
        message: StringFactory?,
        actionToPerform: () -> Unit,
        actionWhenFailed: () -> Unit
    ) {
        showMajorMinorTextDialog(
            requireContext(),
            title = getString(title),
            message = message?.resolveString(requireContext()),
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.card_manage_dialog_confirm),
                majorAction = {
                    actionToPerform()
                    dismiss()
                },
                minorTitle = getString(R.string.card_manage_dialog_cancel),
                minorAction = {
                    actionWhenFailed()
                    dismiss()
                },
            ),
            onCancel = { actionWhenFailed() },
        ).show()
    }

    override fun showWrongIdCard() {
        with(binding) {
            cardPageContent.isVisible = false
            cardOverlayContainer.isVisible = true
            replaceFragment(cardOverlayContainer.id, CardWrongIdCardFragment.newInstance())
        }
    }

    override fun openEcbCreationFlow(
        cardId: String,
        isContractSigned: Boolean
    ) {
        // Uses activityLauncher, so a result code 12 from this flow brings back the created card's
        // id for the next selectCard.
        CardNavigationHelper.openEcbCreationFlow(
            requireActivity(), cardId, isContractSigned,
            launcher = activityLauncher
        )
    }

    override fun showErrorWithContact() {
        displayErrorWithContact(
            R.string.card_manage_error_title.fromResources(),
            R.string.card_manage_error_message.fromResources()
        )
    }

    override fun openEcbCreationCardSelection() {
        CardNavigationHelper.openEcbCreationCardSelection(
            requireActivity(),
            activityLauncher
        )
    }

    override fun openSecretCode(cardId: String, hasDigitalSecretCode: Boolean) {
        binding.actionProgress.dismiss {
            CardNavigationHelper.openSecretCode(requireActivity(), cardId, hasDigitalSecretCode)
        }
    }

    /**
     * Unlike the other ECB screens, this one also hides the action button container.
     */
    override fun showEcbFirstCreation() {
        binding.loader.hide {
            binding.cardActionButtonContainer.isVisible = false
            showPageContent()
            replaceFragment(
                binding.eCardFrame.id,
                CardFirstCreationECBFragment.newInstance()
            )
            showTitle(getString(R.string.card_manage_title))
        }
    }

    /**
     * Unlike renderState, this always builds the menu for CardFullyLoaded and animates the swap
     * with the card menu enter and exit animators.
     */
    override fun showCardMenu() {
        presenter.updateActionButton()
        replaceFragmentWithAnimations(
            binding.cardMenuContainer.id,
            CardMenuFragment.newInstance(CardManageState.CardFullyLoaded),
            R.animator.card_menu_enter, R.animator.card_menu_exit
        )
    }

    /**
     * The text is announced through accessibility before it appears in the progress toaster, so
     * screen reader users also get it.
     */
    override fun showErrorMessage(message: Int) {
        with(binding) {
            actionProgress.announceForAccessibility(getString(message))
            actionProgress.showError(message)
        }
    }

    /**
     * This sets the container visible directly instead of calling showActionButton, so no
     * elevation animation is attached. The click starts the presenter's SecurPass-only flow for
     * ECB creation.
     */
    override fun showEcbCreationButton() {
        setActionButtonText(R.string.card_manage_button_ecb_creation)
        with(binding) {
            cardActionButtonContainer.isVisible = true
            button.apply {
                setOnClickListener { presenter.onSecurPassOnlyCardSelected(CardManagePresenter.SecurPassOnlyCard.ECB_CREATION) }
            }
        }
    }

    /**
     * Only the phone number from the entity is forwarded; a null entity gives a null phone.
     */
    override fun showFraudCenterInformation(
        isInAlert: Boolean,
        infoFraudCenter: CardFraudCenterInformationEntity?
    ) {
        binding.actionProgress.dismiss {
            CardNavigationHelper.openFraudAlertInfo(
                requireActivity(),
                isInAlert,
                infoFraudCenter?.phone
            )
        }
    }

    override fun openFeatureNotAllowed(
        function: UserFunctionServiceCode,
        isActivating: Boolean
    ) {
        // activity?.let does nothing when the fragment is detached, whereas the requireActivity
        // calls elsewhere throw IllegalStateException in that case.
        activity?.let { CardNavigationHelper.openFeatureNotAllowed(it, function.code, isActivating) }
    }

    override fun showInfoMessage(message: Int) {
        with(binding) {
            actionProgress.announceForAccessibility(getString(message))
            actionProgress.showMessageResource(message)
        }
    }

    /**
     * Making eCardAction visible also lets a pending ECB redirection run in renderState.
     */
    override fun showAbroadPaymentSetting() {
        with(cardHolderBinding) {
            eCardAction.isVisible = true
            eCardAction.setOnClickListener { presenter.onMenuItemClicked(CardHolderMenuItem.E_CARD) }
        }
    }

    /**
     * Loading state within the page: the menu and action button are hidden while the shimmer runs.
     * updateCards and renderState stop it later.
     */
    override fun showLoading() {
        with(binding) {
            cardMenuContainer.isVisible = false
            cardActionButtonContainer.isVisible = false
            shimmeringLayoutMenu.startShimmer()
        }
    }

    override fun showEligibleAction() {
        setActionButtonText(R.string.card_manage_button_ecb_selection)
        with(binding) {
            cardActionButtonContainer.isVisible = true
            button.setOnClickListener { CardNavigationHelper.openCardSelectionEcb(requireActivity()) }
        }
    }

    /**
     * A single empty CardUiModel stands as the only page until real cards arrive. carouselReady is
     * set true, so page events from this placeholder do not reach the presenter.
     */
    override fun showPlaceholderCard() {
        with(binding) {
            carouselReady = true
            cardPageContent.isVisible = true
            appbarCard.isVisible = isFromCardModule || forceNavBar
            cardsViewPager.adapter = CardCarouselAdapter(this@CardManageFragment, listOf(CardUiModel()), true)
        }
    }

    override fun showDefaultTitle() {
        val title = getString(R.string.card_manage_toolbar_title)
        with(binding.toolbar) {
            // The title is reassigned only when it differs from the current one.
            if (this.title != title) {
                this.title = title
            }
        }
    }

    /**
     * Swaps the carousel and menu for eCardFrame. showCarousel performs the reverse swap.
     */
    override fun showPageContent() {
        binding.apply {
            previousCardArea.isVisible = false
            nextCardArea.isVisible = false
            cardsViewPager.isVisible = false
            cardMenuContainer.isVisible = false
            eCardFrame.isVisible = true
        }
    }

    override fun showPhoneNumber(phone: String?) {
        // A null phone returns before showActionButton, so the button keeps its previous text,
        // listener and visibility.
        if (phone == null) return
        showActionButton()
        with(binding) {
            setActionButtonText(R.string.card_manage_button_call)
            button.setOnClickListener {
                // The number is shown in the confirm message through the format argument of
                // card_manage_call_confirm_message.
                requireActivity().showCallConfirmDialog(
                    phone,
                    getString(R.string.card_manage_call_title),
                    getString(R.string.card_manage_call_confirm_title),
                    getString(R.string.card_manage_call_confirm_message, phone)
                )
            }
        }
    }

    override fun fadeInLayout() {
        binding.cardGlobalLayout.animateAlpha(animDuration = 200L)
    }

    override fun hideActionButton() {
        with(binding) {
            cardActionButtonContainer.isVisible = false
        }
    }

    override fun openSecretCodeFaq() {
        binding.actionProgress.dismiss {
            CardNavigationHelper.openFaq(
                requireActivity(),
                CardFAQSectionKey.SECRET_CODE.sectionKey
            )
        }
    }

    /**
     * The container's elevation animation is bound to the scrolling of cardPageContent.
     */
    override fun showActionButton() {
        with(binding) {
            cardActionButtonContainer.isVisible = true
            cardActionButtonContainer.animateCardElevation(
                scrollView = cardPageContent
            )
        }
    }

    /**
     * The host activity must be an AbstractActivity; otherwise the cast throws ClassCastException.
     */
    override fun showSecurPassStatus(
        securPassEnrolmentStatus: SecurPassEnrolmentStatus
    ) {
        binding.actionProgress.dismiss {
            securPassController.showEnrolmentStatus(
                requireActivity() as AbstractActivity,
                securPassEnrolmentStatus
            )
        }
    }

    /**
     * After the progress dismissal, the page is hidden and the detail error page is tagged with
     * the given error, or an empty string when it is null. The technical error screen then opens
     * without a message, unlike in showApiError.
     */
    override fun showTagError(tagError: String?) {
        with(binding) {
            actionProgress.dismiss {
                binding.cardPageContent.isVisible = false
                tagManager.tag(
                    "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_detailscarte_erreur",
                    "custom.typeErreur" to tagError.orEmpty()
                )
                binding.cardOverlayContainer.isVisible = true
                replaceFragment(
                    binding.cardOverlayContainer.id,
                    CardTechnicalErrorFragment.newInstance()
                )
            }
        }
    }

    override fun showTitle(title: String?) {
        // This reads the argument again instead of the isFromCardModule field, with the same
        // default of true. When it is false the toolbar title is left untouched.
        val isFromCardModule = arguments?.getBoolean("IS_FROM_CARD_MODULE") ?: true
        if (isFromCardModule) {
            // A null title falls back to the generic card_manage_title.
            val titleValue = title ?: getString(R.string.card_manage_title)
            binding.toolbar.setTitle(titleValue)
        }
    }

    override fun showUnexpectedError(error: Throwable) {
        binding.actionProgress.dismiss {
            showGenericError(
                error,
                retryAction = { it.dismiss() }
            )
        }
    }

    /**
     * The cards are invalidated and shouldLoad is set before navigating, so the resume after
     * returning from activation reloads them.
     */
    override fun openCardActivation(isInProgress: Boolean) {
        binding.actionProgress.dismiss {
            presenter.onCardsInvalidated(true)
            shouldLoad = true
            CardNavigationHelper.openCardActivation(requireActivity(), isInProgress)
        }
    }

    /**
     * Lets the presenter choose whether the next onResume asks selectCard to reload.
     */
    override fun setShouldLoad(shouldLoad: Boolean) {
        this.shouldLoad = shouldLoad
    }

    override fun showContactSupportButton(buttonText: Int) {
        showActionButton()
        with(binding) {
            setActionButtonText(buttonText)
            button.setOnClickListener {
                contactSupport()
            }
        }
    }

    /**
     * Only the text and the click are set, and visibility is left as it is. Blocking is launched
     * with activityLauncher, so its result codes, for example 55 to lock the card, come back to
     * the callback.
     */
    override fun setCardButton(cardId: String, buttonText: Int) {
        with(binding) {
            setActionButtonText(buttonText)
            button.setOnClickListener { CardNavigationHelper.launchBlockingForActiveCard(this@CardManageFragment, cardId, activityLauncher) }
        }
    }

    /**
     * The colour arguments are theme attributes resolved with getThemeColor, and selectedMenuId is
     * the id of a tab view.
     */
    override fun setCardColors(
        ownedCardColor: Int,
        thirdPartyCardColor: Int,
        eCardColors: Int,
        selectedMenuId: Int
    ) {
        with(cardHolderBinding) {
            ownedCardAction.setTextColor(requireContext().getThemeColor(ownedCardColor))
            thirdPartyCardAction.setTextColor(requireContext().getThemeColor(thirdPartyCardColor))
            // The selector's start and end are constrained to the start and end of the selected
            // tab, each with the same margin, which lines the selector up under that tab. Cloning
            // the current layout first keeps every other constraint when applyTo runs.
            ConstraintSet().apply {
                clone(cardHolderTab)
                connect(
                    cardHolderSelector.id,
                    ConstraintSet.START,
                    selectedMenuId,
                    ConstraintSet.START,
                    resources.getDimensionPixelSize(R.dimen.card_holder_selector_margin)
                )
                connect(
                    cardHolderSelector.id,
                    ConstraintSet.END,
                    selectedMenuId,
                    ConstraintSet.END,
                    resources.getDimensionPixelSize(R.dimen.card_holder_selector_margin)
                )
            }.run { applyTo(cardHolderTab) }
        }
    }

    /**
     * Besides setting each tab's visibility, this shows the tab bar and the page content and
     * rebinds both click listeners on every call.
     */
    override fun setCardTabsEnabled(isOwnedCardTabEnabled: Boolean, isThirdPartCardTabEnabled: Boolean) {
        with(cardHolderBinding) {
            cardHolderTab.isVisible = true
            binding.cardPageContent.isVisible = true
            ownedCardAction.isVisible = isOwnedCardTabEnabled
            ownedCardAction.setOnClickListener { presenter.onMenuItemClicked(CardHolderMenuItem.OWNED) }
            thirdPartyCardAction.isVisible = isThirdPartCardTabEnabled
            thirdPartyCardAction.setOnClickListener { presenter.onMenuItemClicked(CardHolderMenuItem.THIRD_PARTY) }
        }
    }

    /**
     * Only announces the message for accessibility and dismisses the progress; no visible message
     * is shown.
     */
    override fun showSuccessMessage(message: Int) {
        with(binding) {
            actionProgress.announceForAccessibility(getString(message))
            actionProgress.dismiss()
        }
    }

    /**
     * Nothing is shown now: the message is bound to the action button's click. The dialog offers
     * agency contact as the primary action and finishing the activity as the secondary one, and
     * the user can close it.
     */
    override fun showMessage(messageOptions: MessageOptions) {
        binding.button.setOnClickListener {
            showGenericMessage(
                messageOptions,
                ActionOptions(
                    primaryAction = { this@CardManageFragment.navigateToContactAgencyDetailFromFragment() },
                    primaryActionName = R.string.card_manage_contact_action.fromResources(),
                    secondaryAction = { requireActivity().finish() },
                    secondaryActionName = R.string.card_manage_close_action.fromResources(),
                    isClosable = true
                )
            )
        }
    }

    /**
     * showContactAction uses this with the standard contact label.
     */
    fun showContactAgencyButton(buttonText: Int) {
        showActionButton()
        with(binding) {
            setActionButtonText(buttonText)
            button.setOnClickListener {
                navigateToContactAgencyDetailFromFragment()
            }
        }
    }

    fun contactSupport() {
        navigateToContactMainFromFragment()
    }

    fun openFraudAlertList(cardId: String) {
        CardNavigationHelper.openFraudAlertList(requireActivity(), cardId)
    }

    private fun trackCardsPageLoad(cards: List<CardUiModel>, selectedCardId: String?) {
        // The carousel is built before tagging, so the tag is sent for the cards now on screen.
        setupCarousel(binding, cards, selectedCardId)
        // With cards [A owned, B third party] and selectedCardId "B", B's holder code matches
        // THIRD_PARTY and the third-party tag is sent. With a null selectedCardId, find matches
        // nothing, the code is null, and the owned-cards tag with counts is used.
        val userTypeCode = cards.find { selectedCardId != null && it.id == selectedCardId }?.holder?.userTypeCode
        if (userTypeCode == CardHolderMenuItem.THIRD_PARTY.code) {
            tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_cartestiers_detailscarte")
        } else {
            trackCardsLoaded(cards, "moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_mescartes_detailscarte")
        }
    }

    /**
     * With statuses ACTIVE, ACTIVE, LOCKED, the four status counts are sent as "2", "0", "0" and
     * "1". An empty list sends no counts; the presenter tags the no-card page instead.
     */
    private fun trackCardsLoaded(cards: List<CardUiModel>, tag: String) {
        if (cards.isNotEmpty()) {
            tagManager.tag(
                tag,
                "NombreCartesActives" to cards.count { it.cardStatus.statusCode == CardStatusCode.ACTIVE }.toString(),
                "NombreCartesOpposees" to cards.count { it.cardStatus.statusCode == CardStatusCode.IN_OPPOSITION }.toString(),
                "NombreCartesCommandees" to cards.count { it.cardStatus.statusCode == CardStatusCode.ORDERED }.toString(),
                "NombreCartesVerrouilleesTemp" to cards.count { it.cardStatus.statusCode == CardStatusCode.LOCKED }.toString(),
                "NombreCartesPaiementDistanceOFF" to presenter.getCardCount().toString(),
                "NombreCartesPaiementEtrangerOFF" to presenter.getSelectedCardIndex().toString()
            )
        } else {
            presenter.tagPage("moyensdepaiement_application_Pageload_moyensdepaiement_cartesbancaires_aucunecartebancaire")
        }
    }

    /**
     * The resource is resolved to a string before it is set on the button.
     */
    private fun setActionButtonText(buttonRessource: Int) {
        binding.button.setText(getString(buttonRessource))
    }

    private fun setupCarousel(
        binding: CardManageFragmentBinding,
        userCards: List<CardUiModel>,
        selectedCardId: String?
    ) {
        // Reset first, so page selections caused from here on, including by the setCurrentItem
        // below, reach presenter.onPageSelected.
        carouselReady = false
        with(binding) {
            cardMenuContainer.isVisible = true
            cardsViewPager.adapter = CardCarouselAdapter(this@CardManageFragment, userCards, false)
            cardsViewPager.announceForAccessibility(getString(R.string.card_manage_carousel_announcement))
            // The presenter refreshes the cards and is told the view is ready before the starting
            // page is chosen.
            presenter.apply {
                refreshCards()
                onViewReady()
            }
            // With cards A, B, C and selectedCardId "B", the index is 1; a null id gives 0. An id
            // that matches no card gives indexOf -1, which ViewPager2 clamps to the first page.
            cardsViewPager.setCurrentItem(
                when (selectedCardId != null) {
                    true -> {
                        val selectedCard = userCards.find { it.id == selectedCardId }
                        userCards.indexOf(selectedCard)
                    }
                    else -> {
                        0
                    }
                }
            )
        }
    }

    /**
     * Called once from onViewCreated. offscreenPageLimit 3 keeps up to three pages on each side
     * laid out, so the zoom transformer has neighbouring pages to scale.
     */
    private fun setupViewPager(binding: CardManageFragmentBinding) {
        with(binding.cardsViewPager) {
            setPageTransformer(CardCarouselZoomOutTransformer(isZoomEnable = true))
            offscreenPageLimit = 3
            with(binding.cardsViewPager) {
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // While swiping, the menu's alpha follows presenter.getPageScale for the
                        // position and offset, so the menu fades with the scroll.
                        binding.cardMenuContainer.alpha = presenter.getPageScale(position, positionOffset)
                    }

                    override fun onPageSelected(position: Int) {
                        // While carouselReady is true, which showPlaceholderCard sets, page changes
                        // are not reported to the presenter.
                        if (!carouselReady) {
                            presenter.onPageSelected(position)
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) { }
                })
            }
            // The side areas move one page at a time. Going below 0 or past the last page is
            // clamped by ViewPager2.
            binding.previousCardArea.setOnClickListener { binding.cardsViewPager.currentItem-- }
            binding.nextCardArea.setOnClickListener { binding.cardsViewPager.currentItem++ }
        }
    }

    /**
     * Pausing is forwarded so the presenter can pause its running flows.
     */
    override fun onPause() {
        super.onPause()
        presenter.onPauseFlow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // NEED_TO_INVALIDATE is passed to the presenter before loadCards, so the load sees it.
        // With no arguments the value passed is null.
        presenter.onCardsInvalidated(arguments?.getBoolean("NEED_TO_INVALIDATE"))
        with(binding) {
            initNavigationBar(toolbar, requireActivity().intent.isNavigationShowHome)
            // Read before loadCards because the load depends on it.
            isFromCardModule = arguments?.getBoolean("IS_FROM_CARD_MODULE").orTrue()
            presenter.loadCards(isFromCardModule)
            shouldLoad = true
            needCardThresholds = arguments?.getBoolean("NEED_CARD_THRESHOLDS").orFalse()
            forceNavBar = arguments?.getBoolean("FORCE_NAV_BAR").orFalse()
            appbarCard.isVisible = isFromCardModule
            needEcbRedirection = arguments?.getBoolean("NEED_ECB_REDIRECTION").orFalse()
            isEcard = arguments?.getBoolean("IS_ECARD") == true
            cardId = arguments?.getString("CARD_ID")
            // The pager callbacks are registered last, after loadCards has started.
            setupViewPager(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The presenter's flow resumes before selectCard, which receives the argument card id, the
        // reload flag, the e-card flag and the card id returned by the last activity result.
        presenter.apply {
            onResumeFlow()
            selectCard(cardId, shouldLoad, isEcard, resultCardId)
        }
    }

    companion object {
        /**
         * Each parameter is stored under the argument key that onViewCreated reads: isFromCardMenu
         * goes to IS_FROM_CARD_MODULE and needECBRediraction to NEED_ECB_REDIRECTION. A null
         * cardId is stored as null and read back as null.
         */
        fun newInstance(
            cardId: String? = null,
            isFromCardMenu: Boolean = true,
            needCardThresholds: Boolean = false,
            needToInvalidate: Boolean = false,
            forceNavBar: Boolean = false,
            isEcard: Boolean = false,
            needECBRediraction: Boolean = false
        ): CardManageFragment = CardManageFragment().apply {
            arguments = bundleOf(
                "CARD_ID" to cardId,
                "IS_FROM_CARD_MODULE" to isFromCardMenu,
                "NEED_CARD_THRESHOLDS" to needCardThresholds,
                "NEED_TO_INVALIDATE" to needToInvalidate,
                "FORCE_NAV_BAR" to forceNavBar,
                "IS_ECARD" to isEcard,
                "NEED_ECB_REDIRECTION" to needECBRediraction
            )
        }
    }
}
