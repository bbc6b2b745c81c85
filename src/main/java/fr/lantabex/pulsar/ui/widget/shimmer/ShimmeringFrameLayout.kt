/*
 * Frame layout that overlays the shimmer drawable on its children while a looping 1.5 s animator
 * runs. startShimmer hides the layout, then starts the animator and shows the layout after 500 ms.
 * Stop waits for the current loop to end before hiding or revealing. Detaching cancels everything
 * and leaves the layout hidden.
 */
package fr.lantabex.pulsar.ui.widget.shimmer

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import fr.lantabex.pulsar.ui.R

/**
 * Frame Layout displaying a loading shimmer effect over the view
 */
class ShimmeringFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val shimmerDrawable: ShimmeringDrawable

    private lateinit var valueAnimator: ValueAnimator
    /**
     * True from startShimmer until setHiddenState clears it. It blocks duplicate starts and tells
     * onAttachedToWindow to post the delayed start.
     */
    private var pendingStart = false
    /**
     * -1 means no run is active. startRunnable sets it, and stopping or detaching resets it.
     */
    private var startTimeMillis = -1L
    private val startRunnable = Runnable {
        startTimeMillis = System.currentTimeMillis()
        visibility = VISIBLE
        valueAnimator.start()
    }

    init {
        @Suppress("LeakingThis")
        setLayerType(LAYER_TYPE_HARDWARE, Paint())
        val colorsArray = resources.getIntArray(colorsArrayId)
        val positionsArray = resources.getIntArray(positionsArrayId)
        // Positions are stored as integer percentages, so 0, 50 and 100 become stops 0f, 0.5f and
        // 1f.
        val positions = positionsArray.map {
            it/100f
        }.toFloatArray()
        val parameters = ShimmeringParameters(
            tilt = 5f,
            colors = colorsArray,
            positions = positions
        )
        shimmerDrawable = ShimmeringDrawable(parameters)
        // Setting the callback lets invalidateSelf from setFraction redraw this view, and
        // verifyDrawable accepts the drawable.
        shimmerDrawable.callback = this
        valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener { valueAnimator ->
                shimmerDrawable.setFraction(valueAnimator.animatedFraction)
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Children are always drawn, and the band is added only while the animator is started.
        if (!isAnimationStarted()) return

        shimmerDrawable.draw(canvas)
    }

    private fun setHiddenState(hide: Boolean) {
        visibility = if (hide) GONE else VISIBLE
        pendingStart = false
        removeCallbacks(startRunnable)
    }

    private fun isAnimationStarted(): Boolean {
        return valueAnimator.isStarted
    }

    /**
     * Starts the shimmer animation after a 500ms delay
     */
    fun startShimmer() {
        if (pendingStart) return
        pendingStart = true
        visibility = GONE
        // While detached, onAttachedToWindow posts the start later. A value other than -1 means a
        // run is already going.
        if (!isAttachedToWindow || startTimeMillis != -1L) return
        postDelayed(startRunnable, 500)
    }

    /**
     * Asks for the animation to stop. If the animation has not started, then the effect will be immediately applied, otherwise the animation will stop once it reaches the end of the current loop
     *
     * @param hide indicates whether the end of the animation should reveal or hide the wrapped view.
     * @param block code to execute when the animation stops
     */
    fun stop(hide: Boolean = true, block: () -> Unit = {}) {
        // A running shimmer stops at the next loop boundary. The listener removes itself on repeat
        // or on cancel.
        if (valueAnimator.isRunning) {
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                    animator.removeListener(this)
                    animator.end()
                    setHiddenState(hide)
                    startTimeMillis = -1L
                    // The block is skipped if the view has been detached by then.
                    if (isAttachedToWindow)block.invoke()
                }

                override fun onAnimationCancel(animator: Animator) {
                    animator.removeListener(this)
                }

                override fun onAnimationEnd(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}

            })
        } else {
            // When the animator is not running, the state applies at once, which also drops any
            // pending delayed start.
            setHiddenState(hide)
            block.invoke()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posts only a requested start that has not yet made the view visible.
        if (!pendingStart || visibility == VISIBLE) return
        postDelayed(startRunnable, 500)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        startTimeMillis = -1L
        // Cancelling fires onAnimationCancel, so a pending stop listener is removed without
        // running its block. Because pendingStart is cleared, reattaching does not restart the
        // shimmer.
        valueAnimator.cancel()
        setHiddenState(true)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Matching the drawable to the layout size rebuilds its shader through onBoundsChange.
        shimmerDrawable.setBounds(0, 0, width, height)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return super.verifyDrawable(who) || who == shimmerDrawable
    }

    companion object {
        private val colorsArrayId = R.array.shimmering_colors
        private val positionsArrayId = R.array.shimmering_positions
    }
}
