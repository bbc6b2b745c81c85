package fr.lantabex.pulsar.comm.bapi.services.card

import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.LimitBapi

/**
 * Clé de l'enfant d'une carte (ses limites)
 * @param cardId : l'id de la carte
 */
data class CardSubItemKey(private val cardId: String) : CardKey {

    override fun getChildId(child: Any?): CardKey {
        return if (child is LimitBapi) {
            // Limit keys are prefixed with the card id, so card "42" and limit name "DAILY" give
            // "42_DAILY".
            CardItemKey("${cardId}_${child.name.toString()}")
        } else CardItemKey(child.toString())
    }
}
