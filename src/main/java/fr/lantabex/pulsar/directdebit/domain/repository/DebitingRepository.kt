/*
 * Fetches direct debits from DebitingApi and turns each returned item into a DirectDebit, with
 * every result wrapped in an RxJava Single.
 */
package fr.lantabex.pulsar.directdebit.domain.repository

import fr.lantabex.pulsar.comm.bapi.model.debiting.IncomeDebitingsBapi
import fr.lantabex.pulsar.comm.bapi.services.debiting.DebitingApi
import fr.lantabex.pulsar.directdebit.domain.model.DirectDebit
import io.reactivex.rxjava3.core.Single

class DebitingRepository(private val apiFacade: DebitingApi) {

    /**
     * Keeps the API order, and a null items list becomes an empty list instead of an error.
     */
    private fun toDirectDebits(directDebitList: IncomeDebitingsBapi): List<DirectDebit> =
        directDebitList.items?.map { DirectDebit(it) }.orEmpty()

    /**
     * Unlike the mandate queries, this sorts items by due date, newest first, before mapping, so
     * items with a null due date come last.
     */
    fun getIncomeDebitings(): Single<List<DirectDebit>> =
        apiFacade.getIncomeDebitings().map { directDebitList ->
            directDebitList.items
                ?.sortedByDescending { it.identity?.dueDate }
                ?.map { DirectDebit(it) }
                .orEmpty()
        }

    /**
     * The history and current-mandate queries differ only in the endpoint they call, and both
     * share toDirectDebits.
     */
    fun getDirectDebitsByMandateId(mandateId: String): Single<List<DirectDebit>> {
        return apiFacade.getIncomeDebitingsHistoryMandate(mandateId).map { toDirectDebits(it) }
    }

    fun getDirectDebitsOfMandate(mandateId: String): Single<List<DirectDebit>> {
        return apiFacade.getIncomeDebitingsMandate(mandateId).map { toDirectDebits(it) }
    }
}
