/*
 * Tutorial step that switches the account details content to its Manage tab and offers the base
 * class a delay and a runnable that highlights the list's first row. The companion helpers take
 * the fragment explicitly and use its contentBinding, tabs and viewHighlighter. Highlighting
 * animates a focus, places an arrow image and footer text just below it, and makes a tap on the
 * row dismiss the tutorial.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.ribiban.steps

import android.view.View
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.accounts.ui.product.account.AccountTabType
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.ui.utils.animateAlpha
import kotlin.ranges.coerceAtLeast

class RibIbanAccountDetailsManageStepFragment :
    RibIbanAccountDetailsStepAbstractFragment() {

    private val animationDelayMs: Long = 800

    companion object {

        private fun highlightFirstChild(fragment: RibIbanAccountDetailsManageStepFragment) {
            val recyclerView = fragment.contentBinding.root
                .findViewById<RecyclerView>(R.id.D)
            // If the list has no laid-out child yet, nothing is highlighted and no click listener
            // is set.
            recyclerView?.getChildAt(0)?.let { child ->
                val focus = fragment.viewHighlighter.createFocus(child)
                fragment.viewHighlighter.animateFocus(focus)
                fragment.showArrowOnFocus(focus)
                // Tapping the highlighted row ends the tutorial.
                child.setOnClickListener { fragment.dismissTutorial() }
            }
        }

        private fun selectManageTab(fragment: RibIbanAccountDetailsManageStepFragment) {
            // When no tab is Manage, indexOfFirst gives -1 and coerceAtLeast turns it into 0, so
            // the first tab is selected; if Manage is second, the index is 1.
            val selectedIndex = fragment.tabs.indexOfFirst { tab ->
                tab is AccountTabType.Manage
            }.coerceAtLeast(0)
            fragment.contentBinding.tabLayout.getTabAt(selectedIndex)?.select()
        }
    }

    private val extraMediumMargin by lazy {
        // Lazy because resources needs an attached context; the value is first read when the arrow
        // is shown.
        resources.getDimensionPixelSize(R.dimen.c).toFloat()
    }

    // Same instance on every call so it can be both posted and removed
    private val dismissRunnable = Runnable {
        highlightFirstChild(this)
    }

    override fun getDelayMillis(): Long = animationDelayMs

    override fun getDismissRunnable(): Runnable = dismissRunnable

    override fun onSetupComplete() {
        // Posting defers the tab selection to a later main-thread pass instead of running it
        // during setup.
        contentBinding.root.post {
            selectManageTab(this)
        }
    }

    fun showArrowOnFocus(focus: RectangularFocus) {
        // The overlay sits below the focus plus a margin; for example, y 100, height 60 and a 16
        // px margin give 176.
        val y = focus.y + focus.height + extraMediumMargin
        with(binding.arrowOverlay) {
            // Only the second image and the footer are used; the other overlay views are hidden.
            titleView.visibility = View.GONE
            arrowImage.visibility = View.GONE
            subtitleView.visibility = View.GONE
            secondImage.translationY = y
            footerView.translationY = y
            secondImage.animateAlpha(400).start()
            footerView.text = getText(R.string.J0)
            footerView.animateAlpha(400).start()
            TextViewCompat.setTextAppearance(
                footerView,
                R.style.b
            )
        }
    }
}
