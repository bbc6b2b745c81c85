/*
 * Describes each notification channel by code, label and image resource ids and tag text, and
 * fromCode turns a code back into a channel.
 */
package fr.lantabex.pulsar.coach.domain.model.enums

import fr.lantabex.pulsar.coach.R

enum class CoachNotificationChannelEnum(
    val code: String,
    val label: Int,
    val image: Int,
    val tag: String,
) {

    EMAIL(
        code = "Email",
        label = R.string.D,
        image = R.drawable.e,
        tag = "email",
    ),
    PUSH(
        code = "Push_Mobile",
        label = R.string.G,
        image = R.drawable.f,
        tag = "push mobile",
    ),
    SMS(
        code = "Sms",
        label = R.string.I,
        image = R.drawable.c,
        tag = "sms",
    ),
    ;

    companion object {
        /**
         * The match is exact and case-sensitive, and it returns null rather than a default when no
         * channel has the code.
         */
        fun fromCode(code: String) = entries.find { it.code == code }
    }
}
