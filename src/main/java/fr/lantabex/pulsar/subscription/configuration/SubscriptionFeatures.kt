package fr.lantabex.pulsar.subscription.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * paramKey is the slash-separated configuration path. Changing a path string changes the key
 * looked up; renaming the constant does not.
 */
enum class SubscriptionFeatures(
        override val paramKey: String
) : ConfigurationKey {
    SUBSCRIPTION("Subscription/SubscriptionEnabled"),
    CREDITS("Subscription/Credits"),
    INSURANCES("Subscription/Insurances"),
    SAVINGS("Subscription/Savings"),
    CREDIT_CASH_LOAN("Subscription/CreditCashLoan"),
    CREDIT_CAR_LOAN("Subscription/CreditCarLoan"),
    CREDIT_WORK_LOAN("Subscription/CreditWorkLoan"),
    CREDIT_STUDENT_LOAN("Subscription/CreditStudentLoan"),
    CREDIT_REAL_ESTATE_LOAN("Subscription/CreditRealEstateLoan"),
    SIMULATION_CAR("Subscription/SimulationCar"),
    SIMULATION_MOTORCYCLE("Subscription/SimulationMotorcycle"),
    SIMULATION_HOUSE("Subscription/SimulationHouse");
}
