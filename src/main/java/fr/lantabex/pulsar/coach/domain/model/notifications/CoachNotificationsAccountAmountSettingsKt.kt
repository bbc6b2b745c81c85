/*
 * Reads and writes balance settings, which are stored as a JSON string inside a notification's
 * settings list. Parsing finds the BalanceSettings entry, decodes it into the user-events
 * account-amount array and converts each item to the domain type. toJson maps back and serialises
 * the list.
 */
@file:JvmName("CoachNotificationsAccountAmountSettingsKt")

package fr.lantabex.pulsar.coach.domain.model.notifications

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationAccountAmountTypeEnum
import fr.lantabex.pulsar.comm.meniga.model.userevents.UserEventTypeSubscriptionSettingsAccountAmountMeniga
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper

internal fun CoachNotifications?.parseAccountAmountSettings(objectMapper: ObjectMapperWrapper): MutableList<CoachNotificationsAccountAmountSettings> {
    return try {
        // A null receiver, a missing entry or a null value all give null here.
        val balanceSettingsJson = findBalanceSettingsJson()
        // compareBy puts null type codes first. The descending order puts null amounts last within
        // a type, so amounts 50, null and 100 sort as 100, 50, null.
        objectMapper.readFromStringAs(
            balanceSettingsJson.orEmpty(),
            Array<UserEventTypeSubscriptionSettingsAccountAmountMeniga>::class.java
        ).map {
            // A null accountIds becomes a fresh empty list, so accountList is always mutable.
            CoachNotificationsAccountAmountSettings(
                type = CoachNotificationAccountAmountTypeEnum.fromCode(it.type),
                amount = it.amount,
                accountList = it.accountIds?.toMutableList() ?: mutableListOf<Int>()
            )
        }
            // ordered by type, then by amount from highest to lowest
            .sortedWith(
                compareBy<CoachNotificationsAccountAmountSettings> { it.type?.code }
                    .thenByDescending { it.amount }
            )
            .toMutableList()
    } catch (e: Exception) {
        // Any exception while decoding or mapping, such as malformed JSON, gives an empty list
        // instead of propagating.
        mutableListOf()
    }
}

private fun CoachNotifications?.findBalanceSettingsJson(): String? {
    return this?.settings?.find { it.identifier == "BalanceSettings" }?.value
}

/**
 * Each type is written as its code, so a null type is written as null.
 */
internal fun List<CoachNotificationsAccountAmountSettings>.toJson(objectMapper: ObjectMapperWrapper) =
    objectMapper.writeAsString(
        this.map { UserEventTypeSubscriptionSettingsAccountAmountMeniga(it.type?.code, it.amount, it.accountList) }
    )

/**
 * True whenever a BalanceSettings entry has a non-null value, even if that value would fail to
 * parse.
 */
internal fun CoachNotifications?.hasBalanceSettings() = this?.findBalanceSettingsJson() != null
