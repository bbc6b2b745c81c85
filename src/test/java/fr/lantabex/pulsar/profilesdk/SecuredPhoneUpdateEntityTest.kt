package fr.lantabex.pulsar.profilesdk

import fr.lantabex.pulsar.profilesdk.domain.model.SecuredPhoneUpdateEntity
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SecuredPhoneUpdateEntityTest {

    private val entity = SecuredPhoneUpdateEntity(
        user = UserInfo(bankCode = "13507", personId = "P1"),
        mediaId = "M1",
        phoneCountryCode = "33",
        phoneNumber = "600000000",
        newPhoneCountryCode = "33",
        newPhoneNumber = "612345678",
    )

    @Test
    fun `the new number is sent prefixed with its country code, for the person and media`() {
        val characteristics = entity.toSecuredPhoneUpdateBapi().characteristics!!
        assertEquals("33", characteristics.newSecuredPhoneNumber?.phoneCountryCode)
        assertEquals("33612345678", characteristics.newSecuredPhoneNumber?.value)
        assertEquals("P1", characteristics.personId?.id)
        assertEquals("M1", characteristics.mediaId?.id)
        assertNull(characteristics.mandatoryControlData)
    }

    @Test
    fun `a known birthday adds the control data with the current number as stored`() {
        val control = entity.copy(birthday = "1990-01-31").toSecuredPhoneUpdateBapi()
            .characteristics?.mandatoryControlData!!
        assertEquals("1990-01-31", control.birthdate)
        assertEquals("600000000", control.currentSecuredPhoneNumber?.value)
    }
}
