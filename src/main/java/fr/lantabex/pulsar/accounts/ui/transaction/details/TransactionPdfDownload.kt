/*
 * Acts as an RxJava mapping function that turns a string into a single emitting the downloaded PDF
 * file. The string goes unchanged to the view model's file downloader, together with a target path
 * built from the transaction id.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.sdk.utils.FileDownloader
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.io.File

internal class TransactionPdfDownload(
    private val viewModel: TransactionDetailsViewModel,
    private val transactionId: Int
) : Function<String, SingleSource<File>> {
    override fun apply(t: String): SingleSource<File> {
        return downloadTransactionPdf(t)
    }

    private fun downloadTransactionPdf(it: String): SingleSource<File> {
        val downloader: FileDownloader = viewModel.fileDownloader
        // With transactionId 42, the path is documents/transaction_42.pdf.
        val path = "documents/transaction_%s.pdf".format(transactionId)

        return downloader.downloadFile(it, path, true)
    }
}
