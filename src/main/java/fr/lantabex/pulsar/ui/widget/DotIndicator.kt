/*
 * Draws page dots for a ViewPager2. attachViewPager registers a scroll callback that stores the
 * current page and how far it has scrolled, then redraws. onDraw widens the current dot into a
 * pill that shrinks toward the next dot as the page slides. The view measures itself from the dot
 * count alone. A pager should be detached with the same instance that was attached, since the
 * callback is unregistered from the pager passed in.
 */
package fr.lantabex.pulsar.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.viewpager2.widget.ViewPager2
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.dpToPixels
import fr.lantabex.pulsar.ui.utils.getColorCompat

class DotIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val dotSize = context.dpToPixels(8)
    private val rect = RectF()

    /**
     * The layout editor previews four dots with the second one active; at runtime no dots show
     * until a pager is attached.
     */
    private var dotCount = if (isInEditMode) 4 else 0
    private var position = if (isInEditMode) 1 else 0
    /**
     * Holds 1 - positionOffset: 1 while a page is settled, falling toward 0 as the next page
     * scrolls in.
     */
    private var offset = 1f
    private val paint = Paint().apply {
        color = context.getColorCompat(
            if (isInEditMode) R.color.dot_indicator_preview else R.color.dot_indicator
        )
        isAntiAlias = true
    }

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var attachedViewPager: ViewPager2? = null

    fun attachViewPager(viewPager: ViewPager2) {
        // Drops any earlier callback so only one pager drives the dots, using the new pager when
        // none was recorded.
        pageChangeCallback?.let {
            (attachedViewPager ?: viewPager).unregisterOnPageChangeCallback(it)
        }
        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                offset = 1 - positionOffset
                this@DotIndicator.position = position
                invalidate()
            }

            override fun onPageSelected(position: Int) {}
        }
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        this.pageChangeCallback = pageChangeCallback
        attachedViewPager = viewPager

        // Read once here, so later adapter changes don't alter the dot count; a null adapter gives
        // no dots.
        dotCount = viewPager.adapter?.itemCount ?: 0
        requestLayout()
        invalidate()
    }

    fun detachViewPager(viewPager: ViewPager2) {
        pageChangeCallback?.let {
            viewPager.unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = null
        attachedViewPager = null

        dotCount = 0
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = dotSize / 2f

        // Each dot has a slot two dot sizes wide. With dotSize 8 at position 0 and positionOffset
        // 0.25, offset is 0.75, so dot 0 spans x 0 to 14 and dot 1 spans 22 to 32.
        for (i in 0 until dotCount) {
            // center of this dot's slot
            val left = i * dotSize * 2 + dotSize.toFloat()
            when (i) {
                position -> {
                    rect.set(left - dotSize, 0f, left + dotSize * offset, dotSize.toFloat())
                }
                position + 1 -> {
                    rect.set(
                        left - dotSize * (1 - offset), 0f, left + dotSize, dotSize.toFloat()
                    )
                }
                else -> {
                    if (i < position) {
                        rect.set(left - dotSize, 0f, left, dotSize.toFloat())
                    } else {
                        rect.set(left, 0f, left + dotSize, dotSize.toFloat())
                    }
                }
            }
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the measure specs: the width is two dot sizes per dot and the height is one dot
        // size, so zero dots measure 0 wide.
        setMeasuredDimension(dotCount * dotSize * 2, dotSize)
    }

    fun setDotColor(@ColorInt dotColor: Int) {
        paint.color = dotColor
        invalidate()
    }
}
