package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkoffer.MyRequestsHomeLoanCheckOfferViewModel
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

internal object MyRequestsHomeLoanCheckOfferViewModelFactory :
    Function2<Scope, ParametersHolder, MyRequestsHomeLoanCheckOfferViewModel> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MyRequestsHomeLoanCheckOfferViewModel {

        // Parameters are read by position, so the caller's parametersOf must pass folder id, request
        // id and download directory in this order; a missing or mistyped entry fails here.
        val (homeLoanFolderId: String, myRequestId: String, downloadDirectory: File) = parametersHolder

        // The download directory is forwarded only to the file downloader lookup, so each view
        // model gets a downloader bound to its own directory.
        return MyRequestsHomeLoanCheckOfferViewModel(
            dispatcherProvider = scope.get(),
            signatureFolderRepository = scope.get(),
            myRequestsUseCase = scope.get(),
            tagManager = scope.get(),
            homeLoanFolderId = homeLoanFolderId,
            myRequestId = myRequestId,
            fileDownloader = scope.get { parametersOf(downloadDirectory) }
        )
    }
}
