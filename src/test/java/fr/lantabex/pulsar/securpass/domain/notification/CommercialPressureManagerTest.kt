package fr.lantabex.pulsar.securpass.domain.notification

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDateTime

class CommercialPressureManagerTest {

    private val manager = object : CommercialPressureManager {}
    private val now = LocalDateTime.now()

    @Test
    fun noRefusalMayShow() {
        assertTrue(manager.delegateCommercialPressure(emptyList(), 1, 7, 31))
    }

    @Test
    fun oneRefusalWaitsTheFirstPeriod() {
        assertFalse(manager.delegateCommercialPressure(listOf(now.minusDays(3)), 1, 7, 31))
        assertTrue(manager.delegateCommercialPressure(listOf(now.minusDays(8)), 1, 7, 31))
    }

    @Test
    fun moreRefusalsWaitTheSecondPeriod() {
        val dates = listOf(now.minusDays(60), now.minusDays(10))
        assertFalse(manager.delegateCommercialPressure(dates, 1, 7, 31))
        assertTrue(manager.delegateCommercialPressure(listOf(now.minusDays(60), now.minusDays(32)), 1, 7, 31))
    }

    @Test
    fun windowsBelowTheirThresholdsAllowPressure() {
        assertTrue(manager.isCommercialPressure(listOf(now.minusDays(20)), 1, 3, 6))
        assertFalse(manager.isCommercialPressure(listOf(now.minusHours(1)), 1, 3, 6))
    }
}
