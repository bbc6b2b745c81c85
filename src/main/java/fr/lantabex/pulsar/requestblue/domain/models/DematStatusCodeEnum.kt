/*
 * Enumerates two status codes, with each entry's private code equal to its name.
 */
package fr.lantabex.pulsar.requestblue.domain.models

enum class DematStatusCodeEnum(private val code: String) {
    NT("NT"),
    ART("ART");
}
