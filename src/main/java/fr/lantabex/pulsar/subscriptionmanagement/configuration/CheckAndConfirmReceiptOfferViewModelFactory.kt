/*
 * Builds a CheckAndConfirmReceiptOfferViewModel for Koin from five positional parameters and from
 * dependencies resolved in the scope. The download directory is not handed to the view model; it
 * goes only to the file downloader's own definition, through parametersOf.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkandconfirmreceiptoffer.CheckAndConfirmReceiptOfferViewModel
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object CheckAndConfirmReceiptOfferViewModelFactory :
    Function2<Scope, ParametersHolder, CheckAndConfirmReceiptOfferViewModel> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CheckAndConfirmReceiptOfferViewModel {

        // The order is fixed: request id, folder id, product family, product label, then
        // directory, each checked against its declared type.
        val (
            myRequestId: String,
            homeLoanFolderId: String,
            productFamily: String,
            productLabel: String,
            downloadDirectory: File
        ) = parametersHolder

        // Each bare scope.get() resolves by the type of the constructor parameter it fills.
        return CheckAndConfirmReceiptOfferViewModel(
            dispatcherProvider = scope.get(),
            signatureFolderRepository = scope.get(),
            homeLoanRepository = scope.get(),
            configuration = scope.get(),
            tagManager = scope.get(),
            myRequestId = myRequestId,
            homeLoanFolderId = homeLoanFolderId,
            productFamily = productFamily,
            productLabel = productLabel,
            myRequestsUseCase = scope.get(),
            fileDownloader = scope.get { parametersOf(downloadDirectory) }
        )
    }
}
