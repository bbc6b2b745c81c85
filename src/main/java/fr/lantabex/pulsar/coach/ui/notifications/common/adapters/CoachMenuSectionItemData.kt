package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import androidx.annotation.StringRes

/**
 * Data of a section title displayed in the coach notifications menus.
 */
interface CoachMenuSectionItemData {
    
    /**
     * String resource of the section title.
     */
    @get:StringRes
    val title: Int
    
    /**
     * Whether the section is displayed as enabled.
     */
    val isEnabled: Boolean
}
