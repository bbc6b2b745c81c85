/*
 * Models an advisor whose id and entity code meet CoreId and may be null, while the name fields,
 * label and email default to empty strings rather than null.
 */
package fr.lantabex.pulsar.contact.domain.model.advisor

import fr.lantabex.pulsar.comm.bapi.model.CoreId
import fr.lantabex.pulsar.contact.domain.model.PhoneNumberCommunication

data class Advisor(
    override val id: String? = null,
    override val entityCode: String? = null,
    val civility: String = "",
    val useName: String = "",
    val firstName: String = "",
    val familyName: String = "",
    val label: String = "",
    val phoneNumberCommunication : PhoneNumberCommunication ?= null,
    val email: String = ""
) : CoreId
