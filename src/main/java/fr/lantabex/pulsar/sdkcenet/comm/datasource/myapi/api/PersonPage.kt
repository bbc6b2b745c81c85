/*
 * Cache key whose data-class equality gives each order type its own entry.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

data class PersonPage(val orderType: String) : PersonKey
