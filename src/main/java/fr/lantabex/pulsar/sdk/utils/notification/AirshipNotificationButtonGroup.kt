/*
 * Links each custom notification button group to a string key and to the ordered buttons it shows;
 * a button can belong to several groups.
 */
package fr.lantabex.pulsar.sdk.utils.notification

/**
 * Every key starts with "custom_". The buttons keep the order they are listed in, so
 * ACCEPT_DECLINE gives ACCEPT first and DECLINE second.
 */
internal enum class AirshipNotificationButtonGroup(val key: String, val buttons: List<AirshipNotificationButton>) {
    ACCEPT_DECLINE("custom_accept_decline", listOf(AirshipNotificationButton.ACCEPT, AirshipNotificationButton.DECLINE)),
    LIKE("custom_like", listOf(AirshipNotificationButton.LIKE)),
    /**
     * LIKE_DISLIKE reuses the LIKE button from the single-button LIKE group and adds DISLIKE.
     */
    LIKE_DISLIKE("custom_like_dislike", listOf(AirshipNotificationButton.LIKE, AirshipNotificationButton.DISLIKE)),
    MORE_INFO("custom_more_info", listOf(AirshipNotificationButton.MORE_INFO)),
    YES_NO("custom_yes_no", listOf(AirshipNotificationButton.YES, AirshipNotificationButton.NO)),
    REGISTER("custom_register", listOf(AirshipNotificationButton.REGISTER)),
    /**
     * REGISTER_REMIND_LATER extends REGISTER with a second button; it is one of four two-button
     * groups, the rest having one button each.
     */
    REGISTER_REMIND_LATER("custom_register_remind_later", listOf(AirshipNotificationButton.REGISTER, AirshipNotificationButton.REMIND_LATER)),
    SUBSCRIBE("custom_subscribe", listOf(AirshipNotificationButton.SUBSCRIBE)),
    APPOINTMENT("custom_appointment", listOf(AirshipNotificationButton.APPOINTMENT)),
    DISCOVER("custom_discover", listOf(AirshipNotificationButton.DISCOVER)),
    VOTE("custom_vote", listOf(AirshipNotificationButton.VOTE)),
    SIMULATE("custom_simulate", listOf(AirshipNotificationButton.SIMULATE)),
    CONTACT_ADVISOR("custom_contact_advisor", listOf(AirshipNotificationButton.CONTACT_ADVISOR)),
    BENEFIT("custom_benefit", listOf(AirshipNotificationButton.BENEFIT)),
}
