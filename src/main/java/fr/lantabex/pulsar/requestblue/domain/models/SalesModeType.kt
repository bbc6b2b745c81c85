/*
 * Pairs each of two sales modes with the string code it carries.
 */
package fr.lantabex.pulsar.requestblue.domain.models

enum class SalesModeType(val code: String) {
    INT("2"),
    OTHER("1")
}
