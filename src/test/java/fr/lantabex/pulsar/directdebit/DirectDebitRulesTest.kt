package fr.lantabex.pulsar.directdebit

import fr.lantabex.pulsar.comm.meniga.model.account.AccountRelationContext
import fr.lantabex.pulsar.directdebit.domain.model.CategoryType
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateActivityItem
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandatesItem
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandateCreate
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateIndicatorListType
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateManageStatus
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateStatusType
import fr.lantabex.pulsar.directdebit.domain.model.Mandate
import fr.lantabex.pulsar.directdebit.domain.model.MandateOppositionType
import fr.lantabex.pulsar.directdebit.domain.model.SequenceType
import fr.lantabex.pulsar.directdebit.domain.model.buildSectionedEntries
import fr.lantabex.pulsar.directdebit.ui.coremandates.CoreMandatesEntry
import fr.lantabex.pulsar.directdebit.ui.coremandates.CoreMandatesEnum
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.CoreMandateDetailUIModel
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DirectDebitRulesTest {

    // Rule: the creation request carries the creditor, and the debtor IBAN typed as a B2B account.
    @Test
    fun companyMandateCreationRequestCarriesCreditorAndB2bDebtor() {
        val request = CompanyMandateCreate(
            creditorLabel = "ACME", sepaCreditor = "FR12ZZZ123456", iban = "FR7612345",
            paymentTypeCode = "RCUR", paymentTypeLabel = "Recurrent", signatureDate = "2024-01-02",
            uniqueMandateReference = "RUM1"
        ).toConsentmentInitiate().characteristics!!
        assertEquals("ACME", request.creditor?.creditorLabel)
        assertEquals("FR12ZZZ123456", request.creditor?.sepaCreditorIdentifier)
        assertEquals(CategoryType.B2B.code, request.debitor?.iban?.type)
        assertEquals("FR7612345", request.debitor?.iban?.value)
        assertEquals("RUM1", request.uniqueMandateReference)
    }

    // Rule: a section is its header followed by one row per mandate; no mandate gives no section.
    @Test
    fun sectionedEntriesStartWithTheHeaderAndSkipEmptySections() {
        val item = CoreMandatesItem(
            CoreMandatesEnum.LastCoreMandatesCollected, CoreMandateActivityItem(Amount(1.0), "2024-01-02", false),
            "ACME", "RUM", null, "acc", "id", CoreMandateStatusType.AUTHORIZED
        )
        val entries = listOf(item).buildSectionedEntries(fromText("title"))
        assertEquals(listOf(CoreMandatesEntry.CoreMandateSection(fromText("title"), null), CoreMandatesEntry.CoreMandateOperation(item)), entries)
        assertTrue(emptyList<CoreMandatesItem>().buildSectionedEntries(fromText("title")).isEmpty())
    }

    private fun mandate(
        opposition: Boolean = false,
        oppositionType: MandateOppositionType = MandateOppositionType.UNKWOWN,
        list: Boolean = false,
        presence: Boolean = false,
        listType: CoreMandateIndicatorListType = CoreMandateIndicatorListType.UNKNOWN
    ) = Mandate(
        identification = "1", creditor = "ACME", recurrence = SequenceType.RECURRENT, uniqueMandateReference = "RUM",
        sepaCreditorIdentifier = "FR12", creditorCountryLabel = "France", signatureDate = null,
        categoryType = CategoryType.CORE, accountNumber = null, mandateOppositionIndicator = opposition,
        mandateOppositionType = oppositionType, mandateListIndicator = list, presenceListIndicator = presence,
        listType = listType
    )

    private fun detail(mandate: Mandate) = CoreMandateDetailUIModel(mandate, empty(), AccountRelationContext.PRIVATE, false)

    // Rule: the manage status follows the status type and the indicators, argument by argument.
    @Test
    fun manageStatusFollowsStatusAndIndicators() {
        val blocked = detail(mandate(opposition = true, oppositionType = MandateOppositionType.CREDITOR))
        assertEquals(CoreMandateStatusType.BLOCKED, blocked.statusType)
        assertEquals(CoreMandateManageStatus.REACTIVATED, blocked.manageStatus)

        val blockedForAll = detail(mandate(opposition = true, oppositionType = MandateOppositionType.ALL))
        assertEquals(CoreMandateManageStatus.REACTIVATED_DISABLED, blockedForAll.manageStatus)

        val whiteListed = detail(mandate(list = true, presence = true, listType = CoreMandateIndicatorListType.WHITE))
        assertEquals(CoreMandateStatusType.AUTHORIZED, whiteListed.statusType)
        assertEquals(CoreMandateManageStatus.WHITE_LIST, whiteListed.manageStatus)

        val plain = detail(mandate())
        assertEquals(CoreMandateManageStatus.BLOCKED, plain.manageStatus)
    }

    // Rule: a pro account viewed in the detail is flagged from its relation context.
    @Test
    fun proRelationContextFlagsTheAccount() {
        val pro = CoreMandateDetailUIModel(mandate(), empty(), AccountRelationContext.PRO, false)
        assertTrue(pro.isAccountPro)
    }
}
