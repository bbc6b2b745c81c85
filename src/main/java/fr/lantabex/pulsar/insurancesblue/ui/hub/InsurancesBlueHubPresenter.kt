/*
 * Drives the hub screen: on start it maps the module's active features to tab categories for the
 * view, and it turns a value left in the use case into a one-time error dialog.
 */
package fr.lantabex.pulsar.insurancesblue.ui.hub

import fr.lantabex.pulsar.insurancesblue.configuration.InsurancesBlueFeatures
import fr.lantabex.pulsar.insurancesblue.configuration.findInsurancesBlueConfiguration
import fr.lantabex.pulsar.insurancesblue.domain.usecase.InsurancesUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.notification.AirshipProvider
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class InsurancesBlueHubPresenter(
    scheduler: SchedulerProvider,
    private val pulsarConfig: PulsarConfiguration,
    private val useCase: InsurancesUseCase,
    private val airshipProvider: AirshipProvider
) : AbstractPresenter<InsurancesBlueHubContract.View>(scheduler),
    InsurancesBlueHubContract.Presenter {

    /**
     * A getter, so the configuration is looked up again on each access.
     */
    private val moduleConfiguration
        get() = pulsarConfig.findInsurancesBlueConfiguration()

    override fun trackContractsTag() {
        airshipProvider.trackEvent("assurance_contrat")
    }

    /**
     * Keeps the order of the active features and drops those that fromFeature maps to null.
     */
    fun getHubCategories(): List<InsurancesHubCategory> =
        moduleConfiguration.getActiveFeatures<InsurancesBlueFeatures>()
            .mapNotNull { feature -> InsurancesHubCategory.fromFeature(feature) }

    override fun start() {
        super.start()
        view.showCategories(InsurancesHubModel(getHubCategories()))
    }

    /**
     * Shows the dialog only for a non-empty value, then always clears it, so one message is shown
     * at most once; for example, a value "x" gives one dialog and leaves "".
     */
    override fun consumeErrorMessage() {
        if (useCase.currentId.isNotEmpty())
            view.showErrorDialog(useCase.currentId)
        useCase.currentId = ""
    }

}
