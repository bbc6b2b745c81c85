/*
 * Drives the checkbook order summary screen. It publishes the use case's order as ShowContent
 * state and tags the page load. On validation it sends the order and emits a success or error
 * effect. State changes go through setState and getState, and navigation goes through sendEffect.
 * Until startSummary runs, the state holds ShowContent's default order.
 */
package fr.lantabex.pulsar.checkbook.ui.summary

import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.checkbook.domain.usecase.CheckbookOrderUseCase
import fr.lantabex.pulsar.checkbook.ui.common.resolveFromException
import fr.lantabex.pulsar.checkbook.ui.summary.CheckbookOrderSummaryEffect.GoToError
import fr.lantabex.pulsar.checkbook.ui.summary.CheckbookOrderSummaryEffect.GoToSuccess
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toAlphanumericLower
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinParts
import kotlinx.coroutines.rx3.await
import timber.log.Timber

internal class CheckbookOrderSummaryViewModel(
    dispatcherProvider: DispatcherProvider,
    private val checkbookOrderUseCase: CheckbookOrderUseCase,
    private val tagManager: TagManager
) : BaseViewModel(
    dispatcherProvider,
    ShowContent()
) {

    /**
     * Builds the success description. When the delivery mode has a delay but an empty or null
     * label, it joins resources C, the plural b, D and B with spaces. In every other case,
     * including a missing delivery mode or delay, it returns B alone.
     */
    private fun createDeliveryLabel(): StringFactory {
        return checkbookOrderUseCase.order.deliveryMode?.delay?.let { delayString ->
            if (checkbookOrderUseCase.order.deliveryMode?.label.isNullOrEmpty()) {
                joinParts(
                    " ",
                    fromResources(R.string.C),
                    fromQuantityResources(R.plurals.b, delayString, delayString.toString()),
                    fromResources(R.string.D),
                    fromResources(R.string.B)
                )
            } else {
                fromResources(R.string.B)
            }
        } ?: fromResources(R.string.B)
    }

    // region Action

    /**
     * implement the tag informations on the summary page
     *
     * Return the string used to have a summary of the order
     * @return String
     */
    private fun buildOrderDetail(): String {
        with(checkbookOrderUseCase.order) {
            // Each part is reduced with toAlphanumericLower and the parts are joined with " : ",
            // so a quantity of 2 gives "2" as the middle part.
            return "${type.label.toAlphanumericLower()} : ${quantity.toString().toAlphanumericLower()} : ${deliveryMode?.label?.toAlphanumericLower()}"
        }
    }

    fun startSummary() {
        action {
            // This replaces the whole state, so any earlier loader goes back to the default
            // LoadingSaveHide.
            setState(ShowContent(order = checkbookOrderUseCase.order))
        }
        tagManager.tag(
            "moyensdepaiement_application_Pageload_moyensdepaiement_cheques_nouvellecommande_recap",
            "detailcommandechequiers" to buildOrderDetail()
        )
    }

    /**
     * Send order
     */

    fun onValidateClicked() {
        launchAction(
            {
                updateLoader(CheckbookOrderSummaryLoader.LoadingSave(textRes = R.string.A))
                Timber.d("Current Order ${checkbookOrderUseCase.order}")
                // await suspends until the Rx send completes. On error it throws, which skips the
                // success effect and confirmation tag and passes the exception to the second
                // lambda.
                checkbookOrderUseCase.sendOrder().await()
                sendEffect(
                    GoToSuccess(
                        title = fromResources(R.string.E),
                        description = createDeliveryLabel()
                    )
                )
                tagManager.tag("moyensdepaiement_application_Pageload_moyensdepaiement_cheques_nouvellecommande_confirmation")
            },
            { sendErrorEffect(it) }
        )
    }

    // endregion

    // region Updates

    private suspend fun sendErrorEffect(exception: Exception) {
        Timber.e(exception)
        val errorInformation = exception.resolveFromException(tagManager)
        sendEffect(GoToError(errorInformation))
    }

    /**
     * Copies the current ShowContent so its order is kept. If the state is any other type, nothing
     * changes.
     */
    private suspend fun updateLoader(newLoaderState: CheckbookOrderSummaryLoader) {
        (getState() as? ShowContent)?.let { oldState ->
            setState(oldState.copy(loader = newLoaderState))
        }
    }

    // endregion

}
