/*
 * Screen state for card activation: an in-progress flag and the subtitle string resource to show.
 */
package fr.lantabex.pulsar.cards.ui.digitalcard

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal data class CardActivationState(val isInProgress: Boolean,
                                        @StringRes val subtitleLabel: Int) : State
