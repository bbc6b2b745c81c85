/*
 * Defines the closed set of row models for a notifications detail menu. Each row is a data class
 * that holds only the values it shows. Most rows also implement an item-data interface from the
 * common adapters, so shared rendering code can read them through that interface. The sealed
 * parent lets code that dispatches on an entry cover every kind.
 */
package fr.lantabex.pulsar.coach.ui.notifications.detail.adapters

import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachMenuSectionItemData
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.NotificationAccountAmountItemData
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.NotificationChannelItemData
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.NotificationTransactionsItemData
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.NotificationsTitleDescriptionItemData
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.TitleWarningItemData
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.InfoBoxData

/**
 * Being sealed, every subtype lives in this interface, so an exhaustive when without an else
 * branch must be updated whenever a row kind is added.
 */
sealed interface CoachNotificationsDetailMenuEntry {
    data class Label(val label: Int) : CoachNotificationsDetailMenuEntry
    data class LabelAnnotation(val label: Int) : CoachNotificationsDetailMenuEntry
    /**
     * isEnabled defaults to true, so a section title is enabled unless a caller passes false.
     */
    data class SectionTitleItem(override val title: Int, override val isEnabled: Boolean = true) : CoachNotificationsDetailMenuEntry,
        CoachMenuSectionItemData
    data class NotificationChannelItem(
        override val channel: NotificationChannel,
        val email: String,
    ) : CoachNotificationsDetailMenuEntry, NotificationChannelItemData

    /**
     * Unlike NotificationChannelItem, email has a default here, so this entry can be built from a
     * channel alone.
     */
    data class NotificationChannelItemCardsForNonEuroInEEE(
        override val channel: NotificationChannel,
        val email: String = "",
    ) : CoachNotificationsDetailMenuEntry, NotificationChannelItemData

    /**
     * These four entries wrap the same NotificationsTitleDescriptionItem type and differ only in
     * class. The class tells which group a row belongs to, and the same item wrapped in two of
     * these classes gives entries that are not equal.
     */
    data class NotificationsTitleDescriptionAccountsItem(override val item: NotificationsTitleDescriptionItem) : CoachNotificationsDetailMenuEntry,
        NotificationsTitleDescriptionItemData

    data class NotificationsTitleDescriptionCardsForNonEuroInEEEItem(override val item: NotificationsTitleDescriptionItem) : CoachNotificationsDetailMenuEntry,
        NotificationsTitleDescriptionItemData

    data class NotificationsTitleDescriptionCardsItem(override val item: NotificationsTitleDescriptionItem) : CoachNotificationsDetailMenuEntry,
        NotificationsTitleDescriptionItemData

    data class NotificationsTitleDescriptionCardsOutstandingSettingsItem(override val item: NotificationsTitleDescriptionItem) : CoachNotificationsDetailMenuEntry,
        NotificationsTitleDescriptionItemData
    data class NotificationTransactionsItem(override val item: NotificationTransactions) : CoachNotificationsDetailMenuEntry,
        NotificationTransactionsItemData

    /**
     * Same payload type as NotificationTransactionsItem; only the class separates the two kinds.
     */
    data class NotificationNewTransactionsItem(override val item: NotificationTransactions) : CoachNotificationsDetailMenuEntry,
        NotificationTransactionsItemData

    data class NotificationAccountAmountItem(override val item: NotificationAccountAmount) : CoachNotificationsDetailMenuEntry,
        NotificationAccountAmountItemData

    /**
     * Same payload type as NotificationAccountAmountItem; only the class separates the two kinds.
     */
    data class NotificationNewAccountAmountItem(override val item: NotificationAccountAmount) : CoachNotificationsDetailMenuEntry,
        NotificationAccountAmountItemData

    /**
     * withAction is not part of InfoBoxData, so only code that sees this concrete type can read
     * it.
     */
    data class InfoBox(
        override val title: StringFactory,
        override val text: StringFactory,
        val withAction: Boolean,
    ) :
        CoachNotificationsDetailMenuEntry, InfoBoxData

    data class TextError(val error: Int) : CoachNotificationsDetailMenuEntry

    data class TitleWarning(override val title: Int, val warning: Int) : CoachNotificationsDetailMenuEntry, TitleWarningItemData {
        /**
         * There is no separate field; description returns warning, so TitleWarningItemData readers
         * get the warning value.
         */
        override val description: Int
            get() = warning
    }
}
