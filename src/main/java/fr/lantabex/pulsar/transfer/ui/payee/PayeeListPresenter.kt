/*
 * Configures the shared payee list presenter for the plain payee list. It supplies that list's
 * title, hint and button texts, its navigation keys and its empty-list row. It also decides
 * whether adding a payee is allowed and whether the onboarding should open. Its request loads the
 * first page of payees for the current search.
 */
package fr.lantabex.pulsar.transfer.ui.payee

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.domain.model.Payee
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferEmptyListEnum
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeCreationUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeUseCase
import fr.lantabex.pulsar.transfer.ui.common.payeelist.TransferPayeeListBasePresenter
import fr.lantabex.pulsar.transfer.ui.common.payeelist.TransferPayeeListModel
import fr.lantabex.pulsar.transfer.ui.common.payeelist.adapters.TransferPayeeListRow
import io.reactivex.rxjava3.core.Single

class PayeeListPresenter(
    scheduler: SchedulerProvider,
    configuration: PulsarConfiguration,
    private val payeeUseCase: PayeeUseCase,
    payeeCreationUseCase: PayeeCreationUseCase,
    tagManager: TagManager,
    private val userDisplayFeaturesDao: UserDisplayFeaturesDao,
    pageSize: Int,
    debounceDuration: Long
) : TransferPayeeListBasePresenter(
    scheduler,
    configuration,
    payeeCreationUseCase,
    tagManager,
    pageSize,
    debounceDuration
) {

    /**
     * Groups the string resources and the new-payee and payee-detail navigation keys that the base
     * presenter reads through listModel.
     */
    private var model = TransferPayeeListModel(
        toolbarTitle = R.string.payee_list_title,
        searchHint = R.string.payee_list_subtitle,
        buttonTitle = R.string.payee_list_add_payee,
        bottomSheetTitle = R.string.payee_list_empty_add_payee,
        loaderMessage = R.string.payee_list_empty_present_add_payee,
        goToNewPayee = NavigationKey.TRANSFER_NEW_PAYEE,
        goToPayeeDetail = NavigationKey.TRANSFER_PAYEE_DETAIL
    )
    /**
     * Built from the three resources of the PAYEE_LIST empty-list entry.
     */
    override val emptyListRow = TransferPayeeListRow.EmptyList(
        TransferEmptyListEnum.PAYEE_LIST.titleRes,
        TransferEmptyListEnum.PAYEE_LIST.informationRes,
        TransferEmptyListEnum.PAYEE_LIST.imageRes
    )

    /**
     * Adding a payee is allowed only when the ADD_PAYEE feature is enabled in the configuration.
     */
    override fun canAddPayee(): Boolean =
        configuration.isFeatureEnabled(TransfersFeatures.ADD_PAYEE)

    /**
     * Returns the same row instance as emptyListRow.
     */
    fun getEmptyList(): TransferPayeeListRow.EmptyList = emptyListRow

    override val listModel: TransferPayeeListModel
        get() = model

    /**
     * The onboarding opens only when the onboarding flag is off and isNotPrivate() returns false.
     */
    override fun shouldShowOnboarding(): Boolean =
        !userDisplayFeaturesDao.isFeatureEnabled(featureName = "PAYEE_LIST_ONBOARDING")
                && !configuration.userParameters.isNotPrivate

    /**
     * Always asks for offset 0 with the configured pageSize and the current searchQuery, so each
     * call starts again from the first page.
     */
    override fun createRequest(): Single<Pair<Boolean, List<Payee>>> {
        return payeeUseCase.loadPayeeListPaginated(pageSize, 0, searchQuery)
    }
}
