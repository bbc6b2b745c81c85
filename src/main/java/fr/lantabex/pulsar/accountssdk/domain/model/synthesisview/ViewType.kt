/*
 * Maps a typology code to a view type: 00 gives STATIC, 01 DEFAULT and 02 CUSTOM.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.synthesisview

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

enum class ViewType {
    STATIC, DEFAULT, CUSTOM;

    companion object {
        fun fromTypology(dto: ShortTypologyBapi?) = when (dto?.code) {
            "02" -> CUSTOM
            "01" -> DEFAULT
            "00" -> STATIC
            // A null dto or an unknown code gives null rather than a default type.
            null -> null
            else -> null
        }
    }
}
