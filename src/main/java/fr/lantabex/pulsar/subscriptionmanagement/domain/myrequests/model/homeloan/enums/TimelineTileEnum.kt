/*
 * Each request status code maps to a timeline tile: title, message, icon, action label, optional
 * detail text and a tag key that tiles of the same stage share. Codes 42, 44 and 45 each belong to
 * two constants, so a code alone does not pick one tile; the constants in each pair differ by
 * message, detail flag, detail text or action label. shouldShowMoreDetail defaults to true and
 * showMoreMessage to action_book, so constants that leave them out take those values. Every
 * constant passes its arguments by name, so reordering the constructor parameters does not change
 * which field gets which value.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.subscriptionmanagement.R

/**
 * Enum for TimelineTile
 * @param code {@link String} Status code
 * @param tagKey {@link String} Tag associated to the tile
 * @param title {@link Int} Tile title
 * @param message {@link Int} Tile message
 * @param shouldShowMoreDetail {@link Boolean} Whether more details can be displayed for the tile
 * @param showMoreMessage {@link Int} More details message
 * @param icon {@link Int} Tile icon
 * @param requestActionLabel {@link Int} Tile action button label
 */
enum class TimelineTileEnum(
    val code: String,
    @StringRes val title: Int,
    @StringRes val message: Int,
    val shouldShowMoreDetail: Boolean = true,
    @StringRes val showMoreMessage: Int = R.string.action_book,
    @DrawableRes val icon: Int,
    @StringRes val requestActionLabel: Int,
    val tagKey: String
) {
    /**
     * Shares its title, icon and tag with CREATED_LIGHTING but hides more detail, so
     * showMoreMessage stays at its action_book default.
     */
    CREATED(
        code = "10",
        title = R.string.timeline_created_title,
        message = R.string.timeline_created_message,
        shouldShowMoreDetail = false,
        icon = R.drawable.ic_timeline_pending,
        requestActionLabel = R.string.timeline_default_action,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmodemandecreee"
    ),
    /**
     * Leaves out shouldShowMoreDetail, so the flag is true through the default; only the message
     * and detail text differ from CREATED.
     */
    CREATED_LIGHTING(
        code = "15",
        title = R.string.timeline_created_title,
        message = R.string.timeline_created_lighting_message,
        showMoreMessage = R.string.timeline_created_lighting_more_message,
        icon = R.drawable.ic_timeline_pending,
        requestActionLabel = R.string.timeline_default_action,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmodemandecreee"
    ),
    /**
     * First of five codes (30, 31, 35, 36, 37) that share title, message, detail text, icon and
     * tag; this one and code 37 use the default action label.
     */
    FINALIZATION_FOLDER_COLLECT_ACTION(
        code = "30",
        title = R.string.timeline_finalization_folder_title,
        message = R.string.timeline_finalization_folder_message,
        shouldShowMoreDetail = true,
        showMoreMessage = R.string.timeline_finalization_folder_more_message,
        icon = R.drawable.ic_timeline_folder,
        requestActionLabel = R.string.timeline_default_action,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmofinalisationdossier"
    ),
    /**
     * Same tile as code 30 except for the action label, timeline_finalization_folder_action.
     */
    FINALIZATION_FOLDER_SIGN_ACTION(
        code = "31",
        title = R.string.timeline_finalization_folder_title,
        message = R.string.timeline_finalization_folder_message,
        shouldShowMoreDetail = true,
        showMoreMessage = R.string.timeline_finalization_folder_more_message,
        icon = R.drawable.ic_timeline_folder,
        requestActionLabel = R.string.timeline_finalization_folder_action,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmofinalisationdossier"
    ),
    /**
     * Matches codes 31 and 36 in every field except the code.
     */
    FINALIZATION_FOLDER_TWO_ACTIONS_WITH_DELAY(
        code = "35",
        title = R.string.timeline_finalization_folder_title,
        message = R.string.timeline_finalization_folder_message,
        shouldShowMoreDetail = true,
        showMoreMessage = R.string.timeline_finalization_folder_more_message,
        icon = R.drawable.ic_timeline_folder,
        requestActionLabel = R.string.timeline_finalization_folder_action,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmofinalisationdossier"
    ),
    /**
     * Same values as codes 31 and 35, so only the code tells these three apart.
     */
    FINALIZATION_FOLDER_TWO_ACTIONS(
        code = "36",
        title = R.string.timeline_finalization_folder_title,
        message = R.string.timeline_finalization_folder_message,
        shouldShowMoreDetail = true,
        showMoreMessage = R.string.timeline_finalization_folder_more_message,
        icon = R.drawable.ic_timeline_folder,
        requestActionLabel = R.string.timeline_finalization_folder_action,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmofinalisationdossier"
    ),
    /**
     * Matches code 30 field for field apart from the code, keeping the default action label.
     */
    FINALIZATION_FOLDER_COSIGNER(
        code = "37",
        title = R.string.timeline_finalization_folder_title,
        message = R.string.timeline_finalization_folder_message,
        shouldShowMoreDetail = true,
        showMoreMessage = R.string.timeline_finalization_folder_more_message,
        icon = R.drawable.ic_timeline_folder,
        requestActionLabel = R.string.timeline_default_action,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmofinalisationdossier"
    ),
    /**
     * Opens the decision tag group shared with codes 40 and 41; its action label is action_book,
     * the same resource as the showMoreMessage default.
     */
    WAITING_FOR_DECISION(
        code = "39",
        title = R.string.timeline_waiting_for_decision_title,
        message = R.string.timeline_waiting_for_decision_message,
        shouldShowMoreDetail = true,
        showMoreMessage = R.string.timeline_waiting_for_decision_more_message,
        icon = R.drawable.ic_timeline_decision,
        requestActionLabel = R.string.action_book,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmodecisiondemande"
    ),
    /**
     * Keeps the decision icon and tag of code 39 and labels its action with
     * action_confirm_receipt.
     */
    GRANTED_REQUEST(
        code = "40",
        title = R.string.timeline_granted_request_title,
        message = R.string.timeline_granted_request_message,
        shouldShowMoreDetail = true,
        showMoreMessage = R.string.timeline_granted_request_more_message,
        icon = R.drawable.ic_timeline_decision,
        requestActionLabel = R.string.action_confirm_receipt,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmodecisiondemande"
    ),
    /**
     * Takes the signature title and icon and the pending-signature message and detail text used by
     * PENDING_SIGNATURE, yet keeps the decision tag of codes 39 and 40 and the default action
     * label.
     */
    GRANTED_REQUEST_WITHOUT_ACTION(
        code = "41",
        title = R.string.timeline_signature_title,
        message = R.string.timeline_pending_signature_message,
        shouldShowMoreDetail = true,
        showMoreMessage = R.string.timeline_pending_signature_more_message,
        icon = R.drawable.ic_timeline_signature,
        requestActionLabel = R.string.timeline_default_action,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmodecisiondemande"
    ),
    /**
     * Shares code 42 with the constant below. This one hides more detail, so its showMoreMessage
     * stays action_book, while the other shows timeline_waiting_for_cosigner_more_message.
     */
    CONSULTATION_WAITING_FOR_COSIGNER(
        code = "42",
        title = R.string.timeline_signature_title,
        message = R.string.timeline_waiting_for_cosigner_message,
        shouldShowMoreDetail = false,
        icon = R.drawable.ic_timeline_pending,
        requestActionLabel = R.string.action_sign_loan,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmosignature"
    ),
    /**
     * Same code, title, message, icon, label and tag as the constant above; only the detail flag
     * and detail text differ.
     */
    CONSULTATION_WAITING_FOR_COSIGNER_WITHOUT_DELAY(
        code = "42",
        title = R.string.timeline_signature_title,
        message = R.string.timeline_waiting_for_cosigner_message,
        shouldShowMoreDetail = true,
        showMoreMessage = R.string.timeline_waiting_for_cosigner_more_message,
        icon = R.drawable.ic_timeline_pending,
        requestActionLabel = R.string.action_sign_loan,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmosignature"
    ),
    /**
     * Its message, timeline_consultation_message, is reused by PENDING_SIGNATURE_BEFORE_LIGHTING
     * under code 44.
     */
    CONSULTATION(
        code = "43",
        title = R.string.timeline_signature_title,
        message = R.string.timeline_consultation_message,
        shouldShowMoreDetail = true,
        showMoreMessage = R.string.timeline_consultation_more_message,
        icon = R.drawable.ic_timeline_signature,
        requestActionLabel = R.string.action_sign_loan,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmosignature"
    ),
    /**
     * Shares code 44 with PENDING_SIGNATURE_OTHER_LAW_BEFORE_LIGHTING. This one uses the
     * consultation message and the default action label, the other uses its own other-law texts
     * and action_sign_loan.
     */
    PENDING_SIGNATURE_BEFORE_LIGHTING(
        code = "44",
        title = R.string.timeline_signature_title,
        message = R.string.timeline_consultation_message,
        shouldShowMoreDetail = true,
        showMoreMessage = R.string.timeline_pending_signature_before_lighting_more_message,
        icon = R.drawable.ic_timeline_signature,
        requestActionLabel = R.string.timeline_default_action,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmosignature"
    ),
    /**
     * Shares code 45 with PENDING_OTHER_LAW_SIGNATURE; both use action_sign_loan and differ only
     * by message and detail text.
     */
    PENDING_SIGNATURE(
        code = "45",
        title = R.string.timeline_signature_title,
        message = R.string.timeline_pending_signature_message,
        shouldShowMoreDetail = true,
        showMoreMessage = R.string.timeline_pending_signature_more_message,
        icon = R.drawable.ic_timeline_signature,
        requestActionLabel = R.string.action_sign_loan,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmosignature"
    ),
    /**
     * Declared after code 45, so from here on values() and ordinal order no longer rise with the
     * code; it is the other-law partner of code 44.
     */
    PENDING_SIGNATURE_OTHER_LAW_BEFORE_LIGHTING(
        code = "44",
        title = R.string.timeline_signature_title,
        message = R.string.timeline_other_law_before_lighting_message,
        shouldShowMoreDetail = true,
        showMoreMessage = R.string.timeline_other_law_before_lighting_more_message,
        icon = R.drawable.ic_timeline_signature,
        requestActionLabel = R.string.action_sign_loan,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmosignature"
    ),
    /**
     * Other-law counterpart of PENDING_SIGNATURE under code 45, with the same title, icon, action
     * label and tag.
     */
    PENDING_OTHER_LAW_SIGNATURE(
        code = "45",
        title = R.string.timeline_signature_title,
        message = R.string.timeline_other_law_signature_message,
        shouldShowMoreDetail = true,
        showMoreMessage = R.string.timeline_other_law_signature_more_message,
        icon = R.drawable.ic_timeline_signature,
        requestActionLabel = R.string.action_sign_loan,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmosignature"
    ),
    /**
     * Like codes 10 and 42 it hides more detail, so showMoreMessage falls back to action_book.
     */
    PENDING_SIGNATURE_COSIGNER(
        code = "46",
        title = R.string.timeline_signature_title,
        message = R.string.timeline_pending_signature_cosigner_message,
        shouldShowMoreDetail = false,
        icon = R.drawable.ic_timeline_signature,
        requestActionLabel = R.string.timeline_default_action,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmosignature"
    ),
    /**
     * Only constant with the funds icon and its own tag; like code 39 it labels its action with
     * action_book.
     */
    RELEASE_OF_FUNDS(
        code = "50",
        title = R.string.timeline_release_of_funds_title,
        message = R.string.timeline_release_of_funds_message,
        shouldShowMoreDetail = true,
        showMoreMessage = R.string.timeline_release_of_funds_more_message,
        icon = R.drawable.ic_timeline_funds,
        requestActionLabel = R.string.action_book,
        tagKey = "espacesouscrire_application_Pageload_espacesouscrire:rave:popinimmodebloquagefonds"
    );
}
