package fr.lantabex.pulsar.accounts.ui.customtabs.creation

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.CustomTabsUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class CustomTabsCreationPresenter(scheduler: SchedulerProvider,
                                  private val useCase: CustomTabsUseCase) :
        AbstractPresenter<CustomTabsCreationContract.View>(scheduler),
        CustomTabsCreationContract.Presenter {

    override fun getTabName() = useCase.getLabel()

    override fun onNameChanged(text: String) {
        useCase.setLabel(text)
        refreshView()
    }

    override fun onViewResumed() {
        val filterCount = useCase.getTabCount()
        // A count of zero gets its own fixed message; any other count selects the plural form and
        // is also passed in as the text argument.
        val message = if (filterCount == 0) fromResources(R.string.D2)
        else fromQuantityResources(R.plurals.f, filterCount, filterCount.toString())
        view.showMessage(message)
        refreshView()
    }

    override fun onCustomTabValidated() {
        useCase.save().handleSubscription({
            view.showOperationResult(true)
        }, {
            view.showOperationResult(false)
        })
    }

    override fun onCustomTabDeleted() {
        useCase.deleteTab().handleSubscription({
            // Both outcomes of a delete pass isDeletion = true, while both outcomes of save leave
            // it out.
            view.showOperationResult(true, isDeletion = true)
        }, {
            view.showOperationResult(false, isDeletion = true)
        })
    }

    /**
     * Button visibility is recomputed from the use case on each call. It runs after every label
     * edit and after the resume message.
     */
    private fun refreshView() {
        view.setSubmitEnabled(useCase.isReadyToSave())
        view.setVisible(useCase.isLabelValid())
    }
}
