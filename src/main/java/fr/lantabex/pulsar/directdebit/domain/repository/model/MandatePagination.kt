/*
 * Holds mandate paging parameters, defaulting to the WITH_ALL_ACTIVITIES status code, page 1 and
 * 200 items per page.
 */
package fr.lantabex.pulsar.directdebit.domain.repository.model

import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateActivityStatusEnum

data class MandatePagination(
    val activityStatus: String = CoreMandateActivityStatusEnum.WITH_ALL_ACTIVITIES.code,
    val pageNumber: Int = 1,
    val pageSize: Int = 200
)
