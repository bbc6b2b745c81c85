/*
 * Runs the cards step of the application tutorial: it shows the card management screen with one
 * sample card in a carousel, then walks through substeps that are dispatched to showStep.
 * populateContent must run before the INIT substep, because it creates cardAdapter and attaches it
 * to the pager. It also sets the progress bar to bullet index 2. INIT selects the cards menu item,
 * then loads the sample card, places the card menu fragment and focuses the card area in a delayed
 * block. Separately, after 2000 ms, it moves to the next step. Later substeps show the description
 * and then a tooltip pointing at the contact menu item.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.cards.databinding.CardManageFragmentBinding
import fr.lantabex.pulsar.cards.ui.manage.CardManageState
import fr.lantabex.pulsar.cards.ui.manage.carousel.CardCarouselZoomOutTransformer
import fr.lantabex.pulsar.cards.ui.manage.menu.CardMenuFragment
import fr.lantabex.pulsar.cards.ui.model.card.BlockedCardInfo
import fr.lantabex.pulsar.cards.ui.model.card.CardHolder
import fr.lantabex.pulsar.cards.ui.model.card.CardStatus
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.cards.ui.model.card.ShippingInfo
import fr.lantabex.pulsar.cards.ui.model.mobpay.DigitalCard
import fr.lantabex.pulsar.cards.ui.model.mobpay.Eligibility
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import org.koin.android.ext.android.inject
import java.time.LocalDateTime

class CardsStepFragment :
    TutorialTemplateFragment<CardsStepFragment.Substeps, CardManageFragmentBinding>() {

    /**
     * Assigned only in populateContent; reading it in showCards before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardAdapter: CardCarouselAdapter

    override val presenter: TutorialStepContract.Presenter<Substeps> by inject(cardPresenterQualifier)
    /**
     * Lazy, so the binding is inflated once on first access and the same views are reused by every
     * method here.
     */
    override val contentBinding: CardManageFragmentBinding by lazy { CardManageFragmentBinding.inflate(layoutInflater) }

    enum class Substeps {
        INIT,
        SHOW_DESCRIPTION,
        SHOW_CONTACT
    }

    /**
     * Holds a single item fragment created with the adapter. createFragment hands back that same
     * instance, so loadSampleCard binds data into the fragment the pager displays.
     */
    private inner class CardCarouselAdapter : FragmentStateAdapter(this@CardsStepFragment) {

        private var itemFragment = CardCarouselItemFragment.newInstance()

        override fun getItemCount(): Int {
            return 1
        }

        override fun createFragment(position: Int): Fragment {
            return itemFragment
        }

        // Shows a static sample card for the tutorial
        fun loadSampleCard() {
            // Builds every field from fixed literals, except that expirationDate is the current
            // year's number as text.
            itemFragment.bindCard(
                CardUiModel(
                    visualName = "1111",
                    id = "00171",
                    pan = "●●●● XXXX",
                    productLabel = "Visa Classic",
                    expirationDate = LocalDateTime.now().year.toString(),
                    holder = CardHolder("M EXEMPLE", userTypeCode = "TITU"),
                    cardStatus = CardStatus(statusLabel = "Active".fromText()),
                    blockedCardInfo = BlockedCardInfo(),
                    shippingInfo = ShippingInfo(),
                    eligibility = Eligibility("1111", true, emptyList()),
                    digitalCard = DigitalCard("1", "1111", "A")
                )
            )
        }
    }

    private fun setupCarousel() {
        // Makes the card app bar and page content visible, since the tutorial drives this screen
        // without its usual loading flow.
        contentBinding.also {
            it.appbarCard.visibility = View.VISIBLE
            it.cardPageContent.visibility = View.VISIBLE
            val pager = it.cardsViewPager
            pager.setPageTransformer(CardCarouselZoomOutTransformer(true))
            pager.offscreenPageLimit = 2
            pager.adapter = cardAdapter
        }
    }

    private fun showCards() {
        tagManager.tag("didactitiel:nouvellenavigationdeeppurple_application_Pageload_didactitiel:nouvellenavigationdeeppurple:etape3")
        selectMenuItem(R.id.tutorial_cards_item)
        // The card data, the menu fragment and the focus appear only after this delay, so the user
        // first sees the highlighted menu item.
        runAfterDelay {
            cardAdapter.loadSampleCard()
            replaceFragment(
                frameId = contentBinding.cardMenuContainer.id,
                fragment = CardMenuFragment.newInstance(CardManageState.CardFullyLoaded),
                addBackStack = true
            )
            // Highlights the card content, shrunk horizontally by the focus margin on each side
            val focus = createFocus(contentBinding.cardPageContent)
            // For example, with a focus at x = 0, width = 360 and focusMargin = 16, the shown
            // focus is x = 16, width = 328.
            showFocus(
                focus.copy(
                    x = focus.x + focusMargin,
                    width = focus.width - 2 * focusMargin
                )
            )
        }
        // Scheduled as soon as showCards runs, independently of the block above; the step advances
        // 2000 ms after INIT starts.
        runAfterDelay(2000) { goToNextStep() }
    }

    /**
     * The tooltip uses ArrowPosition.CENTER_RIGHT, and highlightView targets the contact menu
     * item.
     */
    private fun showContact() {
        showMessage(
            R.string.tutorial_cards_contact_tooltip,
            TutorialTemplateFragment.ArrowPosition.CENTER_RIGHT
        )
        highlightView(
            R.id.tutorial_contact_item,
            true
        )
    }

    override fun populateContent() {
        cardAdapter = CardCarouselAdapter()
        setupCarousel()
        overlayBinding.progressBar.selectedBulletIndex = 2
    }

    override fun showStep(step: Substeps) {
        // Each Substeps value maps to one screen action: INIT runs showCards, SHOW_DESCRIPTION
        // shows the title and description anchored on the cards menu item, and SHOW_CONTACT runs
        // showContact.
        when (step) {
            Substeps.INIT -> showCards()
            Substeps.SHOW_DESCRIPTION -> {
                showDescription(
                    R.string.tutorial_cards_title,
                    R.string.tutorial_cards_description,
                    R.id.tutorial_cards_item
                )
            }

            Substeps.SHOW_CONTACT -> {
                showContact()
            }
        }
    }

}
