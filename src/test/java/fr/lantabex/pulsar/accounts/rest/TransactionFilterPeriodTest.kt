package fr.lantabex.pulsar.accounts.rest

import fr.lantabex.pulsar.accounts.domain.repository.helper.TransactionRequestType
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.PageData
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.TransactionFilter
import java.time.LocalDate
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The filter screen's period (dates picked in the date pickers) reaches the request as ISO dates.
 */
class TransactionFilterPeriodTest {

    private fun parametersOf(filter: TransactionFilter): Set<*> =
        TransactionRequestType.Account("pfm", false, filter, false, PageData(0, 20))
            .queryParametersAndCacheKey().first as Set<*>

    @Test
    fun `both period bounds are sent as ISO dates`() {
        val params = parametersOf(TransactionFilter(dateRange = LocalDate.of(2024, 1, 5) to LocalDate.of(2024, 3, 31)))
        assertTrue(params.toString(), params.contains("periodFrom" to "2024-01-05"))
        assertTrue(params.toString(), params.contains("periodTo" to "2024-03-31"))
    }

    @Test
    fun `an open end sends only the start`() {
        val params = parametersOf(TransactionFilter(dateRange = LocalDate.of(2024, 1, 5) to null))
        assertTrue(params.toString(), params.contains("periodFrom" to "2024-01-05"))
        assertFalse(params.toString(), params.any { (it as Pair<*, *>).first == "periodTo" })
    }
}
