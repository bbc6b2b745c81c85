/*
 * Drives the direct-debit onboarding step shown over the extra menu list. It first scrolls the
 * list to the payment-method entry. The highlight task then focuses that row, places an arrow and
 * title above it, and makes a tap on the row advance the tutorial. Finishing the step shows the
 * injected tutorial. The dimension values are read lazily from resources, so the fragment must be
 * attached when they are first used.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.steps

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuFeatures
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.ExtraStepFragment
import fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.DirectDebitApplicationTutorial
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.RectangularFocus
import fr.lantabex.pulsar.sdk.utils.extension.android.getStatusBarHeight
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.utils.animateAlpha
import org.koin.android.ext.android.inject

class DirectDebitExtraStepFragment : ExtraStepFragment() {

    private val tutorial: DirectDebitApplicationTutorial by inject()

    private val highlightMargin: Float by lazy {
        resources.getDimensionPixelSize(R.dimen.small_margin).toFloat()
    }

    private val highlightRadius: Float by lazy {
        resources.getDimensionPixelSize(R.dimen.highlight_radius).toFloat()
    }

    private val topOffset: Int? by lazy { activity?.getStatusBarHeight() }

    private val arrowDimensionPlusMargin: Float by lazy {
        resources.getDimensionPixelSize(R.dimen.arrow_dimension_plus_margin).toFloat()
    }

    private val smallMargin: Float by lazy {
        resources.getDimensionPixelSize(R.dimen.small_margin).toFloat()
    }

    /**
     * Built once, so getHighlightTask hands the base class the same instance on every call.
     */
    private val scrollRunnable = Runnable { scrollAndHighlightPaymentMethod() }

    override fun onFinish() {
        tutorial.show()
    }

    override fun getOffsetX() = highlightMargin

    override fun getOffsetY() = highlightRadius

    override fun getHighlightTask() = scrollRunnable

    override fun getHighlightColor() = topOffset

    override fun configureRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = createAdapter()
        recyclerView.addDivider()
        // Brings the payment-method row into view, so it is among the list's attached children
        // when the highlight task looks it up.
        recyclerView.layoutManager?.scrollToPosition(
            features.indexOf(
                ExtraMenuFeatures.EXTRA_MENU_FEATURE_PAYMENT_METHOD
            )
        )
    }

    private fun scrollAndHighlightPaymentMethod() {

        val menu = extraBinding.recyclerView
        //highlight payment method
        val extraListIndex =
            features.indexOf(ExtraMenuFeatures.EXTRA_MENU_FEATURE_PAYMENT_METHOD)
        // Children hold only laid-out views, indexed from the first visible position. With the
        // feature at index 5 and first visible item 3, child 2 is taken. If the row lies above the
        // first visible item, coerceAtLeast falls back to child 0.
        val firstItem =
            (menu.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val paymentMethodView =
            menu.children.elementAt((extraListIndex - firstItem).coerceAtLeast(0))

        val payment = viewHighlighterDelegate.createFocus(paymentMethodView)
        viewHighlighterDelegate.animateFocus(payment)

        updateTutorialOverlay(payment)
        // Tapping the highlighted row moves the tutorial to its next step.
        paymentMethodView.setOnClickListener {
            onTutorialArrowClick(it)
        }
    }

    private fun onTutorialArrowClick(view: View) {
        tutorial.emitNextStep()
    }

    private fun updateTutorialOverlay(paymentRect: RectangularFocus) {
        with(binding.arrowOverlay) {
            // Lifts the arrow and title above the focus rectangle. For example, with y 500,
            // arrowDimensionPlusMargin 40 and smallMargin 8, both views sit at 452.
            val arrowY = paymentRect.y - arrowDimensionPlusMargin - smallMargin
            titleView.translationY = arrowY
            arrowImage.translationY = arrowY

            titleView.text = getText(R.string.direct_debit_extra_step_title)
            // Fades the title and arrow in over 400 ms once they are positioned.
            titleView.animateAlpha(400L).start()
            arrowImage.animateAlpha(400L).start()
        }
    }
}
