/*
 * Maps a doubt removal registration response container to its domain entity, reading every value
 * from doubtRemovalRegistration.characteristics.
 */
package fr.lantabex.pulsar.cards.domain.model.fraudalert

import fr.lantabex.pulsar.comm.bapi.model.card.cardfraudalert.DoubtRemovalRegistrationResponseContainerBapi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

fun DoubtRemovalRegistrationResponseContainerBapi.toDoubtRemovalRegistrationEntity() =
    DoubtRemovalRegistrationEntity(
        cardFraudAlertId = doubtRemovalRegistration?.characteristics?.cardFraudAlertId?.id.orEmpty(),
        fraudAlertDecisionType = FraudAlertDecisionType.fromCode(code = doubtRemovalRegistration?.characteristics?.fraudAlertDecisionType?.code),
        cardId = doubtRemovalRegistration?.characteristics?.cardId.orEmpty(),
        doubtRemovalRegistrationIndicator = doubtRemovalRegistration?.characteristics?.doubtRemovalRegistrationIndicator.orFalse()
    )
