/*
 * Pairs each validation status with its string code, "0" through "4".
 */
package fr.lantabex.pulsar.docupload.ui.processresult

enum class ValidateDataCode(val value: String){
  LAD_SEND("0"),
  LAD_SENT("1"),
  LAD_WAITING("2"),
  OK("3"),
  LAD_KO("4")
}
