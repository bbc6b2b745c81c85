package fr.lantabex.pulsar.sdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.identificationrouting.CharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.identificationrouting.UserIdentBapi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench

/**
 * POJO Homemade for UserIdentBapi
 *
 * @property  connectionId User ID
 * @property  subscribeItems List of subscribe types
 */
data class UserIdentification(
    val connectionId: String = "",
    val bankCode: String = "",
    val subscribeItems: List<SubscribeItem>? = null,
) {
    /**
     * Missing characteristics give empty strings and null items; the items pass through the
     * legal-person substitution before mapping.
     */
    constructor(dto: UserIdentBapi) : this(
        connectionId = dto.characteristics?.userCode?.toUpperFrench() ?: "",
        bankCode = dto.characteristics?.bankId ?: "",
        subscribeItems = translateForLegalPersonIfNeeded(dto)?.map { SubscribeItem(it) }
    )

    /**
     * A substituted list is written back as the single legal-person item, not the original
     * Professional items.
     */
    fun toDto(): UserIdentBapi {
        val subscribeTypeItemList =  subscribeItems?.map { it.toDto() }
        return UserIdentBapi(
            characteristics = CharacteristicsBapi(
                userCode = connectionId,
                subscribeTypeItems = subscribeTypeItemList,
                bankId = bankCode
            )
        )
    }

    companion object {
        private const val LEGAL_SITUATION_CODE_FOR_LEGAL_PERSON = "2"
        private const val LEGAL_SITUATION_LABEL_FOR_LEGAL_PERSON = "PM"
        private val LEGAL_PERSON_BAPI =
            ShortTypologyBapi(
                code = BpceCode.LegalPerson.code,
                label = LEGAL_SITUATION_LABEL_FOR_LEGAL_PERSON
            )

        /**
         * The case of being a legal person AND a Professional BpceCode at the same time.
         *
         * If the first subscribeType represents the Professional BpceCode and the legal situation
         * is Personne Morale (code "2"), a fictive substitute for the "normal" subscribeTypeItems is returned.
         */
        fun translateForLegalPersonIfNeeded(dto: UserIdentBapi): List<ShortTypologyBapi>? {

            // Only the first item is inspected; an unknown code here throws before any
            // substitution.
            val firstSubscribeItem = dto.characteristics?.subscribeTypeItems?.firstOrNull()
                ?.let { SubscribeItem(it) }

            // Both conditions are needed; the whole list, including any later items, is replaced
            // by one entry.
            return if (firstSubscribeItem?.bpceCode == BpceCode.Professional && dto.characteristics?.legalSituationType?.code == LEGAL_SITUATION_CODE_FOR_LEGAL_PERSON) {
                listOf(LEGAL_PERSON_BAPI)
            } else {
                // Otherwise the list is returned unchanged, and may be null.
                dto.characteristics?.subscribeTypeItems
            }
        }
    }


}
