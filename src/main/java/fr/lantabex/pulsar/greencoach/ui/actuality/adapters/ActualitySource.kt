package fr.lantabex.pulsar.greencoach.ui.actuality.adapters

/**
 * Star projection lets element ids be read only as Any?.
 */
data class ActualitySource(
    val categoryIds: ArrayList<*>,
    val title: Int,
    val tag: String
)
