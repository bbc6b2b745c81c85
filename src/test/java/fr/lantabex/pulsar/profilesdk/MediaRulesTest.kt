package fr.lantabex.pulsar.profilesdk

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.person.AddressBapi
import fr.lantabex.pulsar.comm.bapi.model.person.PostalAddressBapi
import fr.lantabex.pulsar.profilesdk.domain.model.AddressType
import fr.lantabex.pulsar.profilesdk.domain.model.MediaUsage
import fr.lantabex.pulsar.profilesdk.domain.model.PostalAddressEntity
import fr.lantabex.pulsar.profilesdk.ui.model.MediaControlKeys
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone
import fr.lantabex.pulsar.profilesdk.ui.model.hasSecuredMobilePhone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MediaRulesTest {

    @Test
    fun `a control result code maps to its key and an unlisted one counts as valid`() {
        assertEquals(MediaControlKeys.DQE_UNKNOWN_EMAIL, MediaControlKeys.fromCode(MediaControlKeys.DQE_UNKNOWN_EMAIL.code))
        assertEquals(MediaControlKeys.VALID, MediaControlKeys.fromCode("unlisted"))
    }

    @Test
    fun `an address type code picks the type and an unlisted one falls back to correspondence`() {
        fun typed(code: String) = PostalAddressEntity(PostalAddressBapi(addressType = ShortTypologyBapi(code), address = AddressBapi()))
        assertEquals(AddressType.LEGAL, typed("1").type)
        assertEquals(AddressType.CORRESPONDENCE, typed("9").type)
    }

    @Test
    fun `only the first mobile of the usage decides whether a secured mobile exists`() {
        val medias = listOf(
            MobilePhone(reference = "1", usage = MediaUsage.PRIVATE, isSecuredOperations = false),
            MobilePhone(reference = "2", usage = MediaUsage.PRIVATE, isSecuredOperations = true),
            MobilePhone(reference = "3", usage = MediaUsage.PROFESSIONAL, isSecuredOperations = true),
        )
        assertFalse(medias.hasSecuredMobilePhone(MediaUsage.PRIVATE))
        assertTrue(medias.hasSecuredMobilePhone(MediaUsage.PROFESSIONAL))
    }
}
