package fr.lantabex.pulsar.subscriptionmanagement

import fr.lantabex.pulsar.comm.bapi.model.person.AddressBapi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.HomeLoanFolder
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.SalesModeTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.toUIModel
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.multiriskhomepromotionaloffers.MultiRiskHomeFormulaEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SubscriptionManagementMappingTest {

    private fun folder(totalCost: Amount?) = HomeLoanFolder(
        identification = "1", homeLoanFolderId = "E11", homeLoanProjectType = null, totalCost = totalCost,
        amountBorrowed = null, fundingDurationMax = null, propertyType = "Flat", propertyUseType = null,
        propertyConditionType = "New", address = AddressBapi(postalCode = "75001"), townLabel = null, town = null,
        livingSpace = null, housingCount = null, housingRoomCount = null, status = "10", statusDate = null,
        creationDate = null, salesModeType = SalesModeTypeEnum.REMOTE, isProcessedByPrescriber = false, lawType = null
    )

    // Rule: the merged mapper fills the UI model's own fields (sales mode, postal code, status).
    @Test
    fun homeLoanFolderMapsToUiModelFields() {
        val model = folder(null).toUIModel()
        assertEquals(SalesModeTypeEnum.REMOTE, model.initialisation)
        assertEquals("75001", model.location)
        assertEquals("New", model.state)
        assertEquals("10", model.statusCode)
    }

    // Rule: a zero total cost stays null rather than showing an amount.
    @Test
    fun zeroTotalCostStaysNull() {
        assertNull(folder(Amount(0.0)).toUIModel().totalAmount)
    }

    // Rule: each formula checks more guarantees than the previous one.
    @Test
    fun formulasCheckTwoFourAndSixGuarantees() {
        assertEquals(
            listOf(2, 4, 6),
            MultiRiskHomeFormulaEnum.entries.map { formula -> formula.formulas().count { it.isChecked } }
        )
    }
}
