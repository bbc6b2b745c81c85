/*
 * Drives the account part of the application tutorial over a synthesis screen layout. The injected
 * presenter chooses the current Substeps value, and showStep turns it into overlay changes. The
 * sequence runs from an intro with a next button, to a highlight on the accounts navigation item,
 * a focus frame around the account carousel, a description, and finally a highlight on the
 * transfer item. The overlay and content views, the highlight helpers and goToNextStep come from
 * the base class. The timed call in showAccounts hands control back to that base class.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial

import fr.lantabex.pulsar.accounts.databinding.SynthesisActivityBinding
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialTemplateFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.AccountTutorialStepFragment
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.ui.utils.animateAlpha
import fr.lantabex.pulsar.ui.utils.fadeOut
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import org.koin.android.ext.android.inject

internal class AccountStepFragment : AccountTutorialStepFragment<AccountStepFragment.Substeps, SynthesisActivityBinding>() {

    /**
     * Resolved through Koin with the accountPresenterQualifier name, so the account presenter must
     * be registered under that name.
     */
    override val presenter: TutorialStepContract.Presenter<Substeps> by inject(accountPresenterQualifier)

    /**
     * Inflated on first access with the themed inflater; showAccounts measures its pager and
     * titleText.
     */
    override val contentBinding: SynthesisActivityBinding by lazy { SynthesisActivityBinding.inflate(getThemedLayoutInflater()) }

    override fun showStep(step: Substeps) {
        when (step) {
            Substeps.INIT -> displayIntro()
            Substeps.SHOW_NAV_ACCOUNT -> hideIntro()
            Substeps.SHOW_SYNTHESIS -> showAccounts()
            Substeps.ACCOUNT_DESCRIPTION -> showDescription(
                R.string.tutorial_account_description_title,
                R.string.tutorial_account_description_message,
                R.id.navigation_accounts
            )
            Substeps.SHOW_TRANSFER -> showTransfer()
        }
    }

    /**
     * Only the next button leaves the intro, and its click listener is debounced.
     */
    private fun displayIntro() {
        tagManager.tag("didactitiel:nouvellenavigationdeeppurple_application_Pageload_didactitiel:nouvellenavigationdeeppurple:etape0")
        with(overlayBinding) {
            nextButton.setDebouncedClickListener { goToNextStep() }
            nextButton.animateAlpha().start()

            showTitle(R.string.tutorial_account_intro_title, R.string.tutorial_account_intro_message)
        }
    }

    private fun hideIntro() {
        with(overlayBinding) {
            resetHighlight()
            nextButton.fadeOut().start()
            // The skip button, message, bottom image, progress bar and highlight are set up in the
            // lambda given to hideContent. The image and progress bar start 200 ms later than the
            // rest.
            hideContent {
                skipButton.animateAlpha().start()
                showMessage(R.string.tutorial_account_navigation_message, TutorialTemplateFragment.ArrowPosition.LEFT)
                bottomImage.animateAlpha(delay = 200L).start()
                progressBar.animateAlpha(delay = 200L).start()
                highlightView(R.id.navigation_accounts, true)
            }
        }
    }

    private fun showAccounts() {
        tagManager.tag("didactitiel:nouvellenavigationdeeppurple_application_Pageload_didactitiel:nouvellenavigationdeeppurple:etape1")
        clearHighlight()

        // Example with focusMargin 8: a carousel at x 0, y 200, width 300, height 400 and a title
        // at y 100 give a frame at x 8, y 92, width 284, height 500.
        val carouselFocus = createFocus(contentBinding.pager)
        val titleFocus = createFocus(contentBinding.titleText)

        // Focus area spans from the title down to the bottom of the pager
        showFocus(
            RectangularFocus(
                x = carouselFocus.x + focusMargin,
                y = titleFocus.y - focusMargin,
                width = carouselFocus.width - 2 * focusMargin,
                height = carouselFocus.y + carouselFocus.height - titleFocus.y,
                margin = focusMargin,
                radius = focusRadius
            )
        )

        // This substep needs no click and moves on by itself after 2000 ms.
        runAfterDelay(delay = 2000L) { goToNextStep() }
    }

    private fun showTransfer() {
        showMessage(R.string.tutorial_account_transfer_message, TutorialTemplateFragment.ArrowPosition.CENTER_LEFT)
        highlightView(R.id.navigation_transfer, true)
    }

    enum class Substeps { INIT, SHOW_NAV_ACCOUNT, SHOW_SYNTHESIS, ACCOUNT_DESCRIPTION, SHOW_TRANSFER }
}
