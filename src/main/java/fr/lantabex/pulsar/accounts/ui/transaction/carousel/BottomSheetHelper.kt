package fr.lantabex.pulsar.accounts.ui.transaction.carousel

import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.mapRange
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import kotlin.math.abs

/**
 * Helper class responsible of handling the bottom sheet sliding behaviour.
 *
 * @property viewPager [ViewPager2] implementation used for sliding the view.
 * @property swipingThreshold the minimum vertical movement in pixels for the view to start being dragged
 */
internal class BottomSheetHelper(
    private val viewPager: ViewPager2,
    private val collapsedMarginTop: Int,
    private val swipingThreshold: Int = 20
) {

    /**
     * True only while the latest drag step moves the sheet downward; onTouchEvent returns it.
     */
    private var intercepting = false
    private var startY = 0f
    /**
     * Null between gestures, so the first move past the threshold is measured from startY.
     */
    private var lastY: Float? = null
    private val screenHeight = viewPager.context.resources.displayMetrics.heightPixels

    /**
     * Current state of the bottom sheet.
     */
    private var state = BottomSheetState.STATE_HIDDEN

    private var touchInContent = false

    private var callback: BottomSheetCallback? = null

    init {
        // The sheet starts off-screen, matching the initial STATE_HIDDEN.
        viewPager.translationY = screenHeight.toFloat()
    }

    /**
     * Animate the bottom sheet to the given [finalState].
     */
    private fun animateToState(finalState: BottomSheetState) {
        val finalPosition = when (finalState) {
            BottomSheetState.STATE_EXPANDED -> 0f
            BottomSheetState.STATE_COLLAPSED -> collapsedMarginTop.toFloat()
            BottomSheetState.STATE_HIDDEN -> screenHeight.toFloat()
            // Dragging has no resting position; setState never animates to it.
            BottomSheetState.STATE_DRAGGING -> throw IllegalStateException("Invalid state")
        }

        // Slide offsets are reported on every frame, while onStateChanged fires only once the 200
        // ms animation ends.
        viewPager.animate()
            .translationY(finalPosition)
            .setDuration(200)
            .setUpdateListener { notifySlideOffset() }
            .withEndAction {
                callback?.onStateChanged(finalState)
            }
            .start()
    }

    /**
     * Calculate the slideOffset based on the current position of the bottom sheet.
     */
    private fun notifySlideOffset() {
        // With collapsedMarginTop 400 and screenHeight 2000, a translationY of 200 gives 0.5 and
        // 1200 gives 1.5.
        callback?.onSlide(
            if (viewPager.translationY < collapsedMarginTop) {
                viewPager.translationY.mapRange(
                    fromMin = 0f,
                    fromMax = collapsedMarginTop.toFloat(),
                    toMin = 0f,
                    toMax = 1f)
            } else {
                viewPager.translationY.mapRange(
                    fromMin = collapsedMarginTop.toFloat(),
                    fromMax = screenHeight.toFloat(),
                    toMin = 1f,
                    toMax = 2f)
            }
        )
    }

    private fun isTouchInside(view: View?, x: Float, y: Float) = (view?.let {
        x > it.left.toFloat() &&
            x < it.right.toFloat() &&
            y > it.top.toFloat() &&
            y < it.bottom.toFloat()
    }).orFalse()

    /**
     * Handle bottom sheet animation when scrolling has stopped.
     */
    private fun settleState() {
        // With collapsedMarginTop 400 and screenHeight 2000, 0..200 expands, 200..800 collapses
        // and anything beyond 800 hides; the first matching branch wins at the boundaries.
        val newState = when {
            viewPager.translationY in 0f..(collapsedMarginTop / 2f) -> BottomSheetState.STATE_EXPANDED
            collapsedMarginTop / 2f <= viewPager.translationY &&
                viewPager.translationY <= collapsedMarginTop -> BottomSheetState.STATE_COLLAPSED
            collapsedMarginTop <= viewPager.translationY &&
                viewPager.translationY <= (screenHeight - collapsedMarginTop) / 2f -> BottomSheetState.STATE_COLLAPSED
            else -> BottomSheetState.STATE_HIDDEN
        }

        setState(newState)
    }

    private fun onTouchDown(event: MotionEvent) {
        intercepting = false
        startY = event.y

        val view = viewPager.findViewWithTag<View?>("${TRANSACTION_DETAIL_TAG_PREFIX}${viewPager.currentItem}")

        val touchInside = isTouchInside(view, event.x, event.y)

        if (touchInside) {
            view?.scrollBy(0, 1)
        }

        // Content keeps the gesture only when expanded; in other states any vertical move past the
        // threshold drags the sheet.
        touchInContent = state == BottomSheetState.STATE_EXPANDED && touchInside
    }

    private fun onTouchMove(event: MotionEvent) {
        val view = viewPager.findViewWithTag<View>("$TRANSACTION_DETAIL_TAG_PREFIX${viewPager.currentItem}")

        if (touchInContent) {
            // We don't stop scrolling unless the content reaches the top of the list
            touchInContent = view?.scrollY != 0
        } else if (abs(event.y - startY) > swipingThreshold) {
            callback?.onStateChanged(BottomSheetState.STATE_DRAGGING)

            val speedMovement = (event.y - (lastY ?: startY))
            // Clamped so translationY stays between 0 (expanded) and screenHeight (hidden).
            val finalMovement = speedMovement.coerceIn(-viewPager.translationY, screenHeight - viewPager.translationY)


            // Only downward movement claims the gesture.
            intercepting = finalMovement > 0

            viewPager.translationY += finalMovement

            notifySlideOffset()

            lastY = event.y
        }
    }

    private fun onTouchUp() {
        lastY = null
        // Release always snaps to a resting state, even when no drag happened.
        settleState()
        touchInContent = false
    }

    /**
     * Handles [onTouchEvent] of the current framelayout in order to manage a vertical swipe from
     * the user.
     *
     * @param event the gesture interception
     * @return true if the gesture is a vertical swipe motion
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        // Events are ignored while the pager scrolls horizontally, so page swipes do not move the
        // sheet.
        if (viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> onTouchDown(event)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onTouchUp()
                MotionEvent.ACTION_MOVE -> onTouchMove(event)
            }
        }

        return intercepting
    }

    /**
     * Sets this [BottomSheetHelper] callback.
     *
     * @param callback a [BottomSheetCallback] listener notified of state changes and any sliding behaviour.
     */
    fun setCallback(callback: BottomSheetCallback) {
        this.callback = callback
    }

    /**
     * Programmatically sets the state of the bottom sheet.
     *
     * @param value the desired state of the bottom sheet to be set.
     */
    fun setState(value: BottomSheetState) {
        // The state is recorded at once, but onStateChanged fires only after the animation ends.
        state = value
        if (value != BottomSheetState.STATE_DRAGGING) {
            animateToState(value)
        }
    }

    companion object {
        private const val TRANSACTION_DETAIL_TAG_PREFIX = "KEY_TRANSACTION_POSITION "
    }
}
