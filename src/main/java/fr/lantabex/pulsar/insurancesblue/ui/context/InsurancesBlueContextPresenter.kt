/*
 * Drives the insurance context screen: it asks the use case for data, then on success tells the
 * view which web view to open, and on failure logs the error and shows its message. loadContext
 * sends a context built from the constructor parameters, then fetches the agency code and opens
 * the Pega web view. navigateTo maps a navigation key to an operation code, requests a rerouting
 * token and opens the Etna web view with the encoded token and configuration values. onFormEnded
 * stores the returned message on the use case, clears its session and finishes the view.
 */
package fr.lantabex.pulsar.insurancesblue.ui.context

import fr.lantabex.pulsar.comm.bapi.model.context.ContextResponseBapi
import fr.lantabex.pulsar.comm.extension.kotlin.urlEncode
import fr.lantabex.pulsar.insurancesblue.configuration.InsurancesBlueParams
import fr.lantabex.pulsar.insurancesblue.configuration.findInsurancesBlueConfiguration
import fr.lantabex.pulsar.insurancesblue.domain.model.ContextEntity
import fr.lantabex.pulsar.insurancesblue.domain.model.EtnaOperationEnum
import fr.lantabex.pulsar.insurancesblue.domain.model.JetonReroutageEntity
import fr.lantabex.pulsar.insurancesblue.domain.usecase.InsurancesUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.error.getErrorMessage
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import timber.log.Timber

internal class InsurancesBlueContextPresenter(
    scheduler: SchedulerProvider,
    private val useCase: InsurancesUseCase,
    private val pulsarConfig: PulsarConfiguration,
    private val parameters: InsurancesParameters,
) : AbstractPresenter<InsurancesBlueContextContract.View>(scheduler),
    InsurancesBlueContextContract.Presenter {

    override fun navigateTo(navigationKey: NavigationKey?) {
        view.showLoader()
        // Any other key, including null, yields an empty operation code, which is still sent in
        // the token request.
        val operation = when(navigationKey) {
            NavigationKey.INSURANCES_CONSULT_ETNA ->  EtnaOperationEnum.OPERATION_MONCT.getCode()
            NavigationKey.INSURANCES_SINISTERS ->  EtnaOperationEnum.OPERATION_SINIS.getCode()
            else -> ""
        }
        // Only contractId is taken from the parameters here.
        useCase.rerouteWithToken(JetonReroutageEntity(operation, parameters.contractId, pulsarConfig))
            .handleSubscription({
                // The token result is URL-encoded before going into the query map, while the URL
                // and runEnv both come from the insurance configuration's technical parameters.
                view.goToEtnaWebView(
                    pulsarConfig.findInsurancesBlueConfiguration()
                        .formatTechnicalParam(InsurancesBlueParams.BLUE_INSURANCE_ETNA_URL_KEY),
                    mapOf(
                        EtnaOperationEnum.OPERATION_SJR.getCode() to it.urlEncode(),
                        EtnaOperationEnum.OPERATION_VERSION_PARTENAIRE.getCode() to EtnaOperationEnum.OPERATION_INNOV4.getCode(),
                        "runEnv" to pulsarConfig.findInsurancesBlueConfiguration()
                            .formatTechnicalParam(InsurancesBlueParams.BLUE_INSURANCE_RUN_ENV),
                    )
                )
            },{
                Timber.e(it, "Fail to get Wapi context")
                view.showMessage(it.getErrorMessage())
            })
    }

    override fun onFormEnded(message: String?, goToSignature: Boolean) {
        // A null message becomes an empty string, both for the stored id and for the result passed
        // to the view.
        useCase.currentId = message ?: ""
        useCase.clearSession()
        view.finishWithResult(goToSignature, message ?: "")
    }

    override fun loadContext() {
        view.showLoader()

        useCase.sendContext(
            ContextEntity(
                parameters.propositionId,
                parameters.productTypeCode,
                parameters.contractId,
                parameters.partnerOperationCode,
                pulsarConfig
            )
        )
            .handleSubscription({ contextResponse: ContextResponseBapi ->
                useCase.agencyCode
                    .handleSubscription({
                        // For bank code "12345" and id "abc" the identifier is "12345-abc"; a null
                        // id is written by the template as "null".
                        val id = contextResponse.context?.identification?.contextId?.id
                        view.goToPegaWebView("${pulsarConfig.userParameters.bankCode}-$id", it)
                    }, {
                        // If fetching the agency code fails, the Pega web view still opens, just
                        // without it.
                        val id = contextResponse.context?.identification?.contextId?.id
                        view.goToPegaWebView("${pulsarConfig.userParameters.bankCode}-$id")
                    })
            }, {
                // Only sendContext failures reach here; agency code failures are handled by the
                // inner callback.
                Timber.e(it, "Fail to get Bapi context")
                view.showMessage(it.getErrorMessage())
            })
    }
}
