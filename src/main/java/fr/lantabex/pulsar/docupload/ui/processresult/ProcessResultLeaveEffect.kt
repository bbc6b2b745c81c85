/*
 * An MVI Effect that carries a single LeaveChoice value.
 */
package fr.lantabex.pulsar.docupload.ui.processresult

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

data class ProcessResultLeaveEffect(val choice: LeaveChoice) : Effect
