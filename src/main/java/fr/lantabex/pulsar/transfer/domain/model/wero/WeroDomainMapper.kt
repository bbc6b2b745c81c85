/*
 * Converts the European payment membership responses from the bapi layer into Wero domain
 * entities, with one extension function per response type. Each mapper walks the nullable response
 * tree with safe calls and fills missing strings through orEmpty, so absent nested data gives
 * blank fields. The two enrolled-account mappers pass account id and entity code through orThrow
 * instead, and both build the same WeroEnrolledAccountEntity shape. toEnrolledAccountsEntity
 * reuses toEnrolledAccountEntity for each item.
 */
package fr.lantabex.pulsar.transfer.domain.model.wero

import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAdhesionResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMAvailableContactMeanBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMCheckBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMEligibleAccountResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMEnrolledAccountBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMEnrolledAccountsBapi
import fr.lantabex.pulsar.comm.bapi.model.europeanpaymentmembership.EPMModifyAccountBapi
import fr.lantabex.pulsar.comm.extension.kotlin.orThrow
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.transfer.domain.usecase.EnrollmentType

/**
 * Only the first entry of enrolledAccountsInformation is read, and any further entries are
 * ignored. If that list is null or empty, both paymentMeansId and accountId become empty strings.
 */
fun EPMAdhesionResponseBapi.toAdhesionEntity() =
    WeroAdhesionEntity(
        walletId = this.validate?.characteristics?.wallet?.walletId.orEmpty(),
        paymentMeansId = this.validate?.characteristics?.enrolledAccountsInformation?.firstOrNull()?.paymentMean?.paymentMeansId.orEmpty(),
        europeanPaymentMembershipId = this.validate?.characteristics?.europeanPaymentMembershipId?.id.orEmpty(),
        accountId = this.validate?.characteristics?.enrolledAccountsInformation?.firstOrNull()?.accountId?.id.orEmpty()
    )

/**
 * Each field falls back to an empty string on its own, so a null europeanPaymentMembership gives
 * an entity whose four fields are all empty strings.
 */
fun EPMCheckBapi.toCheckEntity() =
    WeroCheckEntity(
        europeanPaymentMembershipId = this.europeanPaymentMembership?.identification?.europeanPaymentMembershipId?.id.orEmpty(),
        statusCode = this.europeanPaymentMembership?.status?.code.orEmpty(),
        statusLabel = this.europeanPaymentMembership?.status?.label.orEmpty(),
        walletId = this.europeanPaymentMembership?.walletId.orEmpty()
    )

fun EPMAvailableContactMeanBapi.toContactMeanEntity() =
    WeroContactMeanEntity(
        contactMeanType = this.contactMeanType.orEmpty(),
        obfuscatedValue = this.obfuscatedValue.orEmpty()
    )

/**
 * The resulting list is null when any link of the chain is null, but an empty source list maps to
 * an empty list, so callers see two different "no accounts" cases.
 */
fun EPMEligibleAccountResponseBapi.toEligibleAccountsEntity() =
    WeroEligibleAccountsEntity(
        eligibleAccountSynthesisItems = this.eligibleAccount
            ?.characteristics
            ?.eligibleAccountSynthesisItems
            ?.map {
                // A missing identity leaves the account and client labels empty, and balance
                // passes through orZero.
                WeroEligibleAccountItem(
                    accountId = it.identification?.accountId?.id.orEmpty(),
                    accountLabel = it.identity?.accountLabel.orEmpty(),
                    bankingClientLabel = it.identity?.bankingClientLabel.orEmpty(),
                    balance = it.identity?.balance.orZero()
                )
            }
    )

/**
 * coreId joins the entity code and the account id with a hyphen: entity code "123" and id "456"
 * give "123-456". The enrollment type code is converted with toInt before EnrollmentType.fromCode,
 * and a null code reaches fromCode as null.
 */
fun EPMEnrolledAccountBapi.toEnrolledAccountEntity() =
    WeroEnrolledAccountEntity(
        accountId = identification?.accountId?.id.orThrow(),
        enrollmentType = EnrollmentType.fromCode(identity?.enrollementType?.code?.toInt()),
        // Composite key: "<entityCode>-<accountId>"
        coreId = "${identification?.accountId?.entityCode.orThrow()}-${identification?.accountId?.id.orThrow()}",
        enrollmentLabel = identity?.enrollementType?.label.orEmpty(),
        payerWalletId = identity?.payerInformations?.walletId.orEmpty(),
        payerPaymentMeanId = identity?.payerInformations?.payerPaymentMeanId.orEmpty(),
        payeeContactMean = identity?.payeeInformations?.contactMean.orEmpty(),
        payeeContactMeanType = identity?.payeeInformations?.contactMeanType.orEmpty(),
        payeeObfuscatedName = identity?.payeeInformations?.nameObfuscatedIndicator.orFalse(),
        entityCode = identification?.accountId?.entityCode.orThrow(),
    )

/**
 * This builds the same entity as toEnrolledAccountEntity, but it reads enrollementType and the
 * payer and payee information directly from the response rather than under identity. Keep both
 * mappers in step when a field is added.
 */
fun EPMModifyAccountBapi.toModifiedAccountEntity() =
    WeroEnrolledAccountEntity(
        accountId = identification?.accountId?.id.orThrow(),
        enrollmentType = EnrollmentType.fromCode(enrollementType?.code?.toInt()),
        // Composite key: "<entityCode>-<accountId>"
        coreId = "${identification?.accountId?.entityCode.orThrow()}-${identification?.accountId?.id.orThrow()}",
        enrollmentLabel = enrollementType?.label.orEmpty(),
        payerWalletId = payerInformations?.walletId.orEmpty(),
        payerPaymentMeanId = payerInformations?.payerPaymentMeanId.orEmpty(),
        payeeContactMean = payeeInformations?.contactMean.orEmpty(),
        payeeContactMeanType = payeeInformations?.contactMeanType.orEmpty(),
        payeeObfuscatedName = payeeInformations?.nameObfuscatedIndicator.orFalse(),
        entityCode = identification?.accountId?.entityCode.orThrow(),
    )

/**
 * A null enrolledAccounts gives null accounts rather than an empty list.
 */
fun EPMEnrolledAccountsBapi.toEnrolledAccountsEntity() =
    WeroEnrolledAccountsEntity(
        accounts = this.enrolledAccounts
            ?.map { it.toEnrolledAccountEntity() }
    )
