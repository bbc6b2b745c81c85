/*
 * Cache key for an execution date. Data-class equality means equal order types give equal keys.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

data class EdiParameterExecutionDate(
    val orderType: String
) : EdiParameterKey
