/*
 * Draws dividers between the visible rows of the account choice list, placing them by each row's
 * view type rather than its data.
 */
package fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters

import android.content.Context
import android.graphics.Canvas

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.ui.recyclerview.BaseDividerItemDecoration

internal class AccountChoiceItemDecoration(context: Context) : BaseDividerItemDecoration(context, 0F) {

    // Draws a divider under the last child and under each child followed by a section, unless it is a title.
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // Builds a list that runs parallel to the children. A child with no adapter position (-1),
        // or a missing adapter, gets INVALID_TYPE, which matches neither layout.
        val viewTypes = parent.children
            .map { parent.getChildAdapterPosition(it).takeIf { it != -1 } }
            .map { it?.let { parent.adapter?.getItemViewType(it) } }
            .map { it ?: RecyclerView.INVALID_TYPE }
            .toList()
        // Example: visible rows of title, section, account, section get dividers only under the
        // account and under the last section.
        parent.children.forEachIndexed { index, view ->
            val hasAccountBelow = index < childCount - 1 &&
                    viewTypes[index + 1] == R.layout.coach_account_choice_section_list_item &&
                    viewTypes[index] != R.layout.coach_account_choice_title_list_item
            val isLastElement = index == childCount - 1
            if (isLastElement || hasAccountBelow) {
                drawDivider(c, view)
            }
        }
    }
}
