/*
 * Activity filter codes: "1" for all activities, "2" for active mandates only.
 */
package fr.lantabex.pulsar.directdebit.domain.model

enum class CoreMandateActivityStatusEnum(val code: String) {
    WITH_ALL_ACTIVITIES("1"),
    ACTIVE_MANDATES_ONLY("2")
}
