/*
 * Gives each card feature toggle its analytics tags: a click event shared by all entries, a
 * failure event, an activation and a deactivation event number, and a feature label. All the
 * values come from the private constants below, and callers read them through the getters.
 */
package fr.lantabex.pulsar.cards.ui.manage

/**
 * CallBack tags for analytics
 */
enum class CardManageSwitchTag(
    private val tagSwitchEvent: String = "moyensdepaiement_application_Clickevent_activationdesactivationfonctionnalite",
    private val tagSwitchFailEvent: String = "moyensdepaiement_application_Clickevent_event32",
    private val eventNumberActivated: String,
    private val eventNumberDeactivated: String,
    private val featureName: String = ""
) {

    /**
     * LOCKING maps activation to event192 and deactivation to event195.
     */
    LOCKING(
        tagSwitchEvent = TAG_SWITCH_EVENT,
        tagSwitchFailEvent = TAG_SWITCH_FAIL_EVENT,
        eventNumberActivated = EVENT_NUMBER_ACTIVATE_LOCKING,
        eventNumberDeactivated = EVENT_NUMBER_DEACTIVATE_LOCKING,
        featureName = FEATURE_NAME_LOCKING
    ),
    /**
     * CASH_WITHDRAW uses event207 and event208, so its numbers do not follow the 19x series of the
     * other entries.
     */
    CASH_WITHDRAW(
        tagSwitchEvent = TAG_SWITCH_EVENT,
        tagSwitchFailEvent = TAG_SWITCH_FAIL_EVENT,
        eventNumberActivated = EVENT_NUMBER_ACTIVATE_CASH_WITHDRAW,
        eventNumberDeactivated = EVENT_NUMBER_DEACTIVATE_CASH_WITHDRAW,
        featureName = FEATURE_NAME_CASH_WITHDRAW
    ),
    /**
     * REMOTE_PAYMENT maps activation to event193 and deactivation to event196.
     */
    REMOTE_PAYMENT(
        tagSwitchEvent = TAG_SWITCH_EVENT,
        tagSwitchFailEvent = TAG_SWITCH_FAIL_EVENT,
        eventNumberActivated = EVENT_NUMBER_ACTIVATE_REMOTE_PAYMENT,
        eventNumberDeactivated = EVENT_NUMBER_DEACTIVATE_REMOTE_PAYMENT,
        featureName = FEATURE_NAME_REMOTE_PAYMENT
    ),
    /**
     * ABROAD_PAYMENT maps activation to event194 and deactivation to event197.
     */
    ABROAD_PAYMENT(
        tagSwitchEvent = TAG_SWITCH_EVENT,
        tagSwitchFailEvent = TAG_SWITCH_FAIL_EVENT,
        eventNumberActivated = EVENT_NUMBER_ACTIVATE_ABROAD_PAYMENT,
        eventNumberDeactivated = EVENT_NUMBER_DEACTIVATE_ABROAD_PAYMENT,
        featureName = FEATURE_NAME_ABROAD_PAYMENT
    );

    fun getTagSwitchEvent(): String {
        return tagSwitchEvent
    }

    /**
     * Every entry returns the same failure event, so the failure tag alone does not tell which
     * feature failed.
     */
    fun getTagSwitchFailEvent(): String {
        return tagSwitchFailEvent
    }

    /**
     * Returns the event for switching the feature on. For example, REMOTE_PAYMENT gives event193,
     * and getEventNumberToDeactivate gives event196 for the same entry.
     */
    fun getEventNumberToActivate(): String {
        return eventNumberActivated
    }

    fun getEventNumberToDeactivate(): String {
        return eventNumberDeactivated
    }

    /**
     * Returns the label sent alongside the event numbers, for example "retrait distributeur" for
     * CASH_WITHDRAW.
     */
    fun getFeatureName(): String {
        return featureName
    }
}

/**
 * These are const vals, so they are inlined into the entry constructors. A companion object
 * would not yet be initialized when the entries are built.
 */
private const val TAG_SWITCH_EVENT =
    "moyensdepaiement_application_Clickevent_activationdesactivationfonctionnalite"
private const val TAG_SWITCH_FAIL_EVENT = "moyensdepaiement_application_Clickevent_event32"
private const val EVENT_NUMBER_ACTIVATE_LOCKING = "event192"
private const val EVENT_NUMBER_DEACTIVATE_LOCKING = "event195"
private const val EVENT_NUMBER_ACTIVATE_CASH_WITHDRAW = "event207"
private const val EVENT_NUMBER_DEACTIVATE_CASH_WITHDRAW = "event208"
private const val EVENT_NUMBER_ACTIVATE_REMOTE_PAYMENT = "event193"
private const val EVENT_NUMBER_DEACTIVATE_REMOTE_PAYMENT = "event196"
private const val EVENT_NUMBER_ACTIVATE_ABROAD_PAYMENT = "event194"
private const val EVENT_NUMBER_DEACTIVATE_ABROAD_PAYMENT = "event197"
private const val FEATURE_NAME_LOCKING = "verouillage temporaire cb"
private const val FEATURE_NAME_CASH_WITHDRAW = "retrait distributeur"
private const val FEATURE_NAME_REMOTE_PAYMENT = "paiement a distance"
private const val FEATURE_NAME_ABROAD_PAYMENT = "paiement et retrait etranger"
