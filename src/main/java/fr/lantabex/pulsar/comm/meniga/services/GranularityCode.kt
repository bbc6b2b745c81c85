/*
 * Lists three granularity codes, each holding a string equal to its name.
 */
package fr.lantabex.pulsar.comm.meniga.services

enum class GranularityCode(val code: String) {
    ST("ST"), XT("XT"), IN("IN")
}
