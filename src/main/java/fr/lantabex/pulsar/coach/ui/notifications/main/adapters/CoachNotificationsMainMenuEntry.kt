/*
 * Defines the closed set of row kinds that the main coach notifications list can hold. The section
 * title and info box rows also implement shared row-data interfaces, so code written against those
 * interfaces can accept them as well.
 */
package fr.lantabex.pulsar.coach.ui.notifications.main.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationIdEnum
import fr.lantabex.pulsar.coach.ui.notifications.common.adapters.CoachMenuSectionItemData
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.InfoBoxData

/**
 * Sealed, so a `when` over these entries can be exhaustive without an else branch.
 */
sealed interface CoachNotificationsMainMenuEntry {
    data class SectionTitleItem(
        @StringRes override val title: Int,
        override val isEnabled: Boolean = true
    ) : CoachNotificationsMainMenuEntry, CoachMenuSectionItemData

    data class NotificationsTitleDescriptionDefaultItem(
        @StringRes val title: Int,
        val description: List<Int>,
        val notification: CoachNotificationIdEnum,
    ) : CoachNotificationsMainMenuEntry

    /**
     * Has no fields, so one shared instance stands for every occurrence of this row.
     */
    data object NotificationsShimmering : CoachNotificationsMainMenuEntry

    /**
     * `withAction` is held apart from `actionText`, so a row may set the flag while `actionText`
     * stays at its null default.
     */
    data class InfoBox(
        override val title: StringFactory,
        override val text: StringFactory,
        val withAction: Boolean,
        override val actionText: StringFactory? = null,
    ) : CoachNotificationsMainMenuEntry, InfoBoxData
}
