/*
 * Measures every child with an unconstrained height and keeps the largest measured height. That
 * height is then handed to ViewPager as an exact spec, which gives a height of 0 when there are no
 * children.
 */
package fr.lantabex.pulsar.cards.ui.manage

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose height matches the height of its tallest child.
 */
class ViewPagerWrapContent(
    context: Context,
    attrs: AttributeSet
) : ViewPager(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        val childCount = childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // UNSPECIFIED lets each child report its natural height, while the width spec
                // passes through unchanged.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                val h = child.measuredHeight
                if (h > height) {
                    height = h
                }
            }
        }
        // For example, children measuring 120 and 300 px give an exact height of 300.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
