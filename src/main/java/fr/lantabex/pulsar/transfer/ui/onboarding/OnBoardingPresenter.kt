/*
 * Drives a payee onboarding screen: start turns the PAYEE_LIST_ONBOARDING display flag on, then
 * loads selectable payees and shows them as sorted rows, or finishes at once when none come back.
 * Each click updates two pieces of state together: it flips that payee's isOwner in the loaded
 * list and toggles its ID in the selection. On continue, the selected payees go to updatePayees,
 * and the screen finishes after success or after the error dialog's action. A failed load turns
 * the flag off again.
 */
package fr.lantabex.pulsar.transfer.ui.onboarding

import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.model.Payee
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeUseCase
import fr.lantabex.pulsar.transfer.ui.utils.toErrorCode
import timber.log.Timber

class OnBoardingPresenter(
    private val userDisplayFeaturesDao: UserDisplayFeaturesDao,
    scheduler: SchedulerProvider,
    private val payeeUseCase: PayeeUseCase,
    private val tagManager: TagManager
) : AbstractPresenter<OnBoardingContract.View>(scheduler), OnBoardingContract.Presenter {

    /**
     * Replaced by each successful load; togglePayeeChecked edits it in place, so it carries the
     * flipped isOwner values that onContinueClicked sends.
     */
    private var payees: MutableList<Payee> = mutableListOf()
    /**
     * Holds the IDs clicked an odd number of times; a second click on the same payee removes its
     * ID again.
     */
    private val selectedPayeeIds = mutableListOf<String>()

    private fun loadPayeeList() {
        view.showLoader()
        val request = payeeUseCase.loadSelectablePayees()
            .map { t ->
                payees = t.toMutableList()
                t.map {
                    OnBoardingPayeeListUIModel.fromPayee(it)
                }.sortedWith(createComparator())
            }
        request.handleSubscription(
            {
                view.hideLoader()
                // An empty result leaves nothing to pick, so the screen closes with a result
                // rather than showing an empty list.
                if (it.isNotEmpty()) {
                    view.showPayeeList(it)
                } else {
                    view.finishWithResult()
                }
            },
            {
                // Undoes the flag set in start, so shouldShowOnboarding in the payee list can
                // return true again.
                userDisplayFeaturesDao.setFeatureEnabled(
                    featureName = "PAYEE_LIST_ONBOARDING",
                    value = false
                )
                view.hideLoader()
                tagManager.tag(
                    "virements_application_Pageload_erreurserveur-generique",
                    *arrayOf("typeErreur" to it.toErrorCode())
                )
                view.showGenericError(it)
                view.showEditLaterInformation()
                Timber.e(it)
            }
        )
    }

    private fun toggleSelection(payeeId: String) {
        if (selectedPayeeIds.contains(payeeId)) {
            selectedPayeeIds.remove(payeeId)
        } else {
            selectedPayeeIds.add(payeeId)
        }
    }

    private fun createComparator() =
        Comparator<OnBoardingPayeeListUIModel> { o1, o2 -> compareModels(o1, o2) }

    /**
     * Orders by group first and by sortName only within the same group; e.g. two rows in one group
     * named "a" and "b" come out as a, b, while rows in different groups follow group order
     * whatever their names.
     */
    private fun compareModels(o1: OnBoardingPayeeListUIModel, o2: OnBoardingPayeeListUIModel) =
        if (o1.group == o2.group) {
            o1.sortName.compareTo(o2.sortName)
        } else {
            o1.group.compareTo(o2.group)
        }

    private fun togglePayeeChecked(payeeId: String) {
        payees.find { it.id == payeeId }?.let {
            // Removing and appending moves the payee to the end of the list; the screen order is
            // unchanged because the rows are re-sorted below.
            payees.remove(it)
            payees.add(it.copy(isOwner = !it.isOwner))
        }
        view.showPayeeList(payees.map { p -> OnBoardingPayeeListUIModel.fromPayee(p) }
            .sortedWith(createComparator()))
    }

    override fun onPayeeClicked(payeeId: String) {
        toggleSelection(payeeId)
        togglePayeeChecked(payeeId)
    }

    override fun onContinueClicked() {
        view.showToaster()
        // Keeps only payees whose ID is still selected; if none are, nothing is updated and the
        // screen just finishes.
        val checkedList = payees.filter { selectedPayeeIds.contains(it.id) }
        if (checkedList.isEmpty()) {
            view.finishWithResult()
        } else {
            payeeUseCase.updatePayees(checkedList).handleSubscription(
                {
                    selectedPayeeIds.clear()
                    view.hideToasterAndThen { view.finishWithResult() }
                },
                { t ->
                    view.hideToaster()
                    view.showGenericError(
                        t,
                        R.string.onboarding_update_error_title.fromResources(),
                        R.string.onboarding_update_error_message.fromResources(),
                        {
                            // the dialog is the receiver here, so the presenter's view is qualified
                            this@OnBoardingPresenter.view.finishWithResult()
                        }
                    )
                }
            )
        }
    }

    override fun onBackRequested() {
        view.closeScreen()
    }

    override fun start() {
        // Set before loading; shouldShowOnboarding in the payee list keeps the onboarding closed while this flag
        // is on.
        userDisplayFeaturesDao.setFeatureEnabled(
            featureName = "PAYEE_LIST_ONBOARDING",
            value = true
        )
        loadPayeeList()
    }
}
