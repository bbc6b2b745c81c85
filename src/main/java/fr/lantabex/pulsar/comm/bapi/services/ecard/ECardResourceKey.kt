/*
 * Fixed cache keys for e-card collections.
 */
package fr.lantabex.pulsar.comm.bapi.services.ecard

import fr.lantabex.pulsar.comm.bapi.model.ecard.ECardBapi

enum class ECardResourceKey : ECardKey {
    E_CARD_LIST,
    E_CARD_CONTRACTS;

    /**
     * Cards without an eCardId all get an item key with an empty id, so they share one key; any
     * other child gives null.
     */
    override fun getChildId(child: Any?): ECardKey? =
            when (child) {
                is ECardBapi -> ECardItemKey(child.identification?.eCardId ?: "")
                else -> null
            }
}
