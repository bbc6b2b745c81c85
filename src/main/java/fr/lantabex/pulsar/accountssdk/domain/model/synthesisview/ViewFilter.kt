/*
 * Maps a typology code to a ViewFilter variant. Only code 01 uses ids, which it wraps in
 * Selection; the other variants are singletons.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.synthesisview

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

sealed interface ViewFilter {
    companion object {
        fun fromTypology(dto: ShortTypologyBapi?, ids: List<String>) = when (dto?.code) {
            "01" -> Selection(ids)
            "02" -> Holder
            "03" -> NonHolder
            "04" -> Private
            "05" -> Pro
            "00" -> None
            // A missing dto or any unlisted code yields null, so the return type is a nullable
            // ViewFilter.
            null -> null
            else -> null
        }
    }

    data class Selection(val ids: List<String>) : ViewFilter
    data object Holder : ViewFilter
    data object NonHolder : ViewFilter
    data object Pro : ViewFilter
    data object Private : ViewFilter
    data object None : ViewFilter
}
