/*
 * Maps scenario state codes from the service to enum values by matching on the code field.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.signatures

enum class EtatScenario(val code: String) {
  PROPOSITION("01"),
  SIGNATURE("15"),
  COLLECT("16"),
  OTHER("");

  companion object {
    // Unknown codes map to OTHER
    fun getEtatScenarioFromCode(code: String) = EtatScenario.entries.firstOrNull { it.code == code } ?: OTHER
  }
}
