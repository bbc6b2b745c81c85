/*
 * Holds the CodeWapiFacade passed at construction as a private property.
 */
package fr.lantabex.pulsar.sdkblue.domain.repository

import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.CodeWapiFacade

internal class TransferBlueRepository(private val codeWapiFacade: CodeWapiFacade) {

}
