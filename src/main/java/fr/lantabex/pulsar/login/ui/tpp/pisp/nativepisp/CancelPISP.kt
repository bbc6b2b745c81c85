/*
 * A stateless MVI effect. LoginPispActivity handles it by returning RESULT_CANCELED and closing
 * its affinity.
 */
package fr.lantabex.pulsar.login.ui.tpp.pisp.nativepisp

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

object CancelPISP : Effect
