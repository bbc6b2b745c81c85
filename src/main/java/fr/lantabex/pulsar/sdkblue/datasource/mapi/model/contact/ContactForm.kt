package fr.lantabex.pulsar.sdkblue.datasource.mapi.model.contact

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdkblue.datasource.mapi.model.profile.CodeLabelTypeMapi

/**
 * Defines a contact form.
 */
data class ContactForm(
    @get:JsonProperty("mail")
    @param:JsonProperty("mail")
    val mail: String? = null,
    @get:JsonProperty("sujet")
    @param:JsonProperty("sujet")
    val subject: CodeLabelTypeMapi = CodeLabelTypeMapi(),
    @get:JsonProperty("message")
    @param:JsonProperty("message")
    val message: String? = null,
    @get:JsonProperty("fichier")
    @param:JsonProperty("fichier")
    val file: String? = null,
    @get:JsonProperty("typeMime")
    @param:JsonProperty("typeMime")
    val mimeType: String? = null,
    @get:JsonProperty("nomFichier")
    @param:JsonProperty("nomFichier")
    val fileName: String? = null,
    @get:JsonProperty("nomDocument")
    @param:JsonProperty("nomDocument")
    val documentName: String? = null
)
