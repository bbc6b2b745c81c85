/*
 * Runs the extra-menu tutorial page: showStep sends each Substeps value to a handler that
 * highlights part of the menu, shows a title or hint bubble, and then schedules goToNextStep. The
 * handlers share the overlay binding's highlighter. showLogout reads it as a RectangularFocus and
 * pulses it, revealLogout swaps in a widened rectangle around the button, and finishTour clears
 * it. showDescription guards its advance with a local flag so that its two triggers cause only one
 * step change.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial

import android.animation.Animator
import android.view.View
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.databinding.ExtraMenuActivityBinding
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuFeatures
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.ExtraMenuTutorialStepFragment
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.fadeIn
import fr.lantabex.pulsar.ui.utils.animateAlpha
import fr.lantabex.pulsar.ui.utils.fadeOut
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Tutorial page for the extra menu. onSubstep runs each Substeps value's handler, and most
 * handlers move on with goToNextStep after a fixed delay.
 */
class ExtraMenuStepFragment : ExtraMenuTutorialStepFragment<ExtraMenuStepFragment.Substeps, ExtraMenuActivityBinding>() {

    /**
     * Koin resolves the presenter lazily on first access, using extraPresenterQualifier to pick
     * the extra-menu binding.
     */
    override val presenter: TutorialStepContract.Presenter<Substeps> by inject(extraPresenterQualifier)

    /**
     * Inflated once on first access, so every handler measures and highlights the same view
     * instances.
     */
    override val contentBinding: ExtraMenuActivityBinding by lazy {
        ExtraMenuActivityBinding.inflate(layoutInflater)
    }

    /**
     * Each Substeps value has exactly one branch here, so adding a value needs a matching handler.
     */
    override fun showStep(step: Substeps) {
        when (step) {
            Substeps.INIT -> initExtra()
            Substeps.SHOW_DESCRIPTION -> showDescription()
            Substeps.SHOW_EDOC -> showEDoc()
            Substeps.SHOW_LOGOUT -> showLogout()
            Substeps.FINISH_TOUR -> finishTour()
        }
    }

    private fun initExtra() {
        // Sends the page-load tag before any highlight is drawn.
        tagManager.tag(
            "didactitiel:nouvellenavigationdeeppurple_application_Pageload_didactitiel:nouvellenavigationdeeppurple:etape5"
        )
        selectMenuItem(R.id.s)

        val buttonFocus = createFocus(contentBinding.button)
        val titleFocus = createFocus(contentBinding.firstCardView)
        // Worked case with focusMargin 8, title y 100, button y 500 and button height 50: top = 84
        // and height = 466, so the rectangle ends at 550, the button's bottom edge. The list width
        // shrinks by 16 to leave an 8-pixel inset on each side.
        val listFocus = createFocus(contentBinding.recyclerView)

        // Frame the area from the menu title down to the bottom of the disconnect button
        showFocus(
            RectangularFocus(
                listFocus.x + focusMargin,
                titleFocus.y - focusMargin * 2,
                listFocus.width - focusMargin * 2,
                buttonFocus.y + buttonFocus.height - titleFocus.y + focusMargin * 2,
                focusMargin,
                focusRadius
            )
        )

        runAfterDelay(2000L) {
            goToNextStep()
        }
    }

