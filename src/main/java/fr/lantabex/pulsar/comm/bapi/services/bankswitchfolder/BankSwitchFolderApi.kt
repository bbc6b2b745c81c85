/*
 * Wraps the bank switch folder endpoint in the shared ApiFacade, which gets its cache manager,
 * route resolver and data source through the constructor.
 */
package fr.lantabex.pulsar.comm.bapi.services.bankswitchfolder

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.bankswitchfolder.ReadBankSwitchFoldersSearchByUserV1ResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceList
import fr.lantabex.pulsar.comm.cache.CacheManager

class BankSwitchFolderApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    bapiDataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, bapiDataSource) {
    
    /**
     * Asks for the list with statusCode fixed to the string 2, so every call requests the same
     * filtered list, then passes the result to andCache under BANK_SWITCH_FOLDERS.
     */
    fun getBankSwitchFolders() =
        (getResource<HalResourceList<ReadBankSwitchFoldersSearchByUserV1ResponseBapi>>(
                BankSwitchFolderRoutes.GET_BANK_SWITCH_FOLDERS,
                queryParams = listOf("statusCode" to "2")
            )).andCache(BankSwitchFolderKey.BANK_SWITCH_FOLDERS)


    companion object {

    }

}
