/*
 * Pairs each SDK habilitation key with a four-letter code. BlueHabilitationsContext finds the
 * entry for a requested key and checks whether that code appears in its list of granted codes. A
 * key with no entry here yields null, not false.
 */
package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.sdk.configuration.habilitations.AccountsHabilitations
import fr.lantabex.pulsar.sdk.configuration.habilitations.AlertAndNotificationHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.ContactHabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.HabilitationKey
import fr.lantabex.pulsar.sdk.configuration.habilitations.TransferHabilitationKey

/**
 * The eight entries each have a distinct habilitationKey. Lookup uses firstOrNull, so if a key
 * were duplicated only the entry declared earlier would count.
 */
enum class BlueHabilitations(val habilitationKey: HabilitationKey, val code: String) {
    INTRADAY(AccountsHabilitations.INTRADAY, "ASID"),
    OPERATION_TRAYS_VIEW_AUTHORIZATION(
        TransferHabilitationKey.TRANSFER_OPERATION_TRAYS_VIEW_ENABLED,
        "PARA"
    ),
    TRANSFER_B2B_SEPA_AUTHORIZATION(TransferHabilitationKey.TRANSFER_B2B_SEPA, "VIVE"),
    CONTACT_ADVISOR_AUTHORIZATION(ContactHabilitationKey.CONTACT_ADVISOR_ENABLED, "MSGA"),
    ALERT_AND_NOTIFICATION_AUTHORIZATION(
        AlertAndNotificationHabilitationKey.ALERT_AND_NOTIFICATION_ENABLED,
        "GALE"
    ),
    TRANSFER_B2B_PAYEE_MANAGEMENT(
        TransferHabilitationKey.TRANSFER_B2B_ADD_AND_MANAGE_PAYEE,
        "BENA"
    ),
    TRANSFER_B2B_UNITARY_AUTHORIZATION(TransferHabilitationKey.TRANSFER_B2B_UNITARY, "VIPU"),
    TRANSFER_B2B_THIRD_PARTY_AUTHORIZATION(
        TransferHabilitationKey.TRANSFER_B2B_THIRD_PARTY,
        "VIPC"
    )
}
