package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.digitalbox

import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.model.account.MessageBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Paged list of digital box documents.
 *
 * @property page paging information
 * @property sort sorting information
 * @property items documents, read from the "reponse" field
 * @property messageResponse messages returned with the response
 */
data class ReadDigitalboxByDigitalboxIdDocumentsV1ResponseMyApi(

    @JsonProperty("page")
    val page: PageBapi?,

    @JsonProperty("sort")
    val sort: SortBapi?,

    @JsonProperty("reponse")
    val items: List<DigitalBoxDocumentMyApi>?,

    @JsonProperty("messageResponse")
    val messageResponse: List<MessageBapi>? = null
) : HalResource()
