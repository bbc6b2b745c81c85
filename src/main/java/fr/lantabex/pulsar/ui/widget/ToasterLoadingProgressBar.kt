/*
 * Overlay loader that shows a spinner with a message and later fades itself out, either on dismiss
 * or after a success or error end state. showMessage makes it visible, records the show time and
 * cancels any pending hide. After that, dismiss hides it once at least one second has passed since
 * that show time. showSuccess and showError instead play the spinner's end animation, swap the
 * message, then either hide after 3000 ms or show an action button. hiddenCallback is shared by
 * every path: dismiss or showResult sets it, and it runs once after the fade-out ends.
 */
package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.announceForAccessibility
import fr.lantabex.pulsar.ui.utils.animateAlpha
import fr.lantabex.pulsar.ui.utils.dpToPx
import fr.lantabex.pulsar.ui.utils.fadeOut
import fr.lantabex.pulsar.ui.utils.getThemeColor
import kotlin.math.max

class ToasterLoadingProgressBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private val spinner: PulsarCircularProgress
    private val messageView: TextView
    private val actionButton: Button

    /**
     * Set by showMessage and read by dismiss to enforce the one-second minimum display.
     */
    private var lastShownTime: Long = 0
    /**
     * Holds a single callback, so each dismiss or showResult replaces one that has not run yet; it
     * is cleared after it runs, so it fires at most once.
     */
    private var hiddenCallback: (() -> Unit)? = null

    /**
     * Kept as one instance so that showMessage's removeCallbacks can cancel a hide already posted
     * by dismiss or showActionOrHide.
     */
    private val hideRunnable = Runnable {
        animateHide()
    }

    init {
        View.inflate(context, R.layout.M, this)
        spinner = findViewById<PulsarCircularProgress>(R.id.X)!!
        messageView = findViewById<TextView>(R.id.W)!!
        actionButton = findViewById<Button>(R.id.V)!!

        // In the layout editor the view stays visible for preview; at runtime it starts fully
        // transparent and GONE until showMessage.
        if (!isInEditMode) {
            alpha = 0f
            visibility = View.GONE
        }

        setBackgroundColor(ColorUtils.setAlphaComponent(
                context.getThemeColor(R.attr.f), 0x4c))

        elevation = dpToPx(16).toFloat()

        // Being clickable makes the overlay consume touches instead of passing them to views
        // beneath, and being focusable lets requestFocus in showMessage take focus.
        isClickable = true
        isFocusable = true
    }

    fun dismiss(onHiddenCallback: (() -> Unit)? = null) {
        hiddenCallback = onHiddenCallback

        if (visibility == View.VISIBLE) {
            // Keep the loader visible for at least one second
            val dt = System.currentTimeMillis() - lastShownTime
            // Example: shown at 10000 and dismissed at 10300 gives dt 300 and a 700 ms delay;
            // dismissed after 1500 ms gives a negative value, which is clamped to 0.
            postDelayed(hideRunnable, max(0L, 1000 - dt))
        } else {
            // When already hidden there is no fade to wait for, so the callback runs right away
            // and is cleared so a later hide does not run it again.
            hiddenCallback?.invoke()
            hiddenCallback = null
        }
    }

    fun showError(@StringRes msg: Int, onErrorCallback: (() -> Unit)? = null) =
            showError(context.getString(msg), onErrorCallback)

    /**
     * Both error overloads pass no action, so the result always ends with the 3000 ms auto-hide in
     * showActionOrHide.
     */
    fun showError(msg: String? = null, onErrorCallback: (() -> Unit)? = null) =
            showResult(msg, null, onErrorCallback, null)

    fun showSuccessRes(@StringRes msg: Int, onSuccessCallback: (() -> Unit)? = null) =
            showSuccess(context.getString(msg), onSuccessCallback)

    /**
     * Same as showError, with the success end animation.
     */
    fun showSuccess(msg: String? = null, onSuccessCallback: (() -> Unit)? = null) =
            showResult(msg, null, onSuccessCallback, null, isSuccess = true)

    fun showMessageResource(@StringRes message: Int = R.string.h) {
        val string = context.getString(message)
        showMessage(string)
    }

    fun showMessage(message: CharSequence) {
        lastShownTime = System.currentTimeMillis()
        visibility = View.VISIBLE
        spinner.startLoading()
        actionButton.visibility = View.GONE
        messageView.text = message
        requestFocus()
        // Cancels a hide left pending from an earlier dismiss or result, so a new message is not
        // hidden early.
        removeCallbacks(hideRunnable)
        animateAlpha(200)
        context.announceForAccessibility(message.toString())
    }

    private fun showActionOrHide(actionText: String?, onActionCallback: (() -> Unit)?) {
        // With no action callback the overlay hides after 3000 ms; with one, it stays until the
        // action button is clicked.
        if (onActionCallback == null) {
            postDelayed(hideRunnable, 3000)
        } else {
            showActionButton(actionText, onActionCallback)
        }
    }

    private fun animateHide() {
        // GONE is set only when the fade finishes, and hiddenCallback is read at that point, so
        // the latest callback set by dismiss or showResult is the one that runs.
        fadeOut(200).withEndAction {
            visibility = View.GONE
            hiddenCallback?.invoke()
            hiddenCallback = null
        }
    }

    private fun showResult(msg: String?, actionText: String?,
                                onHiddenCallback: (() -> Unit)?, onActionCallback: (() -> Unit)?,
                                isSuccess: Boolean = false) {
        hiddenCallback = onHiddenCallback

        // Message and action handling wait for the spinner's end animation to report completion.
        spinner.startEndAnimation(isSuccess) {
            if (msg == null) {
                messageView.text = null
                showActionOrHide(actionText, onActionCallback)
            } else {
                messageView.visibility = View.VISIBLE
                // The text is swapped while the message is faded out, then faded back in, and only
                // after that does the 3000 ms hide or the button start, so the result text is
                // fully visible first.
                messageView.fadeOut(200).withEndAction {
                    messageView.text = msg

                    messageView.animateAlpha(200).withEndAction {
                        showActionOrHide(actionText, onActionCallback)
                    }
                }
            }
        }
    }

    private fun showActionButton(actionText: String?, onActionCallback: () -> Unit) {
        // Alpha is set to 0 before VISIBLE so the button fades in instead of flashing at full
        // opacity.
        actionButton.alpha = 0f
        actionButton.visibility = View.VISIBLE
        actionButton.text = actionText
        actionButton.setOnClickListener {
            // The action runs first, then the overlay hides, and the hiddenCallback stored by
            // showResult runs after the fade.
            onActionCallback.invoke()
            animateHide()
        }
        actionButton.animateAlpha(200)
    }

    companion object
}
