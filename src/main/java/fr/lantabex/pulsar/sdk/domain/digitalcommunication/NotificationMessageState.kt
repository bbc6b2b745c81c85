package fr.lantabex.pulsar.sdk.domain.digitalcommunication

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import fr.lantabex.pulsar.sdk.R

/**
 * Represents the different states of a message.
 */
enum class NotificationMessageState(
    val code: String,
    val label: String,
    val newVisibility: Boolean,
    @AttrRes val background: Int,
    @StyleRes val titleStyle: Int
) {
    /**
     * Enum of a notification not seen.
     */
    NOT_SEEN(
        "01", "Non vue", true, R.attr.h,
        R.style.b
    ),

    /**
     * Enum of a notification not read.
     */
    SEEN("02", "Vue", false, R.attr.h, R.style.b
    ),

    /**
     * Enum of a notification read.
     */
    READ("03", "Lue", false, android.R.attr.colorBackground, R.style.a)
}
