/*
 * Drives the bank aggregation account-choice screens. loadAccounts shows a loader and loads
 * accounts through the use case. Only when that load succeeds does it end product selection and
 * subscribe to the use case's screen stream. handleScreenToDisplay routes each emitted
 * AggregateBankScreen to a view call, and the CallService screen chains into
 * saveAggregationParameters. analyticsScreenName is set as screens arrive and is read back by
 * getDialogMessage.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregateBankScreen
import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class AggregationAccountsSelectionPresenter(
    scheduler: SchedulerProvider,
    private val useCase: AggregationUseCase,
    private val tagManager: TagManager,
) : AbstractPresenter<AggregationAccountsSelectionContract.View>(scheduler),
    AggregationAccountsSelectionContract.Presenter {

    /**
     * Starts empty and is set only for SelectProduct and AssociateCard screens; any other screen
     * keeps the previous value.
     */
    var analyticsScreenName: String = ""

    override fun loadAccounts(realmUserId: Int) {
        // The loader stays up until the account load finishes; on failure the error is tagged and
        // the view switches to its loader error state.
        view.showLoadingMessage(R.string.A)
        // ignoreElement drops the loaded data, so only completion or failure drives the branches
        // below.
        useCase.loadAccounts(realmUserId)
                .ignoreElement().handleSubscription(
            onSuccess = {
                view.hideLoading()
                useCase.endProductSelection()
                // Errors on the screen stream are deliberately ignored
                useCase.getScreenSubject().handleSubscription(
                    onNext = ::handleScreenToDisplay,
                    onError = {}
                )
            },
            onError = {
                tagManager.tag(
                    "comptes_application_Pageload_agregation-demarrageconnexion-erreurrecuperation"
                )
                view.showLoaderError()
            }
        )
    }

    override fun getDialogMessage(): String {
        return analyticsScreenName
    }

    fun saveAggregationParameters() {
        tagManager.tag(
            "comptes_application_Pageload_agregation-demarragesynchronisation"
        )
        // Either outcome ends in a toaster, which follows the loading toaster that CallService
        // shows before calling here.
        useCase.saveBankSelection().handleSubscription(
            onSuccess = { view.showSuccessToaster() },
            onError = { view.showToasterError() }
        )
    }

    private fun handleScreenToDisplay(screen: AggregateBankScreen) {
        // Only SelectProduct and AssociateCard touch the action bar: it is hidden while choosing
        // accounts and shown for card association.
        when (screen) {
            is AggregateBankScreen.SelectProduct -> {
                analyticsScreenName = "Agregation - choix comptes a afficher"
                view.showAccountSelection(screen.comingFromCard)
                view.setActionBarVisible(false)
            }
            AggregateBankScreen.SelectAccountType -> {
                view.showAccountTypeSelection()
            }
            is AggregateBankScreen.AssociateCard -> {
                analyticsScreenName = "Agregation - carte à débit differe"
                view.showCardAssociation(screen.index)
                view.setActionBarVisible(true)
            }
            AggregateBankScreen.CallService -> {
                view.showToasterLoading()
                saveAggregationParameters()
            }
            AggregateBankScreen.Close -> {
                view.finishWithResult()
            }
            AggregateBankScreen.CheckNonDsp2Accounts -> view.showNonDsp2Warning()
        }
    }

}
