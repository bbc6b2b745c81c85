/*
 * Key type built from pageId, usageCode and orderId; equal only when all three match.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

data class OrderTransactionListPage(val pageId: String,
                                    val usageCode: String,
                                    val orderId: String) : RemiseEdiKey
