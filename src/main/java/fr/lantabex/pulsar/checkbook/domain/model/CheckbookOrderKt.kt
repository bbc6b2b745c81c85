/*
 * Converts a CheckbookOrder into the request body sent to the backend by copying account
 * identifiers, family and format typologies, quantity and delivery mode code.
 */
@file:JvmName("CheckbookOrderKt")

package fr.lantabex.pulsar.checkbook.domain.model

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.checkbookdocument.CheckbookRequestBapi
import fr.lantabex.pulsar.comm.bapi.model.checkbookdocument.CheckbookRequestCharacteristicsBapi

fun CheckbookOrder.toRequestBapi() = CheckbookRequestBapi(
    characteristics = CheckbookRequestCharacteristicsBapi(
        accountId = IdBapi(entityCode = this.account?.entityCode, id = this.account?.id),
        family = ShortTypologyBapi(
            code = this.type.familyType,
            label = this.type.familyLabel
        ),
        format = ShortTypologyBapi(
            code = this.type.code,
            label = this.type.label
        ),
        checkbookCount = this.quantity,
        expeditionType = ShortTypologyBapi(code = this.deliveryMode?.code)
    )
)
