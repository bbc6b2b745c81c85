/*
 * Drives the new-payee form: it loads the allowed country codes, applies any pre-filled IBAN, and
 * copies each field edit into payeeModel. After each edit it enables submit only when the form is
 * complete. On continue, the view checks the IBAN, then createPayee sends payeeModel. The created
 * payee is passed to publishPayee, and one of three success screens follows; failures go to a
 * specific or a generic error. Subclasses supply payeeModel, resourceModel and publishPayee.
 * checkPreFilledIban leads to the only setFormVisible(true) call outside error handling.
 */
package fr.lantabex.pulsar.transfer.ui.common.payeenew

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.comm.bapi.error.errorRequiresAction
import fr.lantabex.pulsar.comm.bapi.error.hasToBeDisplayedOnly
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.datasource.ecr.RiskCollectLauncher
import fr.lantabex.pulsar.sdk.domain.model.IdType
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.configuration.TransferParams
import fr.lantabex.pulsar.transfer.configuration.TransfersFeatures
import fr.lantabex.pulsar.transfer.configuration.findTransferModule
import fr.lantabex.pulsar.transfer.domain.model.Payee
import fr.lantabex.pulsar.transfer.domain.usecase.common.TransferPayeeCreationBaseUseCase
import fr.lantabex.pulsar.transfer.ui.payee.PayeeUIModel
import fr.lantabex.pulsar.transfer.ui.utils.toErrorCode
import fr.lantabex.pulsar.ui.widget.country.CountryEnum
import timber.log.Timber

