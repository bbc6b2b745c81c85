/*
 * Declares the single effect of the account confirmation screen: OnValidate, an inline wrapper
 * around a tag string. The activity reacts only to its type and never reads the string.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountconfirmation

import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import kotlin.jvm.JvmInline

internal sealed interface WeroAccountConfirmationEffect : Effect {
    @JvmInline
    value class OnValidate(private val tagParameter: String) : WeroAccountConfirmationEffect {
        override fun toString(): String {
            return "OnValidate(tagParameter=$tagParameter)"
        }
    }
}
