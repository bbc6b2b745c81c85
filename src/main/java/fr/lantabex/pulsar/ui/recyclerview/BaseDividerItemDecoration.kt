/*
 * Supplies the shared divider drawing: a 1 dp bar in a theme color, drawn just below a child view
 * and inset by a side margin from the root view's left and right. getItemOffsets reserves the
 * bar's height under every child whose adapter position isn't zero. Subclasses pick the children
 * in onDrawOver and call drawDivider for each.
 */
package fr.lantabex.pulsar.ui.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.utils.dpToPixels
import fr.lantabex.pulsar.ui.utils.getThemeColor

open class BaseDividerItemDecoration(
    context: Context,
    sideMargin: Float? = null,
    @ColorInt color: Int = context.getThemeColor(R.attr.a),
) : RecyclerView.ItemDecoration() {

    /**
     * With no margin passed, this uses the same dimension that applyBottomPadding uses as the
     * list's bottom padding.
     */
    private val sideMargin = sideMargin ?: context.resources.getDimension(R.dimen.b)
    private val dividerHeight = context.dpToPixels(1)
    private val paint: Paint = Paint()
        .apply {
            this.color = color
        }

    fun drawDivider(canvas: Canvas, view: View) {
        // The bar's top sits on the view's bottom edge, inside the space getItemOffsets reserved.
        canvas.drawRect(
            view.rootView.left + sideMargin,
            view.bottom.toFloat(),
            view.rootView.right - sideMargin,
            (view.bottom + dividerHeight).toFloat(),
            paint
        )
    }

    protected fun getDividerHeight(): Int = dividerHeight

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            // Position 0 reserves no room below itself, though a subclass may still draw a bar
            // under it.
            outRect.setEmpty()
        } else {
            outRect.bottom = dividerHeight
        }
    }
}
