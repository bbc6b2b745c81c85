package fr.lantabex.pulsar.insurancessdk

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.insurancessdk.domain.model.InsuranceTypeEnum
import fr.lantabex.pulsar.insurancessdk.domain.model.PegaTypeEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class InsuranceTypeTest {

    @Test
    fun `a typology code picks its type by suffix and an unknown or missing one gives other`() {
        assertEquals(InsuranceTypeEnum.HOUSE, InsuranceTypeEnum.fromShortTypology(ShortTypologyBapi("0018")))
        assertEquals(InsuranceTypeEnum.ETNA, InsuranceTypeEnum.fromShortTypology(ShortTypologyBapi("ASP124")))
        assertEquals(InsuranceTypeEnum.OTHER, InsuranceTypeEnum.fromShortTypology(ShortTypologyBapi("999")))
        assertEquals(InsuranceTypeEnum.OTHER, InsuranceTypeEnum.fromShortTypology(null))
    }

    @Test
    fun `contract ids are recognised by prefix`() {
        assertTrue(InsuranceTypeEnum.isEtnaContract("ASP124-77"))
        assertTrue(InsuranceTypeEnum.isPegaContract("ARD51D017"))
        assertFalse(InsuranceTypeEnum.isPegaContract("X-ARD51D"))
    }

    @Test
    fun `a pega code matches exactly and anything else gives other`() {
        assertEquals(PegaTypeEnum.DAILY, PegaTypeEnum.fromCode("51D025"))
        assertEquals(PegaTypeEnum.OTHER, PegaTypeEnum.fromCode("51D02"))
        assertEquals(PegaTypeEnum.OTHER, PegaTypeEnum.fromCode(null))
    }
}
