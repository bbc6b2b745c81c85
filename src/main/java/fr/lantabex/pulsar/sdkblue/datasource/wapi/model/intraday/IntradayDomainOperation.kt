package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.intraday

/**
 *Domain operation intraday
 */
data class IntradayDomainOperation(
        /**
         *[type - operation type]
         */
        val type: String,
        /**
         *[accountNumber - account number for this operation]
         */
        val accountNumber: String,
        /**
         *[amount - operation amount]
         */
        val amount: Double,
        /**
         *[currency - currency used for this operation]
         */
        val currency: String
)
