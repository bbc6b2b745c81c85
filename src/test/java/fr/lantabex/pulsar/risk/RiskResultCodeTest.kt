package fr.lantabex.pulsar.risk

import fr.lantabex.pulsar.risk.domain.model.InitFlag
import fr.lantabex.pulsar.risk.domain.model.ResultCode
import fr.lantabex.pulsar.risk.domain.model.findByCode
import fr.lantabex.pulsar.risk.domain.model.toBitmask
import org.junit.Assert.assertEquals
import org.junit.Test

class RiskResultCodeTest {

    @Test
    fun `SDK return codes map to their result, unlisted codes to UNKNOWN_ERROR`() {
        assertEquals(ResultCode.SUCCESS, findByCode(0))
        assertEquals(ResultCode.NOT_INITIALIZED, findByCode(-7))
        assertEquals(ResultCode.ALREADY_INITIALIZED, findByCode(-9))
        assertEquals(ResultCode.UNKNOWN_ERROR, findByCode(-20))
        assertEquals(ResultCode.UNKNOWN_ERROR, findByCode(3))
        assertEquals("NOT_INITIALIZED (-7)", ResultCode.NOT_INITIALIZED.toString())
    }

    @Test
    fun `init flags are OR'ed into one bitmask`() {
        assertEquals(10, setOf(InitFlag.MANUAL_BG_OPS, InitFlag.SUPPRESS_LOGS).toBitmask())
        assertEquals(64, setOf(InitFlag.NO_SERVICE, InitFlag.NO_OPT).toBitmask())
    }
}
