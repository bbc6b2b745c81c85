/*
 * Converts a raw subscription context view into the domain user context, replacing missing API
 * values with defaults so callers always receive non-null role and feature lists and signature and
 * step-up flags. apply delegates to toUserContext, so the stateless singleton can serve as an
 * RxJava mapping function. API codes are resolved through each enum's findByCode lookup, and every
 * field is read through a safe-call chain starting from the single context object.
 */
package fr.lantabex.pulsar.sdkcenet.domain.repository

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.subscription.ReadSubscriptionContextViewV1MyApi
import fr.lantabex.pulsar.sdkcenet.domain.model.enums.CeNetFeatureEnum
import fr.lantabex.pulsar.sdkcenet.domain.model.enums.CeNetRolesEnum
import fr.lantabex.pulsar.sdkcenet.domain.model.enums.CeNetSubscriptionSubjectEnum
import fr.lantabex.pulsar.sdkcenet.domain.model.enums.CeNetSubscriptionTypeEnum
import fr.lantabex.pulsar.sdkcenet.domain.model.subscriptioncontext.CeNetSubscriptionFeature
import fr.lantabex.pulsar.sdkcenet.domain.model.subscriptioncontext.CeNetSubscriptionUserContext
import io.reactivex.rxjava3.functions.Function

/**
 * Mapper de se responsable de sceller l'extraction des données utiles qui doivent être exposé,
 * et traiter les nullabilités.
 */
private object UserContextMapper :
    Function<ReadSubscriptionContextViewV1MyApi, CeNetSubscriptionUserContext> {

    /**
     * With a null context, id and entityCode are null, canUseSignature is false, roles and
     * features are empty, and type is whatever findByCode returns for a null code.
     */
    fun toUserContext(readSubscription: ReadSubscriptionContextViewV1MyApi): CeNetSubscriptionUserContext {
        // Read once so every field below starts from the same possibly null context.
        val context = readSubscription.context
        // Roles are dropped when findByCode returns null. Features are kept only when their code
        // differs from UNKNOWN's code. hasFeatureObjectDetail stays nullable, unlike
        // stepUpRequired.
        return CeNetSubscriptionUserContext(
            id = context?.identification?.contextViewId?.id,
            entityCode = context?.identification?.contextViewId?.entityCode,
            canUseSignature = context?.identification?.signatoryParafeurIndicator.orFalse(),
            type = CeNetSubscriptionTypeEnum.findByCode(context?.identification?.subscriptionType?.code),
            roles = context?.roles
                ?.mapNotNull { role -> CeNetRolesEnum.findByCode(role.type?.code) }
                .orEmpty(),
            features = context?.features
                ?.map { feature ->
                    CeNetSubscriptionFeature(
                        feature = CeNetFeatureEnum.findByCode(feature.feature?.featureType?.code),
                        stepUpRequired = feature.feature?.authentificationStepUpIndicator.orFalse(),
                        subject = CeNetSubscriptionSubjectEnum.findByCode(feature.feature?.subjectType?.code),
                        hasFeatureObjectDetail = feature.feature?.assignedObjectIndicator,
                    )
                }
                ?.filter { it.feature.code != CeNetFeatureEnum.UNKNOWN.code }
                .orEmpty(),
        )
    }

    override fun apply(t: ReadSubscriptionContextViewV1MyApi): CeNetSubscriptionUserContext =
        toUserContext(t)
}
