package fr.lantabex.pulsar.transfer.ui

import fr.lantabex.pulsar.transfer.domain.model.Payee
import fr.lantabex.pulsar.transfer.ui.onboarding.OnBoardingPayeeListUIModel
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The onboarding list groups the payees the user owns first, then orders each group by name.
 */
class OnBoardingPayeeOrderTest {

    private fun payee(id: String, name: String, isOwner: Boolean) = OnBoardingPayeeListUIModel.fromPayee(
        Payee(
            id = id, iban = "FR76$id", name = name, bank = "", isOwner = isOwner, activationDateTime = null,
            bic = "", countryCode = "FR", isExternal = true, allowedTransferTypes = emptyList()
        )
    )

    @Test
    fun ownersFirstThenByName() {
        val rows = listOf(payee("1", "Zoe", false), payee("2", "Marc", true), payee("3", "Anna", false), payee("4", "Bob", true))
        val sorted = rows.sortedWith(compareBy<OnBoardingPayeeListUIModel> { it.group }.thenBy { it.sortName })
        assertEquals(listOf("Bob", "Marc", "Anna", "Zoe"), sorted.map { it.payeeName })
    }
}
