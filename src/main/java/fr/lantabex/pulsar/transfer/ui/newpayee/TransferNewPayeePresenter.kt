/*
 * Presenter for the new-payee screen, built on the shared new-payee base presenter. It passes each
 * dependency unchanged to the base class. It supplies only the screen's starting model, its string
 * resources and what to do with a created payee.
 */
package fr.lantabex.pulsar.transfer.ui.newpayee

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.ecr.RiskCollectLauncher
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeCreationUseCase
import fr.lantabex.pulsar.transfer.ui.common.payeenew.TransferNewPayeeBasePresenter
import fr.lantabex.pulsar.transfer.ui.common.payeenew.TransferNewPayeeModel
import fr.lantabex.pulsar.transfer.ui.payee.PayeeUIModel

class TransferNewPayeePresenter(
    scheduler: SchedulerProvider,
    configuration: PulsarConfiguration,
    payeeCreationUseCase: PayeeCreationUseCase,
    tagManager: TagManager,
    riskCollectLauncher: RiskCollectLauncher
) :
    TransferNewPayeeBasePresenter(
        scheduler, configuration, payeeCreationUseCase, tagManager, riskCollectLauncher
    ) {

  /**
   * Starts empty and is replaced by publishPayee once the payee has been created.
   */
  override var payeeModel = PayeeUIModel()

  /**
   * String resources the base presenter uses for the button, the toolbar, the name and country
   * hints, and the loader text.
   */
  override val resourceModel = TransferNewPayeeModel(
      buttonTitle = R.string.k2,
      toolbarTitle = R.string.N1,
      transferPayeeNameHint = R.string.K1,
      transferPayeeCountryHint = R.string.W1,
      loaderMessage = R.string.m2)

  /**
   * The created payee replaces the form's model, so its activation date and labels drive the
   * confirmation shown next.
   */
  override fun publishPayee(payee: PayeeUIModel) {
    payeeModel = payee
  }
}
