package fr.lantabex.pulsar.sponsorship.configuration

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sponsorship.ui.main.SponsorshipActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class SponsorshipConfigurationTest {

    @Test
    fun `the module opens its main screen and declares its terms url key`() {
        val configuration = getModuleConfiguration()
        assertEquals(SponsorshipActivity::class.java, configuration.navigationMap[NavigationKey.SPONSORSHIP_MAIN])
        assertEquals(listOf(SponsorshipParams.SPONSORSHIP_EULA_URL_KEY), configuration.getTechnicalKeys())
        assertEquals("urlKeys/sponsorshipCguUrlKey", SponsorshipParams.SPONSORSHIP_EULA_URL_KEY.paramKey)
    }
}