abstract class TransferNewPayeeBasePresenter(
        scheduler: SchedulerProvider,
        private val configuration: PulsarConfiguration,
        private val payeeCreationUseCase: TransferPayeeCreationBaseUseCase,
        private val tagManager: TagManager,
        private val riskCollectLauncher: RiskCollectLauncher
) : AbstractPresenter<TransferNewPayeeBaseContract.View>(scheduler),
        TransferNewPayeeBaseContract.Presenter {

    /**
     * Shared form state: every change handler writes into it, and onContinueClicked converts it
     * with toPayee for the creation request.
     */
    abstract val payeeModel: PayeeUIModel

    /**
     * Supplies the screen text resources and the loader message shown while restoring state or
     * creating the payee.
     */
    abstract val resourceModel: TransferNewPayeeModel

    override fun onCountryFieldClicked() {
        val country = payeeModel.country?.code
        view.openCountrySelection(country)
    }

    override fun checkPreFilledIban(hasPreFilledIban: Boolean) {
        getAllowedCountryCodes(hasPreFilledIban)
    }

    override fun onStateRestored() {
        view.showLoaderMessage(resourceModel.loaderMessage)
    }

    override fun onIbanFocusLost() {
        view.checkIfIbanIsValid()
    }

    /**
     * A failed load does not block the screen: the form still opens, with an empty allowed-country
     * list. The emitted list is passed straight on as the allowed country codes.
     */
    private fun getAllowedCountryCodes(hasPreFilledIban: Boolean) {
        view.showDefaultLoader()
        payeeCreationUseCase.loadPayees().handleSubscription(
                {
                    onCountryCodesReady(it, hasPreFilledIban)
                },
                {
                    onCountryCodesReady(emptyList(), hasPreFilledIban)
                })
    }

    abstract fun publishPayee(payee: PayeeUIModel)

    /**
     * The view's IBAN check returns a Boolean; when it is false, no request is sent and submit is
     * disabled until a later edit re-enables it.
     */
    override fun onContinueClicked() {
        if (view.checkIfIbanIsValid()) {
            view.showLoaderMessage(resourceModel.loaderMessage)
            payeeCreationUseCase.createPayee(payeeModel.toPayee()).handleSubscription(
                    {
                        Timber.i("New Payee added".addLogPrefix())
                        displayAddPayeeResult(it)
                    },
                    {
                        Timber.e(it)
                        handleAddPayeeError(it)
                    }
            )
        } else {
            Timber.i("IBAN not valid".addLogPrefix())
            view.setSubmitEnabled(false)
        }
    }

    /**
     * Only a BAPIException that requires action or is display-only shows its own message; every
     * other throwable, BAPIException or not, goes to generic handling.
     */
    private fun handleAddPayeeError(throwable: Throwable) {
        (throwable as? BAPIException)
                ?.takeIf { it.errorRequiresAction() || it.hasToBeDisplayedOnly() }
                ?.let { view.showError(it.message) }
                ?: handleGenericError(throwable)
    }

    /**
     * Makes the form visible again, then tags the page-load error with the throwable's error code
     * before showing the generic error.
     */
    private fun handleGenericError(throwable: Throwable) {
        view.setFormVisible(true)
        tagManager.tag(
                "virements_application_Pageload_erreurserveur-generique",
                "typeErreur" to throwable.toErrorCode()
        )
        view.showGenericError(throwable)
    }

    /**
     * The pre-filled IBAN is applied before the risk collection starts. For a non-private user,
     * owner editing is turned off and the switch hidden, so isOwner keeps whatever value the model
     * already holds.
     */
    private fun onCountryCodesReady(countryCodes: List<String>, hasPreFilledIban: Boolean) {
        applyPrefilledIban(hasPreFilledIban)
        riskCollectLauncher.launchAddPayeeCollect()
        if (configuration.userParameters.isNotPrivate) {
            payeeModel.ownerEditionEnabled = false
            view.hideOwnerSwitch()
        }

        with(view) {
            setCountryFieldVisible(isCountrySelectionEnabled())
            showCountry(payeeModel.country?.label.orEmpty())
            setAllowedCountryCodes(countryCodes)
            setFormVisible(true)
        }
    }

    /**
     * Takes the detected IBAN and owner label from the use case's score and routes them through
     * onIbanChanged and onNameChanged. The model and the submit button then update just as they
     * would if the user had typed the values.
     */
    private fun applyPrefilledIban(hasPreFilledIban: Boolean) {
        if (hasPreFilledIban) {
            val score = payeeCreationUseCase.getIbanDetectionState().ibanScore
            view.showIbanScore(score)
            view.checkIfIbanIsValid(R.string.j2, true)
            onIbanChanged(score.iban)
            onNameChanged(score.ownerLabel)
        }
    }

    override fun onIbanChanged(iban: String) {
        payeeModel.iban = iban
        updateSubmitButton()
    }

    override fun onNameChanged(name: String) {
        payeeModel.name = name
        updateSubmitButton()
    }

    override fun getCountryCode(): String = payeeModel.country?.code.orEmpty()

    /**
     * Unlike the change handlers, this writes straight into the model and does not call
     * updateSubmitButton.
     */
    override fun submitPayee(
            iban: String,
            name: String,
            countryCode: String?,
            countryName: String?,
            isOwner: Boolean?
    ) {
        payeeModel.iban = iban
        payeeModel.name = name
        //Country is optional
        if (countryCode != null) {
            payeeModel.country = IdType(code = countryCode, label = countryName.orEmpty())
        }
        //isOwner is optional
        if (isOwner != null) {
            payeeModel.isOwner = isOwner
        }
    }

    /**
     * The default bank name comes from the transfer module's technical parameter. With the
     * add-information feature off, a fixed title shows with no details; with it on and no
     * activation time, the payee's name is shown; otherwise the delayed-activation screen appears.
     * Every button finishes with the created payee's IBAN.
     */
    private fun displayAddPayeeResult(result: Payee) {
        val bankName = configuration.findTransferModule().formatTechnicalParam(TransferParams.DEFAULT_BANK_NAME)
        publishPayee(PayeeUIModel.fromPayee(result, defaultBankName = bankName))
        val activationTime = payeeModel.activationDateTime
        when {
            !isAddInformationEnabled() -> {
                view.showInformationDialog(
                        title = fromResources(R.string.c2),
                        information = null,
                        isOwner = false,
                        buttonAction = {
                            view.finishWithReference(result.iban)
                        }
                )
            }
            activationTime == null -> {
                val formattedName = fromText(payeeModel.name)
                view.showInformationDialog(
                        title = fromResources(R.string.Y1),
                        information = formattedName,
                        isOwner = payeeModel.isOwner,
                        buttonAction = {
                            view.finishWithReference(result.iban)
                        }
                )
            }
            else -> displayAddPayeeWithDelaySuccess(payeeModel, result)
        }
    }


    /**
     * The name is read from payeeModel, not from the payee parameter; the only caller passes
     * payeeModel, so both are the same here.
     */
    private fun displayAddPayeeWithDelaySuccess(payee: PayeeUIModel, result: Payee) {
        view.showPayeeActivation(
                payeeName = payeeModel.name,
                activationDate = payee.activationDateLabel,
                activationTime = payee.activationTimeLabel,
                isOwner = payee.isOwner,
                buttonAction = {
                    view.finishWithReference(result.iban)
                })
    }

    override fun onScreenCreated() {
        view.displayNewPayee(resourceModel)
    }

    override fun onOwnerChanged(isOwner: Boolean) {
        payeeModel.isOwner = isOwner
        updateSubmitButton()
    }

    /**
     * A null selection changes nothing. The label stored and shown comes from CountryEnum for the
     * code, not from the view.
     */
    override fun onCountrySelected(countryCode: String?) {
        countryCode?.let { code ->
            val country = CountryEnum.fromCode(code)
            payeeModel.country = IdType(code = code, label = country.countryName)
            updateSubmitButton()
            view.showCountry(country.countryName)
        }
    }

    private fun updateSubmitButton() {
        view.setSubmitEnabled(isFormComplete())
    }

    /**
     * isNotBlank treats whitespace-only text as missing, so a name of "  " keeps submit disabled.
     */
    private fun isFormComplete(): Boolean {
        return payeeModel.name.isNotBlank() && payeeModel.iban.isNotBlank() && hasValidIdType()
    }

    // Helper
    private fun isCountrySelectionEnabled(): Boolean {
        return configuration.isFeatureEnabled(TransfersFeatures.PAYEE_COUNTRY_SELECTION)
    }

    private fun isAddInformationEnabled(): Boolean {
        return configuration.isFeatureEnabled(TransfersFeatures.PAYEE_NEW_ADD_INFORMATION)
    }

    /**
     * With country selection off, the country never blocks submission; with it on, a code that is
     * null or "" makes the form incomplete.
     */
    private fun hasValidIdType(): Boolean {
        return if (isCountrySelectionEnabled()) {
            payeeModel.country?.code?.isNotEmpty() == true
        } else {
            true
        }
    }
}
