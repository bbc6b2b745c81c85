/*
 * Models one page of notification message search results: page and sort state plus the list of
 * matched messages, each wrapped in NotificationMessageReadNotificationMessagesBapi. It extends
 * HalResource, so it also carries that base class's members.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalcommunication.getnotification

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * The long readNotificationMessagesSearchByCriteriaV1ResponseItems JSON key is exposed as items.
 * Unlike page and sort, items is non-nullable and has no default.
 */
data class NotificationMessagesBapi @JsonCreator constructor(
        @get:JsonProperty("page") @param:JsonProperty("page")
        val pageBapi: PageBapi? = null,
        @get:JsonProperty("sort") @param:JsonProperty("sort")
        val sortBapi: SortBapi? = null,
        @get:JsonProperty("readNotificationMessagesSearchByCriteriaV1ResponseItems") @param:JsonProperty("readNotificationMessagesSearchByCriteriaV1ResponseItems")
        val items: List<NotificationMessageReadNotificationMessagesBapi>
) : HalResource()
