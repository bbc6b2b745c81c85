package fr.lantabex.pulsar.accounts.synthesis

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.SearchTransactionsUseCase
import fr.lantabex.pulsar.accounts.ui.synthesis.model.SynthesisTab
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewFilter
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Rules the synthesis tabs and the transaction search rest on.
 */
class SynthesisTabAndSearchRulesTest {

    private fun filter(label: String) = SynthesisViewFilter(
        id = "view-1",
        entityCode = "13",
        label = label,
        order = 1,
        type = ViewType.CUSTOM,
        filter = ViewFilter.None,
        synthesisViewIds = listOf("a", "b"),
    )

    @Test
    fun `an account tab is labelled with its view filter's label`() {
        val tab = SynthesisTab.Account(filter("Mes comptes pro"), shouldSync = false)
        assertEquals("Mes comptes pro".fromText(), tab.label)
    }

    @Test
    fun `an account tab whose filter has no label falls back to the default list name`() {
        val tab = SynthesisTab.Account(filter(""), shouldSync = true)
        assertEquals(fromResources(R.string.L5), tab.label)
    }

    @Test
    fun `account searches use the ST and IN granularities and card searches XT`() {
        assertEquals(listOf("ST", "IN"), SearchTransactionsUseCase.accountGranularityCodes)
        assertEquals(listOf("XT"), SearchTransactionsUseCase.cardGranularityCodes)
    }
}
