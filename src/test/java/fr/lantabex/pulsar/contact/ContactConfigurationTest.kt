package fr.lantabex.pulsar.contact.configuration

import fr.lantabex.pulsar.contact.ui.reportbug.answer.ReportBugAnswerActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ContactConfigurationTest {

    @Test
    fun `every contact feature has its default and the report bug answer has its screen`() {
        val configuration = getModuleConfiguration()
        assertEquals(ContactFeatures.entries.toSet(), configuration.getFeatureKeys().toSet())
        assertTrue(configuration.isFeatureEnabled(ContactFeatures.CALL))
        assertFalse(configuration.isFeatureEnabled(ContactFeatures.REPORT_BUG))
        assertEquals(ReportBugAnswerActivity::class.java, configuration.navigationMap[NavigationKey.CONTACT_REPORT_BUG_ANSWER])
    }
}
