/*
 * Draws a divider and a horizontally inset separator under each list item whose next item is an
 * account row. getItemOffsets reserves the divider height below such items, and onDrawOver paints
 * into that gap. Both test the next position's view type against the account item layout id, which
 * relies on the adapter using layout ids as view types. The base class receives the plain theme
 * divider colour, while the separator paint uses the same colour with the alpha passed to the
 * constructor.
 */
package fr.lantabex.pulsar.login.ui.home.main.quickbalance

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.utils.extension.android.withAlpha
import fr.lantabex.pulsar.ui.recyclerview.BaseDividerItemDecoration
import fr.lantabex.pulsar.ui.utils.getThemeColor

/**
 * Alpha is a fraction read from a float dimen by default.
 */
class QuickBalanceItemDecoration(
    private val context: Context,
    alpha: Float = ResourcesCompat.getFloat(context.resources, R.dimen.quick_balance_separator_alpha)
) : BaseDividerItemDecoration(
    context,
    context.resources.getDimension(R.dimen.quick_balance_divider_height),
    context.getThemeColor(R.attr.quickBalanceDividerColor)
) {

    companion object {}

    private val inset = context.resources.getDimension(R.dimen.quick_balance_separator_inset)
    /**
     * The fraction is scaled to 0–255, e.g. 0.5 gives 127 after truncation.
     */
    private val color = context.getThemeColor(R.attr.quickBalanceDividerColor).withAlpha((alpha * 255).toInt())

    private val paint: Paint = Paint().apply {
        color = this@QuickBalanceItemDecoration.color
    }

    private fun drawSeparator(
        c: Canvas,
        view: View
    ) {
        // Spans the root view's width minus the inset on each side, running from the item's bottom
        // edge down by one divider height.
        c.drawRect(
            view.rootView.left.toFloat() + inset,
            view.bottom.toFloat(),
            view.rootView.right.toFloat() - inset,
            view.bottom + getDividerHeight().toFloat(),
            paint
        )
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val currentPosition = parent.getChildAdapterPosition(view)
        // The first item never gets an offset.
        if (currentPosition == 0) {
            outRect.setEmpty()
        } else {
            // The last item gets no offset; e.g. with 3 items, position 1 checks the type at
            // position 2, and position 2 fails the count check and gets 0.
            outRect.bottom =
                if (parent.adapter?.itemCount?.let { it > currentPosition + 1 } == true) {
                    val itemViewType = parent.adapter?.getItemViewType(currentPosition + 1)
                    if (itemViewType == R.layout.augmented_quick_balance_account_item)
                        getDividerHeight()
                    else
                        0
                } else
                    0
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Only attached children are visited, so separators are drawn for visible items alone.
        parent.children.forEach { view ->
            val currentPosition = parent.getChildAdapterPosition(view)
            parent.adapter?.apply {
                if (itemCount > currentPosition + 1 &&
                    getItemViewType(currentPosition + 1) == R.layout.augmented_quick_balance_account_item
                ) {
                    drawSeparator(c, view)
                    drawDivider(c, view)
                }
            }
        }
    }
}
