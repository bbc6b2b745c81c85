/*
 * Form model: the prefilled sender email and the object labels offered for selection.
 */
package fr.lantabex.pulsar.contactblue.ui.mail

data class ContactBlueMail(
  val email: String,
  val objects: List<String>
)
