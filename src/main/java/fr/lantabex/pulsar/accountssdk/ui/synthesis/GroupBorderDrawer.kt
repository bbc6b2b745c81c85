/*
 * Draws the outline pieces that join consecutive list items into one card, using one stroke paint
 * and sizes read from resources. Top draws the rounded upper edge and both sides, middle only the
 * sides, bottom the rounded lower edge and both sides, and collapsed a full rounded rectangle. Top
 * and collapsed follow the view bounds, while bottom and middle sit borderOffset outside them.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import androidx.annotation.Px
import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.ui.utils.dimensionPixelSize
import fr.lantabex.pulsar.ui.utils.getThemeColor

internal class GroupBorderDrawer(
    private val context: Context
) {

    /**
     * Pushes the bottom and middle outlines outward past the view bounds.
     */
    @Px
    private val borderOffset = context.dimensionPixelSize(R.dimen.c).toFloat()

    @Px
    private val cornerRadius = context.dimensionPixelSize(R.dimen.a).toFloat()

    /**
     * STROKE draws only the outline and leaves the item content visible.
     */
    private val paint = Paint().apply {
        color = context.getThemeColor(R.attr.a)
        style = Paint.Style.STROKE
        strokeWidth = context.dimensionPixelSize(R.dimen.d).toFloat()
    }

    /**
     * Each corner arc sits in a square with sides of twice cornerRadius. With radius 8 at (0,0)
     * the path starts at (0,8) and bends from 180° to 270°, ending at (8,0). The bottom edge stays
     * open so the next item continues the sides.
     */
    fun drawTopBorder(view: View, canvas: Canvas) {
        val path = Path().apply {
            moveTo(view.left.toFloat(), view.top + cornerRadius)
            lineTo(view.left.toFloat(), view.bottom.toFloat())

            // Draw top left corner
            arcTo(
                view.left.toFloat(),
                view.top.toFloat(),
                view.left + cornerRadius * 2f,
                view.top + cornerRadius * 2f,
                180f,
                90f,
                false
            )

            // Draw top right corner
            arcTo(
                view.right - cornerRadius * 2f,
                view.top.toFloat(),
                view.right.toFloat(),
                view.top + cornerRadius * 2f,
                270f,
                90f,
                false
            )

            lineTo(view.right.toFloat(), view.bottom.toFloat())
        }
        canvas.drawPath(path, paint)
    }

    /**
     * Negative sweeps go counter-clockwise through the bottom corners. The first arc's
     * forceMoveTo=true starts a new contour at the arc's start, the same point where the left line
     * ends.
     */
    fun drawBottomBorder(view: View, canvas: Canvas) {
        val path = Path().apply {
            moveTo(view.left - borderOffset, view.top.toFloat())
            lineTo(view.left - borderOffset, view.bottom + borderOffset - cornerRadius)

            // Draw bottom left corner
            arcTo(
                view.left - borderOffset,
                view.bottom + borderOffset - cornerRadius * 2f,
                view.left - borderOffset + cornerRadius * 2f,
                view.bottom.toFloat() + borderOffset,
                180f,
                -90f,
                true
            )

            // Draw bottom right corner
            arcTo(
                view.right + borderOffset - cornerRadius * 2f,
                view.bottom + borderOffset - cornerRadius * 2f,
                view.right.toFloat() + borderOffset,
                view.bottom.toFloat() + borderOffset,
                90f,
                -90f,
                false
            )

            lineTo(view.right + borderOffset, view.top.toFloat())
        }
        canvas.drawPath(path, paint)
    }

    /**
     * Drawn on the view bounds with no offset.
     */
    fun drawCollapsedBorder(view: View, canvas: Canvas) {
        canvas.drawRoundRect(
            view.left.toFloat(),
            view.top.toFloat(),
            view.right.toFloat(),
            view.bottom.toFloat(),
            cornerRadius,
            cornerRadius,
            paint
        )
    }

    /**
     * The second moveTo keeps the two side lines apart. Each line runs borderOffset below the view
     * so it meets the next item's border.
     */
    fun drawMiddleBorder(view: View, canvas: Canvas) {
        val path = Path().apply {
            moveTo(view.left - borderOffset, view.top.toFloat())
            lineTo(view.left - borderOffset, view.bottom + borderOffset)
            moveTo(view.right + borderOffset, view.top.toFloat())
            lineTo(view.right + borderOffset, view.bottom + borderOffset)
        }
        canvas.drawPath(path, paint)
    }
}
