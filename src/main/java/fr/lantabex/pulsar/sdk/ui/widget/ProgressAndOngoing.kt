/*
 * Draws a progress bar of an ongoing amount against a threshold, plus a bubble view with the
 * values and a divider, both placed along the bar by horizontal constraint bias. bindEntity pushes
 * amounts, texts and colors into the child views. When both amounts are present, it calls
 * positionBubble, which computes a fill ratio and biases the divider. The bubble is then aligned
 * at once, or after a layout pass first gives it a nonzero width. Waiting listeners are kept in a
 * map so removeLayoutListeners, also run on detach, can unregister them; alignment is posted and
 * animated with a ChangeBounds transition.
 */
package fr.lantabex.pulsar.sdk.ui.widget

import android.content.Context
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import fr.lantabex.pulsar.sdk.databinding.ProgressAndOngoingBinding
import fr.lantabex.pulsar.sdk.domain.model.ProgressAndOngoingEntity
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.ui.utils.getThemeColor
import java.util.concurrent.ConcurrentHashMap

class ProgressAndOngoing @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Maps each still-registered layout listener to the view it was added to, so it can be removed
     * later.
     */
    private val layoutListeners = ConcurrentHashMap<View.OnLayoutChangeListener, View>()
    private val binding: ProgressAndOngoingBinding =
        ProgressAndOngoingBinding.inflate(LayoutInflater.from(context), this)
    private val animationDuration: Long =
        resources.getInteger(android.R.integer.config_longAnimTime).toLong()
    private val transition = ChangeBounds()

    /**
     * Overflow means the bubble is wider than the filled part of the bar: a 120 px bubble on a 400
     * px bar at ratio 0.25 (100 px) overflows.
     */
    private fun isBubbleOverflowing(bubbleTextWidth: Float, progressBarWidth: Float, ratio: Float) =
        bubbleTextWidth > progressBarWidth * ratio

    /**
     * The 120 px bubble above gets bias 0; a bubble that fits gets bias 1.
     */
    private fun computeBubbleBias(bubbleTextWidth: Float, progressBarWidth: Float, ratio: Float) =
        if (isBubbleOverflowing(bubbleTextWidth, progressBarWidth, ratio)) 0f else 1f

    private fun positionBubble(ongoingTemp: Amount, threshold: Amount) {

        // Clamping ongoing to the threshold keeps the ratio at most 1.
        val ongoing = if (ongoingTemp.amount > threshold.amount) threshold else ongoingTemp

        // For example, 50 of 200 gives 0.25; a zero or negative threshold falls back to 0.05
        // instead of dividing by it.
        val ratio = if (threshold.amount > 0) {
            (ongoing.amount / threshold.amount).toFloat()
        } else {
            0.05f
        }

        val constraintSet = ConstraintSet()
        // Starts from this layout's current constraints, so only the biases set below change.
        constraintSet.clone(this)
        // The ratio minus 0.005, kept within 0.021 to 0.995: 0.25 gives 0.245, 0.01 gives 0.021
        // and 1 gives 0.995.
        val borderBias = (ratio - 0.005f).coerceIn(
            0.021f,
            0.995f
        )
        constraintSet.setHorizontalBias(binding.divider.id, borderBias)

        // The overflow test needs real widths, so both views must already be measured.
        if (binding.withdrawalOngoing.width > 0 && binding.paymentProgress.width > 0) {
            alignBubble(
                constraintSet,
                binding.withdrawalOngoing,
                binding.paymentProgress,
                ratio = ratio
            )
        } else {
            // Wait until the bubble has been measured before aligning it
            val layoutChangeListener = object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Layout passes that leave the width at zero are ignored. On the first nonzero
                    // width the listener removes itself from the view and the map, so it aligns
                    // once, using this call's constraintSet and ratio.
                    view?.takeIf { it.width != 0 }?.let {
                        binding.withdrawalOngoing.removeOnLayoutChangeListener(this)
                        layoutListeners.remove(this)
                        alignBubble(
                            constraintSet,
                            it,
                            binding.paymentProgress,
                            ratio = ratio
                        )
                    }
                }
            }

            binding.withdrawalOngoing.addOnLayoutChangeListener(layoutChangeListener)
            layoutListeners[layoutChangeListener] = binding.withdrawalOngoing
        }
    }

    private fun alignBubble(constraintSet: ConstraintSet, bubbleView: View, progressView: View, ratio: Float) {
        // The work is queued on the view's message queue, so widths are read when it runs, not
        // when alignBubble is called.
        post {
            val progressWidth = progressView.width.toFloat()
            val bubbleBias = computeBubbleBias(bubbleView.width.toFloat(), progressWidth, ratio)
            constraintSet.setHorizontalBias(bubbleView.id, bubbleBias)
            // The transition must begin before applyTo so ChangeBounds animates the bias change.
            TransitionManager.beginDelayedTransition(this, transition)
            constraintSet.applyTo(this)
        }
    }

    /**
     * A bubble still waiting for its first measurement is then never aligned by that earlier bind.
     */
    fun removeLayoutListeners() {
        layoutListeners.forEach {
            it.value.removeOnLayoutChangeListener(it.key)
        }
        layoutListeners.clear()
    }

    fun bindEntity(
        thresholdAndOngoing: ProgressAndOngoingEntity,
        isCurrency: Boolean = true
    ) {
        // The duration comes from the platform's long animation time.
        transition.duration = animationDuration
        val threshold = thresholdAndOngoing.threshold
        val ongoing = thresholdAndOngoing.ongoing
        // Missing amounts reach the bar as zero.
        binding.paymentProgress.setThreshold(threshold?.amount.orZero())
        binding.paymentProgress.setOnGoing(ongoing?.amount.orZero())
        // Non-currency amounts are truncated to whole numbers, so 12.9 shows as "12", and the
        // caption switches to its non-currency form.
        if (isCurrency) {
            binding.withdrawalOngoing.setThresholds(threshold?.formattedWithoutCentWhenNoDecimal())
            binding.withdrawalOngoing.setOngoing(ongoing?.formattedWithoutCentWhenNoDecimal())
        } else {
            binding.withdrawalOngoing.setThresholds(threshold?.amount?.toInt()?.toString(), false)
            binding.withdrawalOngoing.setOngoing(ongoing?.amount?.toInt()?.toString())
        }
        binding.withdrawalOngoing.setBorder(thresholdAndOngoing.drawable)
        binding.withdrawalOngoing.setTextColor(context.getThemeColor(thresholdAndOngoing.color))
        binding.divider.setBackgroundColor(context.getThemeColor(thresholdAndOngoing.color))

        // Without both amounts the divider and bubble keep their previous biases.
        if (ongoing != null && threshold != null) positionBubble(ongoing, threshold)
    }

    override fun onDetachedFromWindow() {
        // Drops any listener still waiting on the bubble once the widget leaves the window.
        removeLayoutListeners()
        super.onDetachedFromWindow()
    }

    companion object
}
