/*
 * Key type built from pageId, usageCode, sort and filter; data class equality compares all four.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

data class OrderListPage(val pageId: Int,
                         val usageCode: String,
                         val sort: String,
                         val filter: String) : RemiseEdiKey
