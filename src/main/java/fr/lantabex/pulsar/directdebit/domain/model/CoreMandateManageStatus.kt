/*
 * Turns a core mandate's status type and its list, limit and opposition indicators into a display
 * status. Each display status holds optional string resource ids for a title, a description and a
 * box with a title, a description and a button. resolveStatus holds the whole mapping, and UNKNOW
 * is its fallback. A null field means that status has no resource for that slot.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import fr.lantabex.pulsar.directdebit.R

/**
 * Manage status of a core mandate, with the string resources to display for it
 *
 * @property title
 * @property description
 * @property boxTitle
 * @property boxDescription
 * @property boxButton
 */
@Suppress("MagicNumber")
enum class CoreMandateManageStatus(
    val title: Int? = null,
    val description: Int? = null,
    val boxTitle: Int? = null,
    val boxDescription: Int? = null,
    val boxButton: Int? = null
) {
    /**
     * Only box texts are set and there is no button, while BLACK_LIST below adds the shared
     * button.
     */
    WHITE_LIST(
        title = null,
        description = null,
        boxTitle = R.string.core_mandate_white_list_box_title,
        boxDescription = R.string.core_mandate_white_list_box_description,
        boxButton = null
    ),
    BLACK_LIST(
        title = null,
        description = null,
        boxTitle = R.string.core_mandate_black_list_box_title,
        boxDescription = R.string.core_mandate_black_list_box_description,
        boxButton = R.string.core_mandate_box_button
    ),

    BLOCKED(
        title = R.string.core_mandate_blocked_title,
        description = R.string.core_mandate_blocked_description,
        boxTitle = null,
        boxDescription = null,
        boxButton = null
    ),
    /**
     * Uses the same title and description as BLOCKED, and adds a box with the shared button.
     */
    BLOCKED_CONTACT(
        title = R.string.core_mandate_blocked_title,
        description = R.string.core_mandate_blocked_description,
        boxTitle = R.string.core_mandate_blocked_contact_box_title,
        boxDescription = R.string.core_mandate_blocked_contact_box_description,
        boxButton = R.string.core_mandate_box_button
    ),

    REACTIVATED(
        title = R.string.core_mandate_reactivated_title,
        description = R.string.core_mandate_reactivated_description,
        boxTitle = null,
        boxDescription = null,
        boxButton = null
    ),

    /**
     * Keeps the REACTIVATED title and description, and adds a box description and button but no
     * box title.
     */
    REACTIVATED_DISABLED(
        title = R.string.core_mandate_reactivated_title,
        description = R.string.core_mandate_reactivated_description,
        boxTitle = null,
        boxDescription = R.string.core_mandate_reactivated_disabled_box_description,
        boxButton = R.string.core_mandate_box_button
    ),

    /**
     * Every field falls back to its null default, so this status carries no resources at all.
     */
    UNKNOW();

    /**
     * Conditions are checked from the top, and the first match wins. Both list statuses need
     * mandateListIndicator true, while BLOCKED_CONTACT and BLOCKED need it false, so the two
     * groups cannot overlap. With AUTHORIZED, presence must be true for WHITE but false for BLACK.
     * For BLOCKED, only mandateOppositionType matters. For example, AUTHORIZED with presence
     * false, mandateListIndicator true and WHITE fails every rule and gives UNKNOW.
     */
    @Suppress("ReturnCount")
    companion object {
        /**
         * Resolves the manage status from the mandate status type and its indicators
         */
        fun resolveStatus(
            statusType: CoreMandateStatusType,
            presenceListIndicator: Boolean,
            mandateListIndicator: Boolean,
            listType: CoreMandateIndicatorListType,
            mandateLimitIndicator: Boolean,
            mandateOppositionIndicator: Boolean,
            mandateOppositionType: MandateOppositionType
        ): CoreMandateManageStatus = when {
            (statusType == CoreMandateStatusType.AUTHORIZED) && presenceListIndicator && mandateListIndicator && listType == CoreMandateIndicatorListType.WHITE -> WHITE_LIST
            (statusType == CoreMandateStatusType.NOT_AUTHORIZED) && !presenceListIndicator && mandateListIndicator && listType == CoreMandateIndicatorListType.WHITE -> WHITE_LIST
            (statusType == CoreMandateStatusType.LIMITED) && presenceListIndicator && mandateListIndicator && listType == CoreMandateIndicatorListType.WHITE -> WHITE_LIST

            (statusType == CoreMandateStatusType.AUTHORIZED) && !presenceListIndicator && mandateListIndicator && listType == CoreMandateIndicatorListType.BLACK -> BLACK_LIST
            (statusType == CoreMandateStatusType.NOT_AUTHORIZED) && presenceListIndicator && mandateListIndicator && listType == CoreMandateIndicatorListType.BLACK -> BLACK_LIST
            (statusType == CoreMandateStatusType.LIMITED) && presenceListIndicator && mandateListIndicator && listType == CoreMandateIndicatorListType.BLACK -> BLACK_LIST

            (statusType == CoreMandateStatusType.LIMITED) && !mandateListIndicator && mandateLimitIndicator -> BLOCKED_CONTACT
            (statusType == CoreMandateStatusType.AUTHORIZED) && !mandateOppositionIndicator && !mandateListIndicator && !mandateLimitIndicator -> BLOCKED
            (statusType == CoreMandateStatusType.BLOCKED) && mandateOppositionType != MandateOppositionType.ALL -> REACTIVATED
            (statusType == CoreMandateStatusType.BLOCKED) && mandateOppositionType == MandateOppositionType.ALL -> REACTIVATED_DISABLED
            else -> UNKNOW
        }
    }
}