    private fun showDescription() {
        val progressBullets = overlayBinding.progressBar
        showTitle(
            R.string.n1,
            R.string.l1
        )
        // INVISIBLE keeps the bullets' layout space while they are hidden, so the overlay does not
        // shift when they come back.
        progressBullets.visibility = View.INVISIBLE
        selectMenuItem(R.id.s)
        // Local flag captured by both the animator listener and the 3 s timer. With these
        // durations the timer normally wins, and the animator's end at 11 s is ignored. Cancelling
        // the animator also reaches onAnimationEnd, which would advance early.
        var stepAdvanced = false

        progressBullets.run {
            animateAlpha().start()
            createAnimator(11000L).run {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {
                    }

                    // Whichever of the 11 s animator's end and the 3 s timer below comes first calls goToNextStep.
                    override fun onAnimationEnd(animation: Animator) {
                        if (!stepAdvanced) {
                            stepAdvanced = true
                            goToNextStep()
                        }
                    }
                })
                start()
            }
        }
        runAfterDelay(3000L) {
            if (!stepAdvanced) {
                stepAdvanced = true
                goToNextStep()
            }
        }
    }

    private fun showEDoc() {
        // If features has no documents entry, indexOf gives -1. An IndexOutOfBoundsException from
        // the focus lookup is then logged instead of showing the bubble.
        try {
            val recyclerView = contentBinding.recyclerView
            val containerFocus = createFocus(recyclerView)
            val eDocFocus = createItemFocus(recyclerView, features.indexOf(ExtraMenuFeatures.EXTRA_MENU_FEATURE_DOCUMENTS))
            val textFocus = createFocus(overlayBinding.hintView)
            // Space left below the documents item once the hint and four margins fit. For example,
            // with container bottom 1000, item bottom 400, hint height 150 and margin 8, this is
            // 1000 - (150 + 400 + 32) = 418.
            val delta = containerFocus.y + containerFocus.height - (textFocus.height + eDocFocus.y + eDocFocus.height + focusMargin * 4)
            showBubble(R.string.x1, delta)
        } catch (e: IndexOutOfBoundsException) {
            Timber.w("EDoc is not visible")
        }

        // Sits outside the try, so the step advances after 4 s even when the bubble was skipped.
        runAfterDelay(4000L) {
            goToNextStep()
        }
    }

    /**
     * The cast needs the current highlighter to be a RectangularFocus. Each pulse frame replaces
     * the overlay highlighter.
     */
    private fun showLogout() {
        (overlayBinding.overlay.highlighter as RectangularFocus).createPulseAnimator {
            overlayBinding.overlay.highlighter = it
        }.run {
            // A repeat count of 3 plays the pulse four times in total, and onAnimationEnd fires
            // once, after the last play.
            repeatCount = 3
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    revealLogout()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                }
            })
            start()
        }
    }

    private fun revealLogout() {
        val buttonFocus = createFocus(contentBinding.button)
        // Widens the button focus by one margin on each side (width 200 with margin 8 gives x - 8
        // and width 216). The highlight starts fully transparent so that fadeIn can bring it up.
        buttonFocus.copy(
            x = buttonFocus.x - focusMargin,
            width = buttonFocus.width + (2 * focusMargin),
            alpha = 0.0f
        ).fadeIn { overlayBinding.overlay.highlighter = it }.start()
        showBubble(R.string.t1, 100f)

        runAfterDelay(4000L) {
            goToNextStep()
        }
    }


    private fun finishTour() {
        showTitle(
                R.string.q1,
                R.string.p1
        )
        // Drops the rectangular highlight so the closing title is shown unmasked.
        overlayBinding.overlay.highlighter = null
        // The next button now restarts the tutorial, while the counter view ends it. Both use
        // debounced listeners so that a quick double tap triggers only one action.
        overlayBinding.nextButton.run {
            setText(R.string.o1)
            setDebouncedClickListener {
                presenter.restartTutorial()
            }
            animateAlpha().start()
        }
        overlayBinding.counterView.run {
            setDebouncedClickListener {
                presenter.finish()
            }
            animateAlpha().start()
        }
        overlayBinding.skipButton.fadeOut().start()

        resetHighlight()
        overlayBinding.hintView.visibility = View.GONE
    }

    /**
     * Keeps three rows above the documents entry. Index 5 gives 2, and index 1 or a missing entry
     * (-1) gives 0.
     */
    override val scrollPosition: Int
        get() = (features.indexOf(ExtraMenuFeatures.EXTRA_MENU_FEATURE_DOCUMENTS) - 3).coerceAtLeast(0)

    enum class Substeps {
        INIT,
        SHOW_DESCRIPTION,
        SHOW_EDOC,
        SHOW_LOGOUT,
        FINISH_TOUR,
    }
}
