/*
 * Inflates its own layout and binds the progress, message and description views the base class
 * uses. It adds showLoading, which starts the progress animation and sets the message. Unlike the
 * base show(), showLoading makes the view visible at once, with no delay. showResult plays the
 * progress end animation, then either clears the message and runs the callback or swaps the
 * message with fades and fades in the description.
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
 * @see ContentLoadingPercentageProgressBar
 *
 * @param context current context
 * @param attrs xml attributes used to configure the component
 * @param defStyleAttr style applied to apply to the layout in case when no style applied
 */
class ContentLoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonContentLoadingProgressBar<PulsarCircularProgress>(context, attrs, defStyleAttr) {

    /**
     * These are separate from the base class's private fields of the same names, and only this
     * class's methods use them.
     */
    private var attachedToWindow = false
    private var shownAtMillis = -1L
    private var pendingCallback: (() -> Unit)? = null

    override val progress: PulsarCircularProgress
    override val messageTextView: TextView
    override val descriptionTextView: TextView

    init {
        inflate(context, R.layout.b, this)

        // The !! makes construction throw if the inflated layout lacks any of these ids.
        progress = findViewById<PulsarCircularProgress>(R.id.D)!!
        messageTextView = findViewById<TextView>(R.id.loader_message)!!
        descriptionTextView = findViewById<TextView>(R.id.z)!!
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

    /**
     * Indicate to the user that a load is currently in progress
     *
     * @param message message
     */
    fun showLoading(message: CharSequence?) {
        // When already loading, nothing happens, so a second call keeps the first message.
        if (! isLoading) {
            isLoading = true
            progress.setVisible(true)
            progress.startLoading()
            messageTextView.text = message
            if (attachedToWindow) removeCallbacks(hideDelayedAction)
            // Visibility is set immediately, without the MIN_SHOW_TIME wait that the base show()
            // applies.
            visibility = View.VISIBLE
        }
    }

    private val hideDelayedAction: Runnable = Runnable {
        resetAndHide()
    }

    /**
     * @inheritdoc
     */
    override fun showResult(msg: CharSequence?, description: CharSequence?, onFinishCallback: (() -> Unit)?, isSuccess: Boolean) {
        // Unlike the percentage variant, show() is not called first, so isLoading and visibility
        // stay as they were.
        progress.startEndAnimation(isSuccess) {
            if (msg == null) {
                // A null msg clears the message text before the callback runs.
                messageTextView.text = null
                onFinishCallback?.invoke()
            } else {
                // The old text fades out over 200 ms and the new text fades in over 200 ms, so the
                // callback runs about 400 ms after the end animation.
                messageTextView.fadeOut(TEXT_ANIMATION_DURATION).withEndAction {
                    animateMessage(msg, onFinishCallback)
                }
                // The description fades in over 400 ms without gating the callback. A null
                // description leaves that view unchanged.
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

    companion object {
        private const val TEXT_ANIMATION_DURATION: Long = 200
        private const val DESCRIPTION_ANIMATION_DURATION: Long = 400
    }
}
