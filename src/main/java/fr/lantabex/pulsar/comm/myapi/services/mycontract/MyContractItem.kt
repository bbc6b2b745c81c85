/*
 * Cache key for a single contract; two keys are equal when their contractId values match.
 */
package fr.lantabex.pulsar.comm.myapi.services.mycontract

data class MyContractItem(val contractId: String) : MyContractResourceKey
