/*
 * Holds a validation result with an optional string resource error and its format arguments.
 */
package fr.lantabex.pulsar.profilesdk.ui.model

import androidx.annotation.StringRes

data class MediaValidation(
    val isValid: Boolean,
    @StringRes val error: Int? = null,
    val params: List<Any> = emptyList()
)
