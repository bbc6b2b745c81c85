/*
 * Exposes the available sort options together with the currently applied sort.
 */
package fr.lantabex.pulsar.sdkcenet.ui.adapters

import fr.lantabex.pulsar.sdkcenet.domain.model.sortfilter.CeNetSort

interface CeNetMainSort {
    val sorts: List<CeNetSort>
    val sort: CeNetSort
}
