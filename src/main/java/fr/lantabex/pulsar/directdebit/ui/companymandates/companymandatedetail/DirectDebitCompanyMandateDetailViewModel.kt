/*
 * Builds the state of a company-mandate detail screen and routes its validation and revocation
 * taps. loadMandate fetches one mandate through the use case and waits on its Rx result. It maps
 * the mandate into display rows plus two optional information blocks, one for validation and one
 * for revocation, and publishes them as a single ShowContent state. On failure it logs, sends an
 * analytics tag and sets a Loading state that carries a message. The private helpers decide the
 * two blocks from the mandate status code, its allowedActions, feature flags and the user's
 * MANAGE_COMPANY_MANDATES habilitation.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatedetail

import androidx.annotation.StringRes
import fr.lantabex.pulsar.comm.bapi.model.CoreId
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.configuration.DirectDebitFeatures
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandate
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandateStatusEnum
import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.directdebit.ui.companymandates.CompanyMandateUIStatusModel
import fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatedetail.adapters.CompanyMandateDetailListRow
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.habilitations.DirectDebitHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.isHabilitationEnabled
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.formatMonth
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import kotlinx.coroutines.rx3.await
import timber.log.Timber

/**
 * The mandate id is fixed for the life of the instance, so every loadMandate call re-fetches the
 * same mandate; the screen starts in a bare Loading state until the first load finishes.
 */
