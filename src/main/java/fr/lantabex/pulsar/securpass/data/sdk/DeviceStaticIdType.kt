/*
 * Lists the static ID variants; each method string is passed to getDeviceStaticId.
 */
package fr.lantabex.pulsar.securpass.data.sdk

enum class DeviceStaticIdType(
    val method: String,
) {
    SERIAL_UNKNOWN_IMEI("SERIAL_UNKNOWN_IMEI"),
    SERIAL_UNKONWN_IMEI_NULL("SERIAL_UNKONWN_IMEI_NULL"),
    ANDROID_ID("ANDROID_ID"),
    SERIAL_IMEI("SERIAL_IMEI")
}
