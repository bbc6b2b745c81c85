/*
 * Wraps the list of orderable checkbooks built from either of two backend responses, eligibility
 * or capacity. Both secondary constructors walk characteristics.orderableCheckbooks the same way
 * and turn each entry into a CheckbookDetail with its family, format, order cap and expedition
 * modes. A null anywhere along that chain yields an empty list. Only the capacity response carries
 * the automatic-renewal flag, so the eligibility path leaves it false.
 */
package fr.lantabex.pulsar.checkbook.domain.model

import fr.lantabex.pulsar.comm.bapi.model.checkbookdocument.CheckbookOrderRequestAccountEligibilityResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.checkbookdocument.CheckbookRequestAccountCapacityResponseBapi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

@JvmInline
value class CheckbookOrderInformation(val checkbooks: List<CheckbookDetail> = emptyList()) {

    /**
     * Missing family or format codes and labels become empty strings, so the built
     * CheckbookFormatType never holds null.
     */
    constructor(checkbookOrderAccountEligibityBapi: CheckbookOrderRequestAccountEligibilityResponseBapi) : this(
        checkbookOrderAccountEligibityBapi.eligibility?.characteristics?.orderableCheckbooks?.map {
            CheckbookDetail(
                type = CheckbookFormatType(
                    familyType = it.family?.code ?: "",
                    familyLabel = it.family?.label ?: "",
                    code = it.format?.code ?: "",
                    label = it.format?.label ?: "",
                ),
                maxNumberOrderable = it.checkbookCountMax,
                expeditionsModes = it.expeditionModes?.map { mode ->
                    CheckbookDeliveryMode(
                        code = mode.expeditionModeType?.code ?: "",
                        label = mode.expeditionModeLabel,
                        delay = mode.expeditionDelay,
                    )
                }
            )
        } ?: emptyList()
    )

    /**
     * Same mapping as the eligibility constructor, but it reads capacity instead and also fills
     * automaticRenewalIndicator.
     */
    constructor(checkbookOrderAccountEligibilityBapi: CheckbookRequestAccountCapacityResponseBapi) : this(
        checkbookOrderAccountEligibilityBapi.capacity?.characteristics?.orderableCheckbooks?.map {
            CheckbookDetail(
                type = CheckbookFormatType(
                    familyType = it.family?.code ?: "",
                    familyLabel = it.family?.label ?: "",
                    code = it.format?.code ?: "",
                    label = it.format?.label ?: "",
                ),
                maxNumberOrderable = it.checkbookCountMax,
                expeditionsModes = it.expeditionModes?.map { mode ->
                    CheckbookDeliveryMode(
                        code = mode.expeditionModeType?.code ?: "",
                        label = mode.expeditionModeLabel,
                        delay = mode.expeditionDelay,
                    )
                },
                automaticRenewalIndicator = it.automaticRenewalIndicator.orFalse()
            )
        } ?: emptyList()
    )
}
