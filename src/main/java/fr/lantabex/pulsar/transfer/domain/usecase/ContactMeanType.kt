/*
 * Maps a string code to a contact mean type and falls back to PHONE_NUMBER for a null or unknown
 * code.
 */
package fr.lantabex.pulsar.transfer.domain.usecase

enum class ContactMeanType(val code: String, val label: String) {
  PHONE_NUMBER("1", "PhoneNumber"),
  EMAIL("2", "");

  companion object {
    fun findByCode(code: String?): ContactMeanType = ContactMeanType.entries.firstOrNull { it.code == code }
        ?: PHONE_NUMBER
  }
}
