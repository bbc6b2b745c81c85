/*
 * Cache key for an account list; data-class equality compares only productFamilyType.
 */
package fr.lantabex.pulsar.comm.myapi.services.mycontract

data class MyContractAccountList(val productFamilyType: String) : MyContractResourceKey
