/*
 * Reads and requests transaction history downloads through the PFM transaction API.
 * getLastDownloadDate fetches all last-download views, picks the one that matches a contract or
 * card id, and turns its date text into a LocalDate. prepareDownloadHistory sends the download
 * characteristics and returns the URI the server gives back.
 */
package fr.lantabex.pulsar.accounts.domain.repository

import fr.lantabex.pulsar.accounts.domain.model.DownloadHistory
import fr.lantabex.pulsar.accounts.domain.model.LastDownloadHistoryView
import fr.lantabex.pulsar.comm.bapi.model.historydownload.LastDownloadHistoryViewItemBapi
import fr.lantabex.pulsar.comm.bapi.model.historydownload.LastHistoryDownloadViewsBapi
import fr.lantabex.pulsar.comm.bapi.services.transactionpfm.TransactionPfmApi
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DownloadHistoryRepository(
  private val transactionPfmApi: TransactionPfmApi
) {

  /**
   * Errors and unmatched ids yield an empty view, so null comes back instead of an exception. A
   * date that is not ISO-formatted still makes parse throw.
   */
  suspend fun getLastDownloadDate(id: Int?): LocalDate? {
    return transactionPfmApi.getLastDownloadHistory()
      .map { bapi: LastHistoryDownloadViewsBapi ->
        bapi
          .findItemForId(id)
          ?.identity
          ?.let(::LastDownloadHistoryView)
          ?: LastDownloadHistoryView()
      }
      .onErrorReturn { LastDownloadHistoryView() }
      .await()
      .downloadDate
      ?.let { LocalDate.parse(it, DateTimeFormatter.ISO_DATE) }
  }

  fun prepareDownloadHistory(downloadHistory: DownloadHistory): Single<String> {
    return transactionPfmApi.prepareHistoryDownload(
      downloadHistory.toCharacteristicsBapi()
    ).map { responseBapi ->
      responseBapi.prepareDownloadHistory
        ?.characteristics
        ?.downloadURI
        .requireNonNullField("downloadURI")
    }
  }

  private fun LastHistoryDownloadViewsBapi.findItemForId(id: Int?): LastDownloadHistoryViewItemBapi? {
    // A null id matches an item whose contract or card id is null.
    return items?.firstOrNull {
      it.identity?.pfmContractId == id || it.identity?.pfmCardId == id
    }
  }
}
