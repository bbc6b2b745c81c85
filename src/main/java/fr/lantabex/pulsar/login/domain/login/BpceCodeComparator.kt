package fr.lantabex.pulsar.login.domain.login

import fr.lantabex.pulsar.sdk.domain.model.SubscribeItem

/**
 * Comparateur de SubscribeItems
 *
 * Le tri se fait sur le bpceCode.
 */
internal class BpceCodeComparator : Comparator<SubscribeItem> {
    /**
     * Sorts ascending by code; equal codes compare as 0.
     */
    override fun compare(o1: SubscribeItem, o2: SubscribeItem) =
        compareValues(o1.bpceCode.code, o2.bpceCode.code)
}
