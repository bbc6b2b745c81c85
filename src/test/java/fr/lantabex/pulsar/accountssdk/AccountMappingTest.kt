package fr.lantabex.pulsar.accountssdk

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.SynthesisViewFilter
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewFilter
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewType
import fr.lantabex.pulsar.accountssdk.domain.repository.helper.AccountForDebitingViewRepositoryHelper
import fr.lantabex.pulsar.accountssdk.domain.repository.helper.SynthesisRepositoryHelper
import fr.lantabex.pulsar.comm.bapi.model.accountfordebitingview.AccountForDebitingViewBapi
import fr.lantabex.pulsar.comm.bapi.model.contract.AugmentedSynthesisViewsBapi
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountMappingTest {

    private val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    private fun synthesis(identity: String) = mapper.readValue(
        """{"items":[{"identification":{"contractId":{"entityCode":"E1","id":"42"},"contractPfmId":7,
            "augmentedSynthesisViewId":{"entityCode":"E1","id":"v1"}},"identity":$identity}]}""",
        AugmentedSynthesisViewsBapi::class.java
    )

    private fun account(identity: String): Account = SynthesisRepositoryHelper().toAccounts(synthesis(identity)).single()

    @Test
    fun `an internal account keeps its customer reference, ids, owner and bank label`() {
        val account = account(
            """{"internalIndicator":true,"customerReference":"REF","bankingClientLabel":"M. X",
                "bankingInstitutionLabel":"Bank","holderIndicator":false}"""
        )
        assertEquals("42", account.id)
        assertEquals("7", account.pfmId)
        assertEquals("E1", account.entityCode)
        assertEquals("REF", account.reference)
        assertEquals("M. X", account.ownerName)
        assertEquals(fromText("Bank"), account.bankName)
        assertFalse(account.isAggregated)
        assertFalse(account.isHolder)
        assertEquals("E1-42", account.uniqueId)
    }

    @Test
    fun `an external account is aggregated and gets an empty reference when it has none`() {
        val account = account("""{"internalIndicator":false}""")
        assertTrue(account.isAggregated)
        assertEquals("", account.reference)
        // Missing indicators: holder and PFM synchronisation default to true.
        assertTrue(account.isHolder)
        assertTrue(account.isPfmSynchronized)
    }

    @Test(expected = IllegalStateException::class)
    fun `an internal account without customer reference fails the mapping`() {
        account("""{"internalIndicator":true}""")
    }

    @Test
    fun `a missing product family maps to the AUTRES family`() {
        assertEquals(AccountFamilyType.AUTRES, account("""{"internalIndicator":false}""").family.type)
    }

    @Test
    fun `an account for debiting takes N° plus its id as owner and its id as reference`() {
        val dto = mapper.readValue(
            """{"operationIdResponse":{"operationIdResponseItem":[{"identification":{"accountId":{"entityCode":"E2","id":"123"}},
                "identity":{"label":"Compte","productLabel":"CC","iban":"FR76 1234","bic":"BIC"}}]}}""",
            AccountForDebitingViewBapi::class.java
        )
        val view = AccountForDebitingViewRepositoryHelper().toAccountsForDebiting(dto).single()
        assertEquals("123", view.id)
        assertEquals("N°123", view.ownerName)
        assertEquals("123", view.reference)
        assertEquals("E2", view.entityCode)
        assertEquals("FR761234", view.iban)
        assertEquals("Compte", view.contractLabel)
    }

    @Test
    fun `a view filter accepts by holder flag, by private or pro context and by selected ids`() {
        val holder = account("""{"internalIndicator":false,"holderIndicator":true,"relationContext":{"code":"2"}}""")
        val nonHolder = account("""{"internalIndicator":false,"holderIndicator":false}""")
        fun filter(viewFilter: ViewFilter) = SynthesisViewFilter("f", "E1", "label", 0, ViewType.CUSTOM, viewFilter, emptyList())

        assertTrue(filter(ViewFilter.Holder).accepts(holder))
        assertFalse(filter(ViewFilter.Holder).accepts(nonHolder))
        assertTrue(filter(ViewFilter.NonHolder).accepts(nonHolder))
        assertTrue(filter(ViewFilter.Pro).accepts(holder))
        assertFalse(filter(ViewFilter.Private).accepts(holder))
        assertTrue(filter(ViewFilter.Private).accepts(nonHolder))
        assertTrue(filter(ViewFilter.Selection(listOf("42"))).accepts(holder))
        assertFalse(filter(ViewFilter.Selection(listOf("1"))).accepts(holder))
    }
}
