/*
 * Media usages, each identified by the code string the API sends.
 */
package fr.lantabex.pulsar.documentsblue.domain.model

enum class MediaUsage(val code: String) {
    PRIVATE("0"),
    PROFESSIONAL("1"),
}
