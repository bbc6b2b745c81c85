package fr.lantabex.pulsar.accounts

import fr.lantabex.pulsar.accounts.domain.repository.helper.TransactionRequestType
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.Operation
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.OperationAmounts
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.OperationType
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.PageData
import fr.lantabex.pulsar.accounts.domain.repository.helper.model.TransactionFilter
import org.junit.Assert.assertTrue
import org.junit.Test

class TransactionFilteringTest {

    private fun parametersOf(filter: TransactionFilter, pageData: PageData = PageData(0, 20)): Set<*> =
        TransactionRequestType.Account("pfm", false, filter, false, pageData)
            .queryParametersAndCacheKey().first as Set<*>

    @Test
    fun `a debit minimum asks for amounts up to its negative`() {
        val params = parametersOf(TransactionFilter(operation = Operation(OperationType.DEBIT, OperationAmounts(min = "50"))))
        assertTrue(params.contains("amountTo" to "-50"))
        assertTrue(params.none { (it as Pair<*, *>).first == "amountFrom" })
    }

    @Test
    fun `a credit range given in reverse order is sorted`() {
        val params = parametersOf(
            TransactionFilter(operation = Operation(OperationType.CREDIT, OperationAmounts(min = "100", max = "20")))
        )
        assertTrue(params.contains("amountFrom" to "20"))
        assertTrue(params.contains("amountTo" to "100"))
    }

    @Test
    fun `a page skips the pages before it and takes its size`() {
        val params = parametersOf(TransactionFilter(), PageData(2, 20))
        assertTrue(params.contains("skip" to "40"))
        assertTrue(params.contains("take" to "20"))
    }
}
