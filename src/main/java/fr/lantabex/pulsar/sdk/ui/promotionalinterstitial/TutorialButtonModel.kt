package fr.lantabex.pulsar.sdk.ui.promotionalinterstitial

import androidx.annotation.StringRes

/**
 * Texts and actions of a tutorial's validate button and optional cancel button.
 */
data class TutorialButtonModel(
    @StringRes val validateButtonText: Int,
    val validateButtonAction: () -> Unit,
    @StringRes val cancelButtonText: Int? = null,
    val cancelButtonAction: (() -> Unit)? = null,
)
