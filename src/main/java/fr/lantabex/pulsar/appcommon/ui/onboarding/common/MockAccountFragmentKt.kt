/*
 * Builds three account synthesis tabs from one SynthesisViewFilter, where the tabs differ only in
 * their label.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.common

import fr.lantabex.pulsar.accounts.ui.synthesis.model.SynthesisTab
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewFilter
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewType

internal fun createSynthesisTabs(): List<SynthesisTab.Account> {
    val viewFilter = SynthesisViewFilter(
        "",
        "",
        "Tous",
        0,
        ViewType.DEFAULT,
        ViewFilter.None,
        emptyList()
    )

    // copy keeps every other field of the base filter, so the tabs get the labels Tous, Mes
    // comptes and Autres in that order.
    val copiedFilters = listOf(
        viewFilter,
        viewFilter.copy(label = "Mes comptes"),
        viewFilter.copy(label = "Autres"))

    return copiedFilters.map { copiedFilter ->
        SynthesisTab.Account(viewFilter = copiedFilter, false)
    }
}
