/*
 * Inflates its own layout and binds the three views the base class reads through its abstract
 * members. It adds a percentage setter and a result animation. The result animation calls the base
 * show(), then lets the progress view play its end animation. When that ends, it swaps the message
 * text with a fade out and fade in and fades in any description. Attach and detach are handled
 * again here, on top of the base class's own handling.
 */
package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.animateAlpha
import fr.lantabex.pulsar.ui.utils.fadeOut

/**
 * The view that indicates to the user that a load was progress for some asynchronous
 * job.
 *
 * @see ContentLoadingProgressBar
 *
 * @param context current context
 * @param attrs xml attributes used to configure the component
 * @param defStyleAttr style applied to apply to the layout in case when no style applied
 */
class ContentLoadingPercentageProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonContentLoadingProgressBar<PulsarCircularPercentageProgress>(context, attrs, defStyleAttr) {

    /**
     * These are separate from the base class's private fields of the same names, and only the
     * methods in this class read or write them.
     */
    private var attachedToWindow = false
    private var shownAtMillis = -1L
    private var pendingCallback: (() -> Unit)? = null

    override val progress: PulsarCircularPercentageProgress
    override val messageTextView: TextView
    override val descriptionTextView: TextView

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
        // When attached while loading but not yet visible, posts the base delayedShow, so the view
        // appears after MIN_SHOW_TIME (500 ms).
        if (isLoading && visibility != View.VISIBLE) {
            postDelayed(delayedShow, MIN_SHOW_TIME)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedToWindow = false
        // Detaching drops any pending show or hide runnable. If loading has ended and this class's
        // shownAtMillis was set, the view is forced GONE.
        removeCallbacks(hideDelayedAction)
        removeCallbacks(delayedShow)
        if (!isLoading && shownAtMillis != -1L) visibility = View.GONE
        shownAtMillis = -1
    }

    private val hideDelayedAction: Runnable = Runnable {
        resetAndHide()
    }

    init {
        inflate(context, R.layout.c, this)
        // The !! makes construction throw if the inflated layout lacks any of these ids.
        progress = findViewById<PulsarCircularPercentageProgress>(R.id.E)!!
        messageTextView = findViewById<TextView>(R.id.C)!!
        descriptionTextView = findViewById<TextView>(R.id.A)!!
    }

    /**
     * Apply given percentage to this progress bar view if the value is valid
     *
     * @param percentage percentage value of the progress
     */
    fun setPercentage(percentage: Int) {
        // Values outside 1..100, including 0 and 150, are ignored and the previous percentage
        // stays.
        if (percentage in 1..100) {
            progress.percentage = percentage
        }
    }

    /**
     * @inheritdoc
     */
    override fun showResult(msg: CharSequence?, description: CharSequence?, onFinishCallback: (() -> Unit)?, isSuccess: Boolean) {
        // show() changes nothing and returns false if already loading, so a result shown mid-load
        // goes straight on to the end animation.
        show()
        progress.startEndAnimation(isSuccess) {
            // With no message, the callback runs as soon as the end animation finishes, and both
            // text views are left untouched.
            if (msg == null) {
                onFinishCallback?.invoke()
            } else {
                // Fading out takes 200 ms, and animateMessage then fades the new text in over
                // another 200 ms. The callback waits for both, about 400 ms.
                messageTextView.fadeOut(TEXT_ANIMATION_DURATION).withEndAction {
                    animateMessage(msg, onFinishCallback)
                }

                // The description fades in over 400 ms beside the message swap and does not delay
                // the callback. A null description leaves that view as it was.
                description?.let {
                    descriptionTextView.apply {
                        alpha = 0F
                        visibility = View.VISIBLE
                        text = description
                    }.animateAlpha(DESCRIPTION_ANIMATION_DURATION)
                }
            }
        }
    }

    private fun animateMessage(msg: CharSequence?, onFinishCallback: (() -> Unit)?) {
        messageTextView.apply {
            text = msg
        }.animateAlpha(TEXT_ANIMATION_DURATION).withEndAction {
            onFinishCallback?.invoke()
        }
    }

    private fun resetAndHide() {
        shownAtMillis = -1L
        hideNow()
    }

    private fun hideNow() {
        pendingCallback?.invoke()
        pendingCallback = null
        visibility = View.GONE
    }

    companion object {
        private const val MIN_SHOW_TIME: Long = 500
        private const val TEXT_ANIMATION_DURATION: Long = 200
        private const val DESCRIPTION_ANIMATION_DURATION: Long = 400
    }
}
