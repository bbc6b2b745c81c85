/*
 * Converts Paylib person-to-person payloads between the BAPI transport models and the transfer
 * domain models. Two methods read server responses into domain objects and walk each optional
 * field with safe calls, so a null field gives its fallback value instead of a null. The third
 * method builds the adhesion request body from a domain enrollment. The class holds no fields, so
 * one instance can be shared between callers.
 */
package fr.lantabex.pulsar.transfer.domain.mapper

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.paylibptop.PaylibPtoPAdhesionBapi
import fr.lantabex.pulsar.comm.bapi.model.paylibptop.PaylibPtoPAdhesionIdentificationBapi
import fr.lantabex.pulsar.comm.bapi.model.paylibptop.PaylibPtoPAdhesionIdentityBapi
import fr.lantabex.pulsar.comm.bapi.model.paylibptop.PaylibPtoPCheckBapi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.transfer.domain.model.AdhesionId
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount
import fr.lantabex.pulsar.transfer.domain.model.enums.TransferPaylibAdhesionTypeEnum
import fr.lantabex.pulsar.transfer.domain.model.paylib.PaylibCheckEnrollment
import fr.lantabex.pulsar.transfer.domain.model.paylib.PaylibEnrollment

class PaylibMapper {

    /**
     * A null characteristics block sends every field to its fallback, and strings become empty
     * through orEmpty. The adhesion type is then looked up from an empty code, so fromCode decides
     * what a missing type maps to. For example, a response that has characteristics but no amount
     * yields an Amount whose currency is an empty string.
     */
    fun toPaylibCheckEnrollment(checkBapi: PaylibPtoPCheckBapi): PaylibCheckEnrollment = PaylibCheckEnrollment(
        isEnrolled = checkBapi.characteristics?.activationIndicator.orFalse(),
        amountLimit = Amount(
            amount = checkBapi.characteristics?.amount?.value.orZero(),
            currency = checkBapi.characteristics?.amount?.currencyCode.orEmpty()
        ),
        paylibAdhesionId = AdhesionId(
            entityCode = checkBapi.characteristics?.adhesionId?.entityCode.orEmpty(),
            id = checkBapi.characteristics?.adhesionId?.id.orEmpty()
        ),
        phoneNumber = checkBapi.characteristics?.phoneNumber.orEmpty(),
        accountId = checkBapi.characteristics?.accountId.orEmpty(),
        adhesionType = TransferPaylibAdhesionTypeEnum.fromCode(checkBapi.characteristics?.adhesionType?.code.orEmpty())
    )

    /**
     * Only the identity block is read. The account id comes from the nested accountId.id and
     * ignores its entity code. A null identity gives an empty phone number, id and label. The
     * adhesion id is not passed here, so it keeps the value PaylibEnrollment uses when that
     * argument is left out.
     */
    fun toPaylibEnrollment(paylibEnrollmentBapi: PaylibPtoPAdhesionBapi): PaylibEnrollment = PaylibEnrollment(
        phoneNumber = paylibEnrollmentBapi.identity?.phoneNumber.orEmpty(),
        account = TransferAccount(
            id = paylibEnrollmentBapi.identity?.accountId?.id.orEmpty(),
            labelName = paylibEnrollmentBapi.identity?.accountLabel.orEmpty(),
        )
    )

    /**
     * The account IdBapi sets only id, so its entityCode keeps the IdBapi default. The rib is sent
     * as an empty string when the account has none.
     */
    fun toPaylibPtoPAdhesionBapi(paylibEnrollment: PaylibEnrollment): PaylibPtoPAdhesionBapi = PaylibPtoPAdhesionBapi(
        identification = PaylibPtoPAdhesionIdentificationBapi(
            adhesionId = IdBapi(
                entityCode = paylibEnrollment.paylibAdhesionId.entityCode,
                id = paylibEnrollment.paylibAdhesionId.id
            )
        ),
        identity = PaylibPtoPAdhesionIdentityBapi(
            accountId = IdBapi(
                id = paylibEnrollment.account.id
            ),
            accountLabel = paylibEnrollment.account.labelName,
            phoneNumber = paylibEnrollment.phoneNumber,
            rib = paylibEnrollment.account.rib?.ribString.orEmpty()
        )
    )
}
