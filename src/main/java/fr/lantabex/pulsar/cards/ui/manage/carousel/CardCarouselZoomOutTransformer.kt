/*
 * Scales carousel pages down and shifts them sideways from the position ViewPager2 reports for
 * each page. Neighbouring cards shrink toward the zoom scale, and the current card grows back
 * toward full size as it nears position 0.
 */
package fr.lantabex.pulsar.cards.ui.manage.carousel

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class CardCarouselZoomOutTransformer(isZoomEnable: Boolean) : ViewPager2.PageTransformer {

    companion object {
        // Zoom out parameters
        private var zoomScale = 1.0f
    }

    init {
        // The scale lives in the companion, so every transformer uses the value set by the one
        // constructed last. With zoom off the scale is 1, which makes every factor 1 and every
        // shift 0.
        zoomScale = if (isZoomEnable) {
            0.85f
        } else 1.0f
    }

    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val pageHeight = page.height

        val pageLeftWhenZoomedOut = (1 - zoomScale) * pageHeight / 2
        val pageRightWhenZoomedOut = (1 - zoomScale) * pageWidth / 2

        page.scaleX = zoomScale
        page.scaleY = zoomScale

        when {
            position < -1 -> { // Page is completely off-screen to the left
                page.translationX = pageRightWhenZoomedOut - pageLeftWhenZoomedOut / 2
            }
            // Positions below -1 are caught above, and toInt truncates, so this branch takes every
            // position from -1 up to just under 2. For example, with scale 0.85, a 1000x600 page
            // and position 0.1, the factor is 0.9, right is 50, left is 30 and translationX is -50
            // + 15 = -35.
            position.toInt() in -1..1 -> { // Page being animated
                val zoomFactor = max(zoomScale, 1 - abs(position))

                val actualZoomedPageLeft = (1 - zoomFactor) * pageHeight / 2
                val actualZoomedPageRight = (1 - zoomFactor) * pageWidth / 2

                page.translationX = if (position < 0) {
                    actualZoomedPageRight - actualZoomedPageLeft / 2
                } else {
                    -actualZoomedPageRight + actualZoomedPageLeft / 2
                }

                page.scaleX = zoomFactor
                page.scaleY = zoomFactor
            }
            else -> { // Page is completely off-screen to the right
                page.translationX = -pageRightWhenZoomedOut - pageLeftWhenZoomedOut / 2
            }
        }
    }
}
