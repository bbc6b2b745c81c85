/*
 * Holds a nullable balance and its date as raw text; @param puts the JSON names on the constructor
 * parameters Jackson uses.
 */
package fr.lantabex.pulsar.comm.meniga.model.account

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class BalanceMeniga @JsonCreator constructor(
    @param:JsonProperty("balance")
    val balance: Double?,
    @param:JsonProperty("balanceDate")
    val balanceDate: String?)
