/*
 * Builds a view filter from its backend DTO and decides which accounts belong to the view. The
 * secondary constructor reads identification and identity from the DTO and converts typology codes
 * through ViewType.fromTypology and ViewFilter.fromTypology. accepts then switches on the
 * resulting filter variant for each account.
 */
package fr.lantabex.pulsar.accountssdk.domain.model.synthesisview

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.comm.bapi.model.usersetting.SynthesisViewFilterBapi
import fr.lantabex.pulsar.comm.extension.kotlin.orThrow

/**
 * In the secondary constructor only id falls back, to an empty string via orEmpty, while every
 * other field passes through orThrow. Selection ids default to an empty list when
 * augmentedSynthesisViews is null, and such a Selection accepts no account.
 */
data class SynthesisViewFilter(
    val id: String,
    val entityCode: String,
    val label: String,
    val order: Int,
    val type: ViewType,
    val filter: ViewFilter,
    val synthesisViewIds: List<String>,
) {

    // region constructor(s)
    constructor(
        dto: SynthesisViewFilterBapi,
    ) : this(
        id = dto.identification?.augmentedSynthesisViewFilterId?.id.orEmpty(),
        entityCode = dto.identification?.augmentedSynthesisViewFilterId?.entityCode.orThrow(),
        label = dto.identity?.label.orThrow(),
        order = dto.identity?.order.orThrow(),
        type = ViewType.fromTypology(dto.identity?.viewType).orThrow(),
        filter = ViewFilter.fromTypology(
            dto = dto.identity?.selectionType,
            ids = dto.identity?.augmentedSynthesisViews?.map { it.augmentedSynthesisViewId?.id.orThrow() } ?: emptyList()
        ).orThrow(),
        synthesisViewIds = dto.identity?.augmentedSynthesisViews?.map { it.augmentedSynthesisViewId?.id.orThrow() }.orThrow()
    )
    // endregion

    fun accepts(account: Account): Boolean = when (filter) {
        // The when over sealed ViewFilter is exhaustive, so a new variant needs a branch here.
        // Selection matches by id: ids [A, B] accept account A and reject account C.
        ViewFilter.Holder -> account.isHolder
        is ViewFilter.Selection -> filter.ids.contains(account.id)
        ViewFilter.NonHolder -> !account.isHolder

        ViewFilter.Private -> account.isPrivate
        ViewFilter.Pro -> account.isPro
        ViewFilter.None -> true
    }

    /**
     * True only for ViewType.STATIC; DEFAULT and CUSTOM return false.
     */
    fun isStatic() = type == ViewType.STATIC
}
