package fr.lantabex.pulsar.ui.widget.paging

/**
 * Receives the clicks of a [Paging] bar.
 */
interface PagingMediator {
    fun onMainAction()
    fun onPrevious()
    fun onNext()
}

/**
 * What a [Paging] bar shows: whether each arrow is enabled, the label, and an optional icon at
 * the end of the label.
 */
data class PagingState(
    val previousEnabled: Boolean,
    val nextEnabled: Boolean,
    val label: CharSequence,
    val iconRes: Int? = null
)
