/*
 * Models a home loan folder and maps it from a nullable HomeLoanFolderBapi transfer object. The
 * secondary constructor walks each nested part of the source with safe calls, so a null source or
 * null branch still yields a folder. Missing labels and codes become empty strings, missing enum
 * codes go through each enum's lookup, and ISO date strings are parsed into LocalDate.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan

import fr.lantabex.pulsar.comm.bapi.model.homeloan.HomeLoanFolderBapi
import fr.lantabex.pulsar.comm.bapi.model.person.AddressBapi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.parseDate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.HomeLoanPropertyUseTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.LawTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.HomeLoanProjectTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.SalesModeTypeEnum

import java.time.LocalDate

/**
 * Only coolingOffPeriodBeforeSigning is mutable; the secondary constructor leaves it null. The
 * address default applies only to the primary constructor, because the secondary one always passes
 * the source address, which may be null.
 */
data class HomeLoanFolder(
    val identification: String,
    val homeLoanFolderId: String,
    val homeLoanProjectType: HomeLoanProjectTypeEnum?,
    val totalCost: Amount?,
    val amountBorrowed: Amount?,
    val fundingDurationMax: Int?,
    val propertyType: String?,
    val propertyUseType: HomeLoanPropertyUseTypeEnum?,
    val propertyConditionType: String?,
    val address: AddressBapi? = AddressBapi(),
    val townLabel: String?,
    val town: String?,
    val livingSpace: Int?,
    val housingCount: Int?,
    val housingRoomCount: Int?,
    val status: String?,
    val statusDate: LocalDate?,
    val creationDate: LocalDate?,
    val salesModeType: SalesModeTypeEnum,
    val isProcessedByPrescriber: Boolean,
    val lawType: LawTypeEnum?,
    var coolingOffPeriodBeforeSigning: Int? = null
) {
    /**
     * homeLoanFolderId joins the entity code with the id minus a leading "DVT": entity code "A"
     * and id "DVT42" give "A42", while identification keeps "DVT42". An id without that prefix is
     * kept whole. totalCost always holds an Amount, even when the source cost is missing, whereas
     * amountBorrowed stays null in that case.
     */
    constructor(dto: HomeLoanFolderBapi?) : this(
        identification = dto?.identification?.homeLoanFolderId?.id.orEmpty(),
        homeLoanFolderId = "${dto?.identification?.homeLoanFolderId?.entityCode.orEmpty()}${dto?.identification?.homeLoanFolderId?.id?.removePrefix("DVT").orEmpty()}",
        homeLoanProjectType = HomeLoanProjectTypeEnum.findByCode(code = dto?.project?.homeLoanProjectType?.code),
        totalCost = Amount(dto?.project?.totalCost?.value.orZero()),
        amountBorrowed = dto?.financialPlan?.amountBorrowed?.value?.let { Amount(it) },
        fundingDurationMax = dto?.financialPlan?.fundingDurationMax,
        propertyType = dto?.property?.propertyType?.label.orEmpty(),
        propertyUseType = HomeLoanPropertyUseTypeEnum.findByCode(code = dto?.property?.propertyUseType?.code),
        propertyConditionType = dto?.property?.propertyConditionType?.label.orEmpty(),
        address = dto?.property?.address,
        townLabel = dto?.property?.townLabel.orEmpty(),
        town = dto?.property?.town?.label,
        livingSpace = dto?.property?.livingSpace,
        housingCount = dto?.property?.housingCount,
        housingRoomCount = dto?.property?.housingRoomCount,
        status = dto?.status?.code.orEmpty(),
        statusDate = dto?.statusDate?.parseDate(DateFormatter.isoDate),
        creationDate = dto?.creationDate?.parseDate(DateFormatter.isoDate),
        salesModeType = SalesModeTypeEnum.findByCode(code = dto?.salesModeType?.code),
        isProcessedByPrescriber = dto?.prescriberIndicator.orFalse(),
        lawType = LawTypeEnum.fromCode(dto?.lawType?.code)
    )
}
