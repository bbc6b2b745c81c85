/*
 * Pairs an accountIds value with an isDisabled flag as a MenigaResource; the ids are one String,
 * not a list, and both fields are non-null.
 */
package fr.lantabex.pulsar.comm.meniga.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class AccountIsDisabledUpdateMeniga @JsonCreator constructor(
    @JsonProperty("accountIds")
    val accountIds: String,

    @JsonProperty("isDisabled")
    val isDisabled: Boolean
) : MenigaResource
