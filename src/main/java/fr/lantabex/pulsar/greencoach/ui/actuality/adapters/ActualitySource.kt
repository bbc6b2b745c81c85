package fr.lantabex.pulsar.greencoach.ui.actuality.adapters

/**
 * categoryIds are the category ids of one CategoryEnum entry.
 */
data class ActualitySource(
    val categoryIds: ArrayList<Int>,
    val title: Int,
    val tag: String
)
