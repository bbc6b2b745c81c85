/*
 * Four operation type constants, visible only within this module.
 */
package fr.lantabex.pulsar.securpass.ui.model

internal enum class SecurPassOpsType {
    OPS_VIRT_UNIT, OPS_VIRT_GROUPE, OPS_ACTIV_BENEF, OPS_ACCES
}
