package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import fr.lantabex.pulsar.ui.R

abstract class CommonContentLoadingProgressBar<T : PulsarCircularAnimation>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var attachedToWindow = false
    private var loading = false
    /**
     * -1 means the view has not been made visible since the last reset. Otherwise it holds the
     * time markShown ran, which hide uses to keep the view up for MIN_SHOW_TIME.
     */
    private var shownAtMillis = -1L
    /**
     * Set by the latest hide call and replaced by any later one. hideNow runs it once and clears
     * it.
     */
    private var pendingCallback: (() -> Unit)? = null

    /**
     * Reveals the view only after MIN_SHOW_TIME, so a load hidden sooner while attached never
     * appears.
     */
    internal val delayedShow: Runnable = Runnable {
        markShown()
    }

    var isLoading: Boolean
        get() = loading
        /**
         * Lets subclasses start a load themselves without going through show's delayed reveal.
         */
        internal set(value) {
            loading = value
        }

    abstract val progress: T

    abstract val messageTextView: TextView

    abstract val descriptionTextView: TextView

    private val hideDelayedAction: Runnable = Runnable {
        resetAndHide()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
        // A load started while detached gets its delayed reveal once the view is attached.
        if (loading && visibility != View.VISIBLE) {
            postDelayed(delayedShow, MIN_SHOW_TIME)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedToWindow = false
        // Pending runnables are dropped so they never fire on a detached view. The reveal is
        // posted again on the next attach if still loading.
        removeCallbacks(hideDelayedAction)
        removeCallbacks(delayedShow)
        // Hides directly without running pendingCallback.
        if (!loading && shownAtMillis != -1L) visibility = View.GONE
        shownAtMillis = -1
    }

    private fun markShown() = System.currentTimeMillis().run {
        shownAtMillis = this
        visibility = View.VISIBLE
    }

    private fun resetAndHide() {
        shownAtMillis = -1L
        hideNow()
    }

    fun show(): Boolean {
        return if (!loading) {
            loading = true
            // Stays GONE until delayedShow fires, unless still shown from before. If already
            // loading, show changes nothing and returns false.
            if (shownAtMillis == -1L) visibility = View.GONE
            progress.setVisible(true)
            progress.startLoading()
            if (attachedToWindow) {
                removeCallbacks(hideDelayedAction)
                // If the view is still shown from before (hide waiting out its minimum time),
                // cancelling that hide keeps it on screen with no new delay.
                if (shownAtMillis == -1L) postDelayed(delayedShow, MIN_SHOW_TIME)
            }
            true
        } else false
    }

    /**
     * Show the [progress] with the given [message] and
     * [description].
     *
     * @param message The progress message that should be set to [messageTextView].
     * @param description The progress additional message that should be set to [descriptionTextView]. if
     * you avoid to pass this parameter, the [descriptionTextView] text will be unset
     */
    fun showLoad(message: CharSequence, description: CharSequence? = null) {
        show()
        messageTextView.text = message
        messageTextView.requestFocus()
        // A null description clears any earlier text.
        descriptionTextView.text = description
    }

    /**
     * Show the [progress] with the given [message] and
     * [description].
     *
     * @param message The progress message that should be set to [messageTextView].
     * @param description The progress additional message that should be set to [descriptionTextView]. if
     * you avoid to pass this parameter, the [descriptionTextView] text will be unset
     */
    fun showLoadRes(@StringRes message: Int = R.string.h, @StringRes description: Int? = null) {
        showLoad(context.getString(message), description?.let { context.getString(it) })
    }

    /**
     * indicate to the user that an error occurred
     *
     * @param message text that should be displayed as error information
     * @param description description Text to go with the error message
     * @param onErrorCallback callback to run after that the progress animation finishes
     */
    fun showError(message: CharSequence? = null, description: CharSequence? = null, onErrorCallback: (() -> Unit)? = null) {
        showResult(message, description, onErrorCallback, false)
    }

    /**
     * indicate to the user that an error occurred
     *
     * @param message text that should be displayed as error information
     * @param description text to go with the error message
     * @param onErrorCallback callback to run after that the progress animation finishes
     */
    fun showErrorRes(@StringRes message: Int, @StringRes description: Int? = null, onErrorCallback: (() -> Unit)? = null) {
        showError(context.getString(message), description?.let { context.getString(it) }, onErrorCallback)
    }

    /**
     * indicate to the user that the action was successful
     *
     * @param message      text that should be displayed as success information
     * @param description description Text to go with the success message
     * @param onSuccessCallback callback should be ran after the progress animation finished
     */
    fun showSuccess(
        message: CharSequence? = null,
        description: CharSequence? = null,
        onSuccessCallback: (() -> Unit)? = null
    ) {
        showResult(message, description, onSuccessCallback, true)
    }

    /**
     * indicate to the user that the action was successful
     *
     * @param message      text that should be displayed as success information
     * @param description text to go with the success message
     * @param onSuccessCallback callback that should be ran after the progress animation finished
     */
    fun showSuccessRes(@StringRes message: Int, @StringRes description: Int? = null, onSuccessCallback: (() -> Unit)? = null) {
        showSuccess(context.getString(message), description?.let { context.getString(it) }, onSuccessCallback)
    }

    /**
     * Show progress animation that indicates result of the loading (eg. error or success)
     *
     * @param msg      text that should be displayed as result information
     * @param description text to go with the message
     * @param onFinishCallback to run after that the animation finished
     * @param isSuccess flag that indicates if load was successfully or not
     */
    abstract fun showResult(
        msg: CharSequence?,
        description: CharSequence?,
        onFinishCallback: (() -> Unit)?,
        isSuccess: Boolean
    )

    /**
     * Hide the progress view, after a minimal display time if it was shown recently
     *
     * @param onHiddenCallback callback to run after that the progress view it's gone
     */
    fun hide(onHiddenCallback: (() -> Unit)? = null) {
        if (loading) {
            loading = false
            pendingCallback = onHiddenCallback
            if (attachedToWindow) removeCallbacks(delayedShow)
            // Example: shown at 1000 ms and hidden at 1200 ms gives diff 200, so hiding is posted
            // 300 ms later. If the view was never shown, shownAtMillis is -1 and the else branch
            // hides at once.
            val diff = System.currentTimeMillis() - shownAtMillis
            if (diff < MIN_SHOW_TIME && shownAtMillis != -1L) {
                postDelayed(hideDelayedAction, MIN_SHOW_TIME - diff)
            } else {
                hideNow()
                shownAtMillis = -1L
            }
        } else {
            // When not loading, the callback still runs, immediately.
            pendingCallback = onHiddenCallback
            hideNow()
        }
    }

    /**
     * The callback runs before visibility changes to GONE.
     */
    private fun hideNow() {
        pendingCallback?.invoke()
        pendingCallback = null
        visibility = View.GONE
    }

    companion object {
        private const val MIN_SHOW_TIME: Long = 500
    }
}
