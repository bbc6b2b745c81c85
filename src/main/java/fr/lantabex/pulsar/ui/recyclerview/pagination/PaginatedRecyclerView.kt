/*
 * A RecyclerView that calls onLoadNextPage when scrolling brings the last visible row within a
 * styled threshold of the list end. Every scroll runs checkLoadNextPage, which records the item
 * count at each trigger so the callback does not fire again until the last visible position passes
 * that count; resetPagination clears the record.
 */
package fr.lantabex.pulsar.ui.recyclerview.pagination

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.ui.R

class PaginatedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var onLoadNextPage: (() -> Unit)? = null

    private var lastItemCount = 0
    private var threshold = 0

    init {
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.G1, defStyleAttr, 0
        )
        threshold = ta.getInt(R.styleable.H1, 0)
        ta.recycle()

        addOnScrollListener(
            object : OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    checkLoadNextPage()
                }
            }
        )
    }

    /**
     * With threshold 2 and 20 items, positions 17 and above count as near the end.
     */
    private fun isNearEnd(currentId: Int, itemCount: Int) = currentId >= itemCount - 1 - threshold

    fun checkLoadNextPage() {
        // The layout manager must be a LinearLayoutManager; another type or none throws here.
        with(layoutManager as LinearLayoutManager) {
            val lastVisibleItem = findLastVisibleItemPosition()
            if (isNearEnd(lastVisibleItem, itemCount) && lastVisibleItem > lastItemCount) {
                lastItemCount = itemCount
                onLoadNextPage?.invoke()
            }
        }
    }

    fun resetPagination() {
        lastItemCount = 0
    }
}
