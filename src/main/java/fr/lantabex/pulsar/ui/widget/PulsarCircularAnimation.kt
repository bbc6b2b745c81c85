/*
 * Base for a fixed-width loader view that loops an animated vector until a success or error
 * animation is requested, then plays that result once. startLoading registers a callback that
 * restarts the loader at the end of each cycle; startEndAnimation only prepares the result
 * drawable and sets a flag, and the switch happens at the next cycle end. isLoading,
 * shouldAnimateEnd and the offsets are read by subclasses when drawing.
 */
package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.dpToPx
import fr.lantabex.pulsar.ui.utils.loadDrawable
import fr.lantabex.pulsar.ui.utils.setSquareBounds

abstract class PulsarCircularAnimation(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {

    protected val loadAnimation = AnimatedVectorDrawableCompat
        .create(context, R.drawable.avd_pulsar_loader)

    protected val logo = context.loadDrawable(R.drawable.ic_pib_colorful)

    protected val logoSize = dpToPx(36)
    protected val widgetSize = dpToPx(80)

    /**
     * Centres the logo inside the widget square; for example 160 px and 72 px give an offset of
     * 44.
     */
    protected val logoOffset = ((widgetSize - logoSize) / 2).toFloat()

    protected var endAnimation: AnimatedVectorDrawableCompat? = null
    protected var isLoading = false
    protected var shouldAnimateEnd = false
    protected var onLoadEnded: (() -> Unit)? = null
    protected val loadCallback = LoadAnimCallback()

    protected var heightOffset = 0f

    fun startLoading() {
        shouldAnimateEnd = false
        isLoading = true
        loadAnimation?.registerAnimationCallback(loadCallback)
        loadAnimation?.start()
    }

    fun startEndAnimation(isSuccess: Boolean, onAnimationEnded: () -> Unit) {
        // Once an end animation is pending, later calls are ignored until startLoading clears the
        // flag.
        if (shouldAnimateEnd) return

        this.onLoadEnded = onAnimationEnded

        endAnimation = AnimatedVectorDrawableCompat
            .create(context, if (isSuccess) R.drawable.avd_success else R.drawable.avd_error)
            ?.apply { setSquareBounds(this@PulsarCircularAnimation.widgetSize) }
            .also {
                shouldAnimateEnd = true
            }
    }

    protected inner class LoadAnimCallback : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable) {
            // Posted to the view's message queue so the switch runs outside the drawable's own
            // callback.
            post {
                if (shouldAnimateEnd) {
                    loadAnimation?.unregisterAnimationCallback(loadCallback)
                    isLoading = false
                    endAnimation?.start()
                    onLoadEnded?.invoke()
                } else {
                    loadAnimation?.start()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Without the callback the loader is no longer restarted, so the loop stops once the view
        // leaves the window.
        loadAnimation?.unregisterAnimationCallback(loadCallback)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        // Centres the square vertically; integer division floors, so a height of 401 with a 160 px
        // widget gives 120.
        heightOffset = ((height - widgetSize) / 2).toFloat()

        // Width is always widgetSize, whatever the spec allows.
        setMeasuredDimension(widgetSize, height)
    }

    fun setVisible(isVisible: Boolean) {
        visibility = if (isVisible) VISIBLE else GONE
    }

}
