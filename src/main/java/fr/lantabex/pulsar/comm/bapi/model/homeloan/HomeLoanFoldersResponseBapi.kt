package fr.lantabex.pulsar.comm.bapi.model.homeloan

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Answer of the home loan folder read.
 */
data class HomeLoanFoldersResponseBapi @JsonCreator constructor(
    @JsonProperty("homeLoanFolder") val homeLoanFolderBapi: HomeLoanFolderBapi? = null
) : HalResource()

/**
 * A home loan folder. Dates stay as ISO text.
 */
data class HomeLoanFolderBapi @JsonCreator constructor(
    @JsonProperty("identification") val identification: HomeLoanFolderIdentificationBapi? = null,
    @JsonProperty("project") val project: HomeLoanProjectBapi? = null,
    @JsonProperty("financialPlan") val financialPlan: FinancialPlanBapi? = null,
    @JsonProperty("property") val property: PropertyBapi? = null,
    @JsonProperty("status") val status: ShortTypologyBapi? = null,
    @JsonProperty("statusDate") val statusDate: String? = null,
    @JsonProperty("creationDate") val creationDate: String? = null,
    @JsonProperty("salesModeType") val salesModeType: ShortTypologyBapi? = null,
    @JsonProperty("prescriberIndicator") val prescriberIndicator: Boolean? = null,
    @JsonProperty("lawType") val lawType: ShortTypologyBapi? = null
)

data class HomeLoanFolderIdentificationBapi @JsonCreator constructor(
    @JsonProperty("homeLoanFolderId") val homeLoanFolderId: IdBapi? = null
)

data class HomeLoanProjectBapi @JsonCreator constructor(
    @JsonProperty("homeLoanProjectType") val homeLoanProjectType: ShortTypologyBapi? = null,
    @JsonProperty("totalCost") val totalCost: AmountBapi? = null
)
