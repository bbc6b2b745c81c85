/*
 * Lists three credential kinds, each holding a matching private code string.
 */
package fr.lantabex.pulsar.sdk.authentication.configuration

enum class AppCredentialsTypeEnum(private val code: String) {
    ONLINE("ONLINE"),
    OFFLINE("OFFLINE"),
    ANONYMOUS("ANONYMOUS")
}
