/*
 * Ties one constant, ELIGIBLE, to the string code held in code.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.eligibilityproduct

enum class EligibilityProductEnum(val code: String) {
    ELIGIBLE("01")
}
