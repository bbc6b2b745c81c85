package fr.lantabex.pulsar.appcommon.ui.onboarding.applicationtutorial

import android.animation.Animator
import android.view.View
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.databinding.ExtraMenuActivityBinding
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuFeatures
import fr.lantabex.pulsar.appcommon.ui.onboarding.TutorialStepContract
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.ExtraMenuTutorialStepFragment
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.pulse
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.pulseLoop
import fr.lantabex.pulsar.ui.utils.animateAlpha
import fr.lantabex.pulsar.ui.utils.fadeOut
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Tutorial page for the extra menu. onSubstep runs each Substeps value's handler, and most
 * handlers move on with nextStep after a fixed delay.
 */
class ExtraMenuStepFragment : ExtraMenuTutorialStepFragment<ExtraMenuStepFragment.Substeps, ExtraMenuActivityBinding>() {

    override val presenter: TutorialStepContract.Presenter by inject(getExtraPresenterQualifier())

    override val contentBinding: ExtraMenuActivityBinding by lazy {
        ExtraMenuActivityBinding.inflate(layoutInflater)
    }

    override fun onSubstep(step: Substeps) {
        when (step) {
            Substeps.INIT -> initExtra()
            Substeps.SHOW_DESCRIPTION -> showDescription()
            Substeps.SHOW_EDOC -> showEDoc()
            Substeps.SHOW_LOGOUT -> showLogout()
            Substeps.FINISH_TOUR -> finishTour()
        }
    }

    private fun initExtra() {
        // This fires a page-load tag for this tutorial page with no extra arguments.
        tagManager.tag(
            "didactitiel:nouvellenavigationdeeppurple_application_Pageload_didactitiel:nouvellenavigationdeeppurple:etape5",
            emptyArray()
        )
        selectMenuItem(R.id.s)

        val buttonFocus = focusOn(contentBinding.disconnect)
        val titleFocus = focusOn(contentBinding.title)
        // The three focus rectangles are measured first because the combined frame below is built
        // from them.
        val listFocus = focusOn(contentBinding.recyclerView)

        // Frame the area from the menu title down to the bottom of the disconnect button
        applyFocus(
            RectangularFocus(
                listFocus.left + margin,
                titleFocus.top - margin * 2,
                listFocus.width - margin * 2,
                buttonFocus.top + buttonFocus.height - titleFocus.top + margin * 2,
                margin,
                radius
            )
        )

        // The frame stays on screen for 2 s before the description step starts.
        runDelayed(2000L) {
            nextStep()
        }
    }

    private fun showDescription() {
        val progressBullets = templateBinding.progressBullets
        setTexts(
            R.string.n1,
            R.string.l1
        )
        // The bullets are hidden first so that animateAlpha fades them in from nothing.
        progressBullets.visibility = View.INVISIBLE
        selectMenuItem(R.id.s)

        progressBullets.run {
            animateAlpha().start()
            createAnimator(11000L).run {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {
                    }

                    // The 11 s animator's end calls nextStep, and so does the 3 s timer below.
                    override fun onAnimationEnd(animation: Animator) {
                        nextStep()
                    }
                })
                start()
            }
        }
        runDelayed(3000L) {
            nextStep()
        }
    }

    private fun showEDoc() {
        try {
            val recyclerView = contentBinding.recyclerView
            val containerFocus = focusOn(recyclerView)
            val eDocFocus = focusOnItem(recyclerView, features.indexOf(ExtraMenuFeatures.EXTRA_MENU_FEATURE_DOCUMENTS))
            val textFocus = focusOn(templateBinding.tutoButtonDescription)
            // Free space between the bottom of the documents item and the bottom of the list. For
            // example, a list with top 100 and height 800 (bottom 900), text height 120, item
            // bottom 480 and margin 10 gives 900 - (120 + 480 + 40) = 260.
            val delta = containerFocus.top + containerFocus.height - (textFocus.height + eDocFocus.top + eDocFocus.height + margin * 4)
            showBubble(R.string.x1, delta)
        } catch (e: IndexOutOfBoundsException) {
            Timber.w("EDoc is not visible")
        }

        runDelayed(4000L) {
            nextStep()
        }
    }

    private fun showLogout() {
        (templateBinding.separatorView.highlighter as RectangularFocus).pulseLoop {
            templateBinding.separatorView.highlighter = it
        }.run {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                // The logout reveal runs only when the pulse ends; a cancel skips it.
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
        val buttonFocus = focusOn(contentBinding.disconnect)
        // The focus is widened by one margin on each side and starts fully transparent. For
        // example, left 50 and width 200 with margin 10 become left 40 and width 220.
        buttonFocus.copy(
            left = buttonFocus.left - margin,
            width = buttonFocus.width + (2 * margin),
            alpha = 0.0f
        ).pulse { templateBinding.separatorView.highlighter = it }.start()
        showBubble(R.string.t1, 100f)

        runDelayed(4000L) {
            nextStep()
        }
    }


    private fun finishTour() {
        setTexts(
                R.string.q1,
                R.string.p1
        )
        // Clearing the highlighter stops any pulse from drawing on the final screen.
        templateBinding.separatorView.highlighter = null
        templateBinding.cardView.run {
            setText(R.string.o1)
            setDebouncedClickListener {
                presenter.closeTutorial()
            }
            animateAlpha().start()
        }
        templateBinding.titleText.run {
            setDebouncedClickListener {
                presenter.onFinishButtonClicked()
            }
            animateAlpha().start()
        }
        templateBinding.close.fadeOut().start()

        hideHighlight()
        templateBinding.tutoButtonDescription.visibility = View.GONE
    }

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
