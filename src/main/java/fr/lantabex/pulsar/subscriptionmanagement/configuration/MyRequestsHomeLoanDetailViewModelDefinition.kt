package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.MyRequestsHomeLoanDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyRequestsHomeLoanDetailViewModelDefinition :
    Function2<Scope, ParametersHolder, MyRequestsHomeLoanDetailViewModel> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): MyRequestsHomeLoanDetailViewModel {
        // Order matters: the request id comes first and the home loan folder id second. Both are
        // String, so swapped arguments still compile and are passed through unnoticed.
        val (myRequestId: String, homeLoanFolderId: String) = parametersHolder

        return MyRequestsHomeLoanDetailViewModel(
            dispatcherProvider = scope.get(),
            useCase = scope.get(),
            homeLoanLawTimelineProvider = scope.get(),
            otherLawTimelineProvider = scope.get(),
            configuration = scope.get(),
            tagManager = scope.get(),
            homeLoanFolderId = homeLoanFolderId,
            myRequestId = myRequestId,
        )
    }
}