internal class DirectDebitCompanyMandateDetailViewModel(
    dispatcherProvider: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase,
    private val tagManager: TagManager,
    private val configuration: PulsarConfiguration,
    private val companyMandateId: String
) : BaseViewModel(dispatcherProvider, CompanyMandateDetailState.Loading()) {


    fun loadMandate() {
        // Row order here is display order. listOfNotNull drops the rows that helpers turned into
        // null: empty or null text values, a validation date unless the status is ACCEPTED or
        // REVOKED, and an update date unless the status is ACCEPTED, REVOKED or NOT_VALIDATED. The
        // whole state is replaced in one setState call, so a partial list is never shown.
        launchAction(block = {
            val mandate = directDebitUseCase.getCompanyMandate(companyMandateId).await()

            setState(
                CompanyMandateDetailState.ShowContent(
                    listOfNotNull(
                        CompanyMandateDetailListRow.Title(mandate.creditorLabel.fromNullableText()),
                        CompanyMandateDetailListRow.Status(CompanyMandateUIStatusModel.fromDto(mandate)),
                        mandate.uniqueMandateReference.buildTextDetail(R.string.X1),
                        mandate.creditorSepaId.buildTextDetail(R.string.H0),
                        CompanyMandateDetailListRow.TextDetail(
                            fromResources(R.string.F0),
                            fromResources(R.string.E0)
                        ),
                        CompanyMandateDetailListRow.TextDetail(
                            fromResources(R.string.y1),
                            mandate.debtorAccountNumber.fromNullableText(),
                            // Only outside the pro app: set when the debtor account is one of the user's accounts
                            displaySticker = !configuration.isFeatureEnabled(GeneralFeatures.IS_PRO_APP) && directDebitUseCase.getDirectDebitAccounts()
                                .any {
                                    // The comparison ignores case, and a null debtor account
                                    // number gives false. Because of the && short-circuit,
                                    // getDirectDebitAccounts is not called at all in the pro app.
                                    mandate.debtorAccountNumber?.equals(
                                        it.accountNumber,
                                        ignoreCase = true
                                    ) == true
                                }),
                        mandate.creditorCountryLabel.buildTextDetail(R.string.U1),
                        CompanyMandateDetailListRow.TextDetail(
                            fromResources(R.string.g2),
                            fromResources(mandate.paymentType.label)
                        ),
                        mandate.validationDate?.formatMonth().buildTextDetail(R.string.G0)
                            .takeIf { mandate.isAcceptedOrRevoked() },
                        mandate.signatureDate?.formatMonth().buildTextDetail(R.string.Z1),
                        mandate.updateDate?.formatMonth().buildTextDetail(R.string.J0)
                            .takeIf { mandate.isActiveOrNotValidated() },
                    ),

                    mandate.buildMandateInformation(),
                    mandate.buildActionInformation()
                )
            )
        }, onError = { error ->
            Timber.e(error)
            tagManager.tag(
                "moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_erreurdetailmandat",
                "typeErreur" to error.message.orEmpty()
            )
            setState(CompanyMandateDetailState.Loading(R.string.w2, true))
        })
    }

    /**
     * Only the raw coreId string is passed in the navigation effect, not the CoreId wrapper.
     */
    fun revocateMandate(id: CoreId) {
        action {
            sendEffect(CompanyMandateDetailEvent.GoToRevocation(id.coreId))
        }
    }

    /**
     * The analytics tag is sent before the navigation effect, with an empty status value when the
     * mandate status or its label is null.
     */
    fun validateMandate(mandateValidation: CompanyMandateInformation) {
        tagManager.tag(
            "moyensdepaiement_application_Clickevent_moyensdepaiement_prelevements_validationmandatsinterentreprises",
            "statutOperation" to mandateValidation.companyMandate.status?.label.orEmpty()
        )
        action {
            sendEffect(CompanyMandateDetailEvent.GoToValidation(mandateValidation.companyMandate.id.coreId))
        }
    }


    // Row is hidden when the value is null or empty
    private fun String?.buildTextDetail(@StringRes text: Int) =
        CompanyMandateDetailListRow.TextDetail(
            fromResources(text),
            this.fromNullableText()
        ).takeIf { !isNullOrEmpty() }

    /**
     * Compares status codes rather than enum instances; a null status matches neither code and
     * gives false.
     */
    private fun CompanyMandate.isAcceptedOrRevoked(): Boolean {
        return status?.code == CompanyMandateStatusEnum.ACCEPTED.code ||
            status?.code == CompanyMandateStatusEnum.REVOKED.code
    }

    /**
     * Despite its name, this is true for ACCEPTED, REVOKED or NOT_VALIDATED.
     */
    private fun CompanyMandate.isActiveOrNotValidated(): Boolean {
        return isAcceptedOrRevoked() || status?.code == CompanyMandateStatusEnum.NOT_VALIDATED.code
    }

    /**
     * Gives a block only when the status is TO_VALIDATE or NOT_VALIDATED and the validation
     * feature is on. With validationEnabled true the managed block is built, and with false the
     * validation block. A null allowedActions or a null validationEnabled matches neither branch
     * and gives null. For example, a TO_VALIDATE mandate with validationEnabled false goes to
     * buildValidationInformation.
     */
    private fun CompanyMandate.buildMandateInformation(): CompanyMandateInformation? {
        return if (!canNotBeValidate() && allowedActions?.validationEnabled == true) {
            buildManagedInformation()
        } else if (!canNotBeValidate() && allowedActions?.validationEnabled == false) {
            buildValidationInformation()
        } else {
            null
        }
    }

    /**
     * A NOT_VALIDATED mandate gets a block without an information message. Outside France or
     * Monaco it gets the N0/M0 message. Every other case gets the default P0/O0 message.
     */
    private fun CompanyMandate.buildValidationInformation() = when {
        status?.code == CompanyMandateStatusEnum.NOT_VALIDATED.code -> CompanyMandateInformation(
            this
        )

        !isFranceOrMonaco() -> CompanyMandateInformation(
            this,
            information = MandateInformation(
                R.string.N0,
                R.string.M0
            )
        )

        isFranceOrMonaco() -> buildDefaultInformation()
        else -> buildDefaultInformation()
    }

    /**
     * A user holding the habilitation gets an enabled block. The L0 mention is added only for
     * TO_VALIDATE; other statuses leave mention null. A user without the habilitation gets the
     * default message block instead.
     */
    private fun CompanyMandate.buildManagedInformation(): CompanyMandateInformation {
        return if (canManageMandates()) {
            CompanyMandateInformation(
                this,
                enabled = true,
                mention = R.string.L0.takeIf { status?.code == CompanyMandateStatusEnum.TO_VALIDATE.code })
        } else {
            buildDefaultInformation()
        }
    }

    private fun CompanyMandate.buildDefaultInformation() = CompanyMandateInformation(
        this,
        information = MandateInformation(
            R.string.P0,
            R.string.O0
        )
    )

    /**
     * True when the status is outside TO_VALIDATE/NOT_VALIDATED, including a null status, or when
     * the validation feature is off.
     */
    private fun CompanyMandate.canNotBeValidate(): Boolean {
        return status?.code !in listOf(
            CompanyMandateStatusEnum.TO_VALIDATE.code,
            CompanyMandateStatusEnum.NOT_VALIDATED.code
        ) || !configuration.isFeatureEnabled(
            DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES_VALIDATION
        )
    }

    /**
     * The first branch, an enabled revocation block, needs all four of these: the habilitation,
     * ACCEPTED status, revocationEnabled and the revocation feature. The second branch shows the
     * I0 message to users without the habilitation when both features and revocationEnabled hold;
     * it does not check the status. A null revocationEnabled counts as false in both branches.
     */
    private fun CompanyMandate.buildActionInformation(): CompanyMandateInformation? {
        return when {
            listOf(
                canManageMandates(),
                status?.code == CompanyMandateStatusEnum.ACCEPTED.code,
                allowedActions?.revocationEnabled.orFalse(),
                configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES_REVOCATION),
            ).all { it } -> CompanyMandateInformation(this, enabled = true)

            listOf(
                configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES_REVOCATION),
                configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES_DETAIL_DISPLAY_MESSAGE),
                !canManageMandates(),
                allowedActions?.revocationEnabled.orFalse()
            ).all { it } -> CompanyMandateInformation(
                this, information = MandateInformation(R.string.I0)
            )

            else -> null
        }
    }

    /**
     * Reads the user's habilitations from the configuration on each call, with true passed as the
     * default value.
     */
    private fun canManageMandates(): Boolean {
        return configuration.userParameters.habilitations.isHabilitationEnabled(
            habilitation = DirectDebitHabilitationKey.MANAGE_COMPANY_MANDATES,
            defaultValue = true
        )
    }

}
