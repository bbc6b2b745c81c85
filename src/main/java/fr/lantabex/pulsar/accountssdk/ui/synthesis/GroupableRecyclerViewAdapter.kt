package fr.lantabex.pulsar.accountssdk.ui.synthesis

import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter

/**
 * Generic recycler view adapter with a specific implementation to display groupable cards.
 */
internal class GroupableRecyclerViewAdapter<T : Groupable> : GenericRecyclerViewAdapter<T>() {

    /**
     * No bounds check; a position outside items throws.
     */
    fun getGroupingAt(position: Int): Grouping = (items[position].model as Groupable).grouping

    fun isCollapsedAt(position: Int): Boolean = getGroupingAt(position) == Grouping.COLLAPSED

    /**
     * COLLAPSED also counts as grouped.
     */
    fun isGroupedAt(position: Int): Boolean = getGroupingAt(position) != Grouping.NONE
}
