/*
 * Converts the transaction-alert setting of a CoachNotifications to and from a list of
 * CoachNotificationsTransactionsSettings. parseTransactionsSettings and hasTransactionAlerts share
 * one private lookup of the "TransactionUserDefinedEventAlerts" setting. toJson works in the
 * opposite direction, writing amount as threshold, income as its flag and each type as its code.
 */
package fr.lantabex.pulsar.coach.domain.model.notifications

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationTransactionsIncomeEnum
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationTransactionsTypeEnum
import fr.lantabex.pulsar.comm.meniga.model.userevents.UserEventTypeSubscriptionSettingsTransactionsMeniga
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper

/**
 * Null when the notifications, their settings or the matching entry are missing.
 */
private fun CoachNotifications?.getTransactionAlertsSettingsValue(): String? {
    return this?.settings?.find { it.identifier == "TransactionUserDefinedEventAlerts" }?.value
}

// Any parsing failure yields an empty list
fun CoachNotifications?.parseTransactionsSettings(objectMapper: ObjectMapperWrapper): MutableList<CoachNotificationsTransactionsSettings> {
    return try {
        // Results are sorted by name with null names first, e.g. "b", null, "a" gives null, "a",
        // "b"; a null transactionTypes gives an empty typeList.
        objectMapper.readFromStringAs(
            content = getTransactionAlertsSettingsValue() ?: "",
            valueType = Array<UserEventTypeSubscriptionSettingsTransactionsMeniga>::class.java
        )
            .map {
                CoachNotificationsTransactionsSettings(
                    name = it.name,
                    amount = it.threshold,
                    income = CoachNotificationTransactionsIncomeEnum.fromIsIncome(it.income),
                    typeList = it.transactionTypes?.map { typeString -> CoachNotificationTransactionsTypeEnum.fromCode(typeString) }?.toMutableList()
                        ?: mutableListOf()
                )
            }
            .sortedBy { it.name }
            .toMutableList()
    } catch (exception: Exception) {
        mutableListOf()
    }
}

/**
 * Writes items in list order, and a null income is written as null.
 */
fun List<CoachNotificationsTransactionsSettings>.toJson(objectMapper: ObjectMapperWrapper): String {
    return objectMapper.writeAsString(
        map { settings ->
            UserEventTypeSubscriptionSettingsTransactionsMeniga(
                name = settings.name,
                threshold = settings.amount,
                income = settings.income?.isIncome,
                transactionTypes = settings.typeList.map { it.code }
            )
        }
    )
}

/**
 * True whenever the setting exists, even if its value would parse to an empty list.
 */
fun CoachNotifications?.hasTransactionAlerts(): Boolean {
    return getTransactionAlertsSettingsValue() != null
}
