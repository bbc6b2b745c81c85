package fr.lantabex.pulsar.sdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.user.UserBapi
import fr.lantabex.pulsar.sdk.utils.date.toLocalDateTime
import java.time.LocalDateTime

/**
 * Structure containing the user information
 *
 * @property firstName user firstname
 * @property lastName user lastname
 * @property labelName user name
 * @property companyName user company name
 * @property bankCode code of the bank the person belongs
 * @property personId person id of the subscriber
 * @property legalSituationCode legal situation code
 * @property legalSituationLabel legal situation label
 * @property lastConnection last connection for this personId
 * @property physicalPersonId physical person id of the user
 */
data class UserInfo(
    val firstName: String = "",
    val lastName: String = "",
    val labelName: String = "",
    val companyName: String = "",
    val bankCode: String = "",
    val personId: String = "",
    val legalSituationCode: String = "",
    val legalSituationLabel: String = "",
    val lastConnection: LocalDateTime? = null,
    val physicalPersonId: String = ""
) {
    /**
     * Blank bank code and person id are turned into empty strings, and a missing legal entity
     * characteristic gives an empty company name, so these fields are never whitespace-only.
     */
    constructor(userBapi: UserBapi) : this(
        firstName = userBapi.userFirstName,
        lastName = userBapi.userLastName,
        labelName = userBapi.subscriber.userLabelName,
        companyName = userBapi.subscriber.legalEntityCharacteristicBapi?.companyName.orEmpty(),
        bankCode = userBapi.subscriber.personIdBapi.codeEtab.takeUnless { it.isBlank() }.orEmpty(),
        personId = userBapi.subscriber.personIdBapi.personId.takeUnless { it.isBlank() }.orEmpty(),
        legalSituationCode = userBapi.subscriber.legalSituationBapi.code,
        legalSituationLabel = userBapi.subscriber.legalSituationBapi.label,
        lastConnection = userBapi.connection.lastTime.toLocalDateTime(),
        physicalPersonId = userBapi.physicalPersonId.personId
    )

    /**
     * The hyphen is always present, even when either part is empty; for example bank code 12345
     * and person id 678 give 12345-678.
     */
    fun formatId(): String {
        return "$bankCode-$personId"
    }

    companion object {
        const val PHYSICAL_PERSON = "0"

        const val INDIVIDUAL_ENTERPRISE = "1"
    }
}
