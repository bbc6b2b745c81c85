package fr.lantabex.pulsar.checkbook.configuration

import fr.lantabex.pulsar.checkbook.ui.accountschoice.CheckbookAccountsChoiceActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import org.junit.Assert.assertEquals
import org.junit.Test

class CheckbookConfigurationTest {

    @Test
    fun `the module opens the order flow and reads its capacity flag under its own key`() {
        val configuration = getModuleConfiguration()
        assertEquals("checkbook", configuration.name)
        assertEquals(CheckbookAccountsChoiceActivity::class.java, configuration.navigationMap[NavigationKey.CARDS_CHECKBOOK_ORDER])
        assertEquals("Checkbook/AccountCapacityEnabled", CheckbookFeatures.ACCOUNT_CAPACITY_ENABLED.paramKey)
    }
}
