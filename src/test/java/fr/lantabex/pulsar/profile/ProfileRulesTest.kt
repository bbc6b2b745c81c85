package fr.lantabex.pulsar.profile

import fr.lantabex.pulsar.profile.configuration.getProfileModule
import fr.lantabex.pulsar.profile.domain.model.UpdateEaiStatusResponseEntity
import fr.lantabex.pulsar.profile.ui.main.UserProfileActivity
import fr.lantabex.pulsar.profile.ui.model.NotificationVoteAgsle
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalLevel
import fr.lantabex.pulsar.profile.ui.model.PersonalInformationProfessionalType
import fr.lantabex.pulsar.profile.ui.model.UpdateEaiStatus
import fr.lantabex.pulsar.profile.ui.model.formatPhoneNumber
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileRulesTest {

    @Test
    fun `a French number is grouped by pairs and its masked digits become bullets`() {
        assertEquals("06 00 \u2022\u2022 \u2022\u2022 22", "0600XXXX22".formatPhoneNumber("+33"))
    }

    @Test
    fun `a foreign number gets a space after its country code`() {
        assertEquals("+44 12XXXX78", "+4412XXXX78".formatPhoneNumber("+44").replace("\u2022", "X"))
    }

    @Test
    fun `the contract dates are the date screens, and they and the employer are input screens`() {
        with(PersonalInformationProfessionalType) {
            assertTrue(isDateScreen(PersonalInformationProfessionalType.PROFESSIONAL_END_DATE))
            assertFalse(isDateScreen(PersonalInformationProfessionalType.PROFESSIONAL_EMPLOYER_NAME))
            assertTrue(isInputScreen(PersonalInformationProfessionalType.PROFESSIONAL_EMPLOYER_NAME))
            assertFalse(isInputScreen(PersonalInformationProfessionalType.PROFESSIONAL_SECTOR))
        }
        assertEquals(PersonalInformationProfessionalLevel.LEVEL_3, PersonalInformationProfessionalType.PROFESSIONAL_LEVEL_3.level)
    }

    @Test
    fun `a vote built without an interstitial has an empty id and action`() {
        assertEquals(NotificationVoteAgsle("", ""), NotificationVoteAgsle(null))
    }

    @Test
    fun `the profile module is named profile and opens the user profile on PROFILE_MAIN`() {
        val module = getProfileModule()
        assertEquals("profile", module.name)
        assertEquals(UserProfileActivity::class.java, module.navigationMap[NavigationKey.PROFILE_MAIN])
    }

    @Test
    fun `a self-certification code maps to its status, and an unknown or missing code to the default error`() {
        assertEquals(UpdateEaiStatus.EAI_EVENT_POSTED, UpdateEaiStatusResponseEntity("PHYSICALPERSON.EAI_EVENT_POSTED").updateEaiStatus)
        assertEquals(UpdateEaiStatus.DEFAULT_ERROR, UpdateEaiStatusResponseEntity("PHYSICALPERSON.OTHER").updateEaiStatus)
        assertEquals(UpdateEaiStatus.DEFAULT_ERROR, UpdateEaiStatusResponseEntity(null as String?).updateEaiStatus)
    }
}
