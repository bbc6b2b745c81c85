/*
 * Runs one step of the RIB/IBAN onboarding overlay. The step finds the tab whose type is Manage
 * and highlights it. It then places an image and a footer text just below the highlight, fades
 * them in, and advances the tutorial when that tab is tapped. The 400 ms stepDuration is used both
 * as the step delay and as the fade duration.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.ribiban.steps

import androidx.core.view.isGone
import androidx.core.widget.TextViewCompat
import fr.lantabex.pulsar.accounts.ui.product.account.AccountTabType
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.ui.utils.animateAlpha

internal class RibIbanAccountsDetailStepFragment : RibIbanAccountDetailsStepAbstractFragment() {

    private val stepDuration: Long = 400
    private val extraMediumMargin: Float by lazy {
        resources.getDimensionPixelSize(R.dimen.appcommon_overlay_margin_medium).toFloat()
    }

    // Highlights the "Manage" tab and moves on once the user taps it
    private val highlightManageTabRunnable = Runnable {
        contentBinding.tabLayout
            .let {
                // indexOfFirst returns -1 when no tab is Manage, and coerceAtLeast(0) turns that
                // into tab 0. If getTabAt still yields null, the safe calls skip the whole
                // highlight.
                it.getTabAt(
                    tabs.indexOfFirst { it is AccountTabType.Manage }
                        .coerceAtLeast(0)
                )
            }
            ?.view
            ?.let { tabView ->
                viewHighlighter.createFocus(tabView)
                    .also(viewHighlighter::animateFocus)
                    .also(::showTutorialAt)
                    .also {
                        // Tapping the highlighted tab emits the next tutorial step.
                        tabView.setOnClickListener {
                            tutorial.emitNextStep()
                        }
                    }
            }
    }

    override fun onSetupComplete() {
    }

    override fun getDelayMillis(): Long = stepDuration

    fun showTutorialAt(focus: RectangularFocus) {
        val binding = this.binding.arrowOverlay
        // Puts the overlay just under the focus's bottom edge; for example y 100, height 48 and a
        // 16 px margin give 164.
        val offsetTop = focus.y + focus.height + extraMediumMargin
        binding.titleView.isGone = true
        binding.arrowImage.isGone = true
        binding.subtitleView.isGone = true
        binding.secondImage.apply {
            translationY = offsetTop
            // Centres the image on the focus, with its own left and half width subtracted; for
            // example x 200 and width 100 give centre 250, so a view at left 0 with width 40
            // shifts by 230.
            translationX = focus.x + focus.width / 2 - left - width / 2
            animateAlpha(animDuration = stepDuration).start()
        }
        binding.footerView.apply {
            setText(fr.lantabex.pulsar.appcommon.R.string.appcommon_rib_iban_account_details_tab_manage)
            translationY = offsetTop
            animateAlpha(stepDuration).start()
            TextViewCompat.setTextAppearance(this, R.style.PulsarAppCommon_RibIbanSubTitleTextStyle_Dark_Overlay)
        }
    }

    /**
     * The tab-highlighting runnable is what the base class receives as this step's dismiss action.
     */
    override fun getDismissRunnable(): Runnable = highlightManageTabRunnable

}
