/*
 * Draws a footer over the list, pinned to the bottom of the RecyclerView, when its adapter
 * implements QuickBalanceStickyFooter. Nothing is drawn otherwise or when createFooter returns
 * null.
 */
package fr.lantabex.pulsar.login.ui.home.main.quickbalance

import android.graphics.Canvas
import androidx.core.view.marginStart
import androidx.recyclerview.widget.RecyclerView

class QuickBalanceItemDecorationStickyFooter : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val stickyFooter = parent.adapter as? QuickBalanceStickyFooter

        val view = stickyFooter?.createFooter(parent) ?: return
        // Uses measuredHeight, so createFooter must return an already measured view or the footer
        // is placed at the very bottom with zero height.
        val height = view.measuredHeight
        c.save()
        with(view) {
            translationX = marginStart.toFloat()
            translationY = (parent.height - height).toFloat()
        }
        // Aligns the footer's bottom with the list's, e.g. parent 800 px and footer 120 px draws
        // at y 680.
        c.translate(
            view.marginStart.toFloat(),
            (parent.height - height).toFloat()
        )
        view.draw(c)
        // Restoring undoes the translation so later drawing is not shifted.
        c.restore()
    }
}
