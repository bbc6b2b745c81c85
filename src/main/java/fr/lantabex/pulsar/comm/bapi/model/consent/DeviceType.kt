/*
 * Device type codes with labels: only MOBILE, and no lookup or UNKNOWN fallback.
 */
package fr.lantabex.pulsar.comm.bapi.model.consent

enum class DeviceType(val code: String, val label: String) {
    MOBILE("1", "Mobile")
}
