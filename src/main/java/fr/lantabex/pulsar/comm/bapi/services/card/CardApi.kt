package fr.lantabex.pulsar.comm.bapi.services.card

import com.fasterxml.jackson.core.type.TypeReference

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteKey
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.model.card.BlockingCardBapi
import fr.lantabex.pulsar.comm.bapi.model.card.BlockingCardInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.card.BlockingSettingBapi
import fr.lantabex.pulsar.comm.bapi.model.card.BlockingSettingInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.card.CardInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.card.CardStatusInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.card.ECardEligibilityBapi
import fr.lantabex.pulsar.comm.bapi.model.card.ECardEligibilityCharacteristicBapi
import fr.lantabex.pulsar.comm.bapi.model.card.ECardEligibilityItemBapi
import fr.lantabex.pulsar.comm.bapi.model.card.ECardEligibilityItemCharacteristicBapi
import fr.lantabex.pulsar.comm.bapi.model.card.ECardEligibilityResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.card.ECommerceBlockingBapi
import fr.lantabex.pulsar.comm.bapi.model.card.ECommerceBlockingIndicatorBapi
import fr.lantabex.pulsar.comm.bapi.model.card.GeoBlockingBapi
import fr.lantabex.pulsar.comm.bapi.model.card.GeoBlockingIndicatorBapi
import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.CardCarouselViewBapi
import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.CardCarouselViewDetailV2Bapi
import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.CashWithdrawBlockingBapi
import fr.lantabex.pulsar.comm.bapi.model.card.digitalcard.CardOnlineActivationBapi
import fr.lantabex.pulsar.comm.bapi.model.card.digitalcard.CardOnlineActivationResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.card.digitalcard.DigitalCardCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.card.digitalcard.OnlinePaymentInformationBapi
import fr.lantabex.pulsar.comm.bapi.model.card.digitalcard.OnlinePaymentInformationResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.card.notifications.CardNotificationForNonEuroInEEEUpdateBapi
import fr.lantabex.pulsar.comm.bapi.model.card.notifications.CardNotificationForNonEuroInEEEUpdateBatchBapi
import fr.lantabex.pulsar.comm.bapi.model.card.notifications.CardNotificationForNonEuroInEEEUpdateBatchCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.card.notifications.CardNotificationForNonEuroInEEEUpdateCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.card.notifications.ReadCardNotificationForNonEuroInEEEResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.card.notifications.UpdateCardNotificationForNonEuroInEEEResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.card.outstandingsynthesisviews.CardOutstandingSynthesisViewsByAccount
import fr.lantabex.pulsar.comm.bapi.model.card.secret.CardBccRestitutionBapi
import fr.lantabex.pulsar.comm.bapi.model.card.secret.CardSecretRestitutionBapi
import fr.lantabex.pulsar.comm.bapi.model.card.secret.CardSecretRestitutionDetailBapi
import fr.lantabex.pulsar.comm.bapi.model.card.secret.CardVerificationCodeRestitutionBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.LimitBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.LimitProfileBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.LimitSettingsInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.PermanentProfileLimitItemBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.PermanentProfileUpdateEligibilityBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.PermanentProfileUpdateEligibilityCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.PermanentProfileUpdateEligibilityInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.TemporaryProfileEligibilityBapi
import fr.lantabex.pulsar.comm.bapi.model.card.thresholds.TemporaryProfileEligibilityInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.mobpay.DigitalProviderBapi
import fr.lantabex.pulsar.comm.bapi.model.mobpay.EligibilityBapi
import fr.lantabex.pulsar.comm.bapi.model.mobpay.EligibilityInteractionBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.bapi.resources.HalResourceList
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARDS_CAROUSEL_VIEW_V2
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_BLOCKING
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_BLOCKING_SETTING
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_CAROUSEL_VIEW_V2
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_CASH_WITHDRAW_BLOCKING
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_CVV_RESTITUTION
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_ECOM_BLOCKING
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_GEO_BLOCKING
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_LIMITS
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_LIMITS_V2
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_LOCKING
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_NOTIFICATION_FOR_NON_EURO_VIEWS
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_ONLINE_ACTIVATION
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_ORDER
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_OUTSTANDING_SYNTHESIS_VIEWS
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_PERMANENT_LIMIT_PROFILE
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_PERMANENT_PROFILE_CHECK_ELIGIBILITY
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_SECRET_CODE_RESTITUTION
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_TEMPORARY_LIMIT_PROFILE
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_TEMP_PROFILE_CHECK_ELIGIBILITY
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.CARD_UNLOCKING
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.ECARD_CONTRACT_ELIGIBILITY_BATCH
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.MOB_PAY_ELIGIBILITY
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.ONLINE_PAYMENT_INFORMATION
import fr.lantabex.pulsar.comm.bapi.services.card.CardRoutes.UPDATE_CARD_NOTIFICATION_FOR_NON_EURO
import fr.lantabex.pulsar.comm.cache.CacheManager

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import timber.log.Timber

/**
 * Api to perform HTTP requests toward the bapi for CARD services
 */
class CardApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Lock a card
     *
     * @param cardId the card's identifier associated to the card that will be locked
     * @param cardStatusEntity the card status sent with the request
     * @return A [Single] which emits a [CardInteractionBapi]
     */
    fun lockCard(cardId: String, cardStatusEntity: String?): Single<CardInteractionBapi> =
        postCardStatusChange(cardId, cardStatusEntity, CARD_LOCKING)

    /**
     * Unlock a card
     *
     * @param cardId the card's identifier associated to the card that will be unlocked
     * @param cardStatusEntity the card status sent with the request
     * @return A [Single] which emits a [CardInteractionBapi]
     */
    fun unlockCard(cardId: String, cardStatusEntity: String?): Single<CardInteractionBapi> =
        postCardStatusChange(cardId, cardStatusEntity, CARD_UNLOCKING)


    /**
     * Block a card definitely
     *
     * @param cardId Card Id
     * @param blockingReason Reason for blocking a card definitely
     * @return A [Single] which emits a [BlockingCardInteractionBapi]
     */
    fun blockCard(cardId: String, blockingReason: String?): Single<BlockingCardInteractionBapi> {
        // A null blockingReason is not dropped; it is sent as a ShortTypologyBapi with a null
        // code.
        val blockBapi = BlockingCardInteractionBapi(
            BlockingCardBapi(blockingReason = ShortTypologyBapi(code = blockingReason))
        )
        // doOnSuccess runs before the value reaches downstream subscribers, so the card caches are
        // already cleared when callers react to the block. A failed request leaves the caches
        // untouched.
        return dataSource.postResource(
            router.resolve(key = CARD_BLOCKING, cardId),
            object : TypeReference<BlockingCardInteractionBapi>() {},
            blockBapi,
            emptyList(),
            emptyList()
        ).doOnSuccess { invalidateAllCards() }
    }

    /**
     * Update the notification settings for non-euro transactions in EEE
     *
     * @param cardNotificationStatusList Pairs of card id and notification status
     */
    fun updateNonEuroNotifications(
        cardNotificationStatusList: List<Pair<String, Boolean>>
    ): Single<UpdateCardNotificationForNonEuroInEEEResponseBapi> {
        // Each pair becomes one update item, in list order, and duplicates are sent as they are.
        // An empty list still sends a batch with no items. Cached data is not cleared here.
        return dataSource.postResource(
            router.resolve(key = UPDATE_CARD_NOTIFICATION_FOR_NON_EURO),
            object : TypeReference<UpdateCardNotificationForNonEuroInEEEResponseBapi>() {},
            cardNotificationStatusList.map { (cardId, status) ->
                CardNotificationForNonEuroInEEEUpdateBapi(
                    CardNotificationForNonEuroInEEEUpdateCharacteristicsBapi(cardId, status)
                )
            }.let {
                CardNotificationForNonEuroInEEEUpdateBatchBapi(
                    CardNotificationForNonEuroInEEEUpdateBatchCharacteristicsBapi(it)
                )
            },
            emptyList(),
            emptyList()
        )
    }

    /**
     * Update geographic blocking of a card
     *
     * @param cardId Card Id
     * @param geoBlockingStatusList Pairs of geographic zone and blocking state
     */
    fun updateGeoBlocking(
        cardId: String,
        geoBlockingStatusList: List<Pair<String, Boolean>>
    ): Completable {
        // Each pair maps its zone to a ShortTypologyBapi code plus its blocking state. An empty
        // list sends an indicator with no zones.
        return putResource(
            GeoBlockingIndicatorBapi(geoBlockingStatusList.map { (countryId, state) ->
                GeoBlockingBapi(ShortTypologyBapi(countryId), state)
            }), CARD_GEO_BLOCKING, cardId
        )
    }

    /**
     * Switch off ecommerce
     *
     * @param cardId Card Id
     * @param indicator Ecommerce blocking indicator
     */
    fun updateEcommerceBlocking(cardId: String, indicator: Boolean): Completable {
        // indicator = true blocks e-commerce; false allows it. Cached data is not cleared after
        // this update.
        return putResource(
            ECommerceBlockingIndicatorBapi(
                ECommerceBlockingBapi(indicator = indicator)
            ), CARD_ECOM_BLOCKING, cardId
        )
    }

    /**
     * Block card using cash withdraw reasons
     *
     * @param cardId Card Id
     * @param cashWithdrawBlockingBapi Cash withdraw blocking bapi
     */
    fun updateCashWithdrawBlocking(
        cardId: String,
        cashWithdrawBlockingBapi: CashWithdrawBlockingBapi
    ): Completable {
        // The caller's body is sent unchanged to the cash withdraw blocking route for this card.
        return putResource(
            cashWithdrawBlockingBapi,
            CARD_CASH_WITHDRAW_BLOCKING,
            cardId
        )
    }

    /**
     * Order a card
     *
     * @param cardId the card's identifier associated to the card that will be order
     * @return A [Single] which emits a [CardInteractionBapi]
     */
    fun orderCard(cardId: String): Single<CardInteractionBapi> {
        // The body is a CardInteractionBapi with no status interaction; the card is identified
        // only by the route.
        return dataSource.postResource(
            router.resolve(key = CARD_ORDER, cardId),
            object : TypeReference<CardInteractionBapi>() {},
            CardInteractionBapi(null),
            emptyList(),
            emptyList()
        ).doOnSuccess { invalidateAllCards() }
    }

    /**
     * Restitute card verification code
     *
     * @param cardId Card identifier
     * @param bankId Bank identifier
     * @param publicKey public key
     * @return A [Single] which emits a [CardVerificationCodeRestitutionBapi]
     */
    fun restituteCvv(
        cardId: String,
        bankId: String,
        publicKey: String
    ): Single<CardVerificationCodeRestitutionBapi> {
        // The body shape is the same as for restituteSecretCode; only the route and the response
        // type differ. The response is not cached, and no cache is cleared.
        return dataSource.postResource(
            router.resolve(key = CARD_CVV_RESTITUTION, cardId),
            object : TypeReference<CardVerificationCodeRestitutionBapi>() {},
            CardSecretRestitutionBapi(
                CardSecretRestitutionDetailBapi(
                    rsaPemPublicKey = publicKey,
                    bankId = bankId
                )
            ),
            emptyList(),
            emptyList()
        )
    }

    /**
     * Restitute card secret code
     *
     * @param cardId Card identifier
     * @param bankId Bank identifier
     * @param publicKey public key
     * @return A [Single] which emits a [CardBccRestitutionBapi]
     */
    fun restituteSecretCode(
        cardId: String,
        bankId: String,
        publicKey: String
    ): Single<CardBccRestitutionBapi> {
        // The same request body as restituteCvv, sent to the secret code route and read as a
        // CardBccRestitutionBapi.
        return dataSource.postResource(
            router.resolve(key = CARD_SECRET_CODE_RESTITUTION, cardId),
            object : TypeReference<CardBccRestitutionBapi>() {},
            CardSecretRestitutionBapi(
                CardSecretRestitutionDetailBapi(
                    rsaPemPublicKey = publicKey,
                    bankId = bankId
                )
            ),
            emptyList(),
            emptyList()
        )
    }

    /**
     * Perform an update on permanent profile limit
     *
     * @param cardId Card identifier
     * @param newPermanentProfileLimitItem new permanent profile data
     * @return A [Completable]
     */
    fun updatePermanentLimitProfile(
        cardId: String,
        newPermanentProfileLimitItem: PermanentProfileLimitItemBapi
    ): Completable =
        putResource(newPermanentProfileLimitItem, CARD_PERMANENT_LIMIT_PROFILE, cardId)
            .doOnComplete { invalidateAllCards() }

    /**
     * Perform an update on temporary profile limit
     *
     * @param cardId Card identifier
     * @param newLimitProfile new limit profile
     * @return A [Completable]
     */
    fun updateTemporaryLimitProfile(
        cardId: String,
        newLimitProfile: LimitProfileBapi
    ): Completable =
        putResource(newLimitProfile, CARD_TEMPORARY_LIMIT_PROFILE, cardId)
            .doOnComplete { invalidateAllCards() }

    /**
     * Get cards carousel view
     *
     * @return A[Single] which emits a [HalResourceList] of [CardCarouselViewBapi]
     */
    fun getCardsCarouselViewV2(): Single<HalResourceList<out CardCarouselViewBapi>> {
        // Resolved without arguments: this lists all cards rather than one card.
        val route = CARDS_CAROUSEL_VIEW_V2
        val params = emptyList<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<HalResourceList<out CardCarouselViewBapi>>() {},
            params,
            emptyList()
        )
        // Logged when the Single is built, before and whether or not it is subscribed, so this
        // line does not prove a request was made. The second TypeReference exists only to print
        // the type.
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<HalResourceList<out CardCarouselViewBapi>>() {}.type
        )
        // No invalidate argument is passed here, so callers cannot ask this method to bypass the
        // cached list. The entry is cleared through invalidateAllCards.
        return single.andCache(CardResourceKey.CARD_LIST)
    }

    /**
     * Get card carousel view
     *
     * @param cardId Card Id
     * @param invalidate Bypass the cached value
     * @return A[Single] which emits a [CardCarouselViewBapi]
     */
    fun getCardCarouselView(cardId: String, invalidate: Boolean): Single<CardCarouselViewBapi> {
        // Resolved with the card id, so each card has its own URI and its own CardItemKey cache
        // entry.
        val route = CARD_CAROUSEL_VIEW_V2
        val params = emptyList<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(route, cardId),
            object : TypeReference<CardCarouselViewDetailV2Bapi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<CardCarouselViewDetailV2Bapi>() {}.type
        )
        // The response wrapper is unwrapped before andCache, so the cached value is the inner
        // view. A response without cardCarouselView becomes an IllegalStateException with an empty
        // message, delivered as the Single's error.
        return single.map {
            it.cardCarouselView ?: throw IllegalStateException("")
        }.andCache(CardItemKey(cardId), invalidate)
    }

    /**
     * Get card outstanding synthesis views by account
     *
     * @param accountId Account Id
     * @return A[Single] which emits a [CardOutstandingSynthesisViewsByAccount]
     */
    fun getOutstandingSynthesisViewsByAccount(
        accountId: String
    ): Single<CardOutstandingSynthesisViewsByAccount> {
        val route = CARD_OUTSTANDING_SYNTHESIS_VIEWS
        // Becomes the accountId request parameter; the same value is used in the cache key below.
        val params = listOf("accountId" to accountId)
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<CardOutstandingSynthesisViewsByAccount>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<CardOutstandingSynthesisViewsByAccount>() {}.type
        )
        // The account id is sent as the accountId request parameter, and the result is cached per
        // account.
        return single.andCache(CardOustandingSynthesisViewsKey(accountId))
    }

    /**
     * Get the notification settings for non-euro transactions in EEE.
     *
     * @return A[Single] which emits a [ReadCardNotificationForNonEuroInEEEResponseBapi]
     */
    fun getNonEuroNotificationViews(): Single<ReadCardNotificationForNonEuroInEEEResponseBapi> {
        val route = CARD_NOTIFICATION_FOR_NON_EURO_VIEWS
        val params = emptyList<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(route),
            object : TypeReference<ReadCardNotificationForNonEuroInEEEResponseBapi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<ReadCardNotificationForNonEuroInEEEResponseBapi>() {}.type
        )
        // Cached under one shared key that does not depend on any card id.
        return single.andCache(CardResourceKey.CARD_NOTIFICATIONS)
    }

    /**
     * Get temporary profile if user is allowed to change it
     *
     * @param cardId Card identifier
     * @return A [Single] which emits a [TemporaryProfileEligibilityInteractionBapi]
     */
    fun getTemporaryProfileEligibility(
        cardId: String,
        invalidate: Boolean
    ): Single<TemporaryProfileEligibilityInteractionBapi> {
        // This eligibility check is sent as a POST yet cached per card. Pass invalidate = true to
        // bypass the cached value. The body is an eligibility object built with its default
        // constructor; the card is identified only through the route.
        return dataSource.postResource(
            router.resolve(key = CARD_TEMP_PROFILE_CHECK_ELIGIBILITY, cardId),
            object : TypeReference<TemporaryProfileEligibilityInteractionBapi>() {},
            TemporaryProfileEligibilityInteractionBapi(TemporaryProfileEligibilityBapi()),
            emptyList(),
            emptyList()
        ).andCache(CardItemLimitEligibilityKey(cardId), invalidate)
    }

    /**
     * Get card's profile if user is allowed to change it
     *
     * @param cardId Card identifier
     * @return A [Single] which emits a [PermanentProfileUpdateEligibilityInteractionBapi]
     */
    fun getPermanentProfileLimitEligibility(
        cardId: String,
        invalidate: Boolean
    ): Single<PermanentProfileUpdateEligibilityInteractionBapi> {
        // Unlike the temporary check, the route is resolved without the card id; the id travels in
        // the request body. The cache key is still per card, so results for different cards do not
        // overwrite each other.
        return dataSource.postResource(
            router.resolve(key = CARD_PERMANENT_PROFILE_CHECK_ELIGIBILITY),
            object : TypeReference<PermanentProfileUpdateEligibilityInteractionBapi>() {},
            PermanentProfileUpdateEligibilityCharacteristicsBapi(
                PermanentProfileUpdateEligibilityBapi(cardId)
            ),
            emptyList(),
            emptyList()
        ).andCache(CardPermanentItemLimitEligibilityKey(cardId), invalidate)
    }

    /**
     * Get blocking setting for a card
     *
     * @param cardId Card id
     * @param invalidate Bypass the cached value
     * @return [Single] with a [BlockingSettingInteractionBapi]
     */
    fun getBlockingSetting(
        cardId: String,
        invalidate: Boolean
    ): Single<BlockingSettingInteractionBapi> {
        // The request is a POST with an empty BlockingSettingBapi body, but its response is cached
        // per card like a read.
        return dataSource.postResource(
            router.resolve(key = CARD_BLOCKING_SETTING, cardId),
            object : TypeReference<BlockingSettingInteractionBapi>() {},
            BlockingSettingInteractionBapi(BlockingSettingBapi()),
            emptyList(),
            emptyList()
        ).andCache(CardBlockingSettingKey(cardId), invalidate)
    }

    /**
     * Get card limits
     *
     * @param cardId Id of card to get limit profile
     * @return A [Single] which emits a [HalResourceList] with a list of [LimitBapi].
     */
    fun getLimits(
        cardId: String,
        invalidate: Boolean
    ): Single<HalResourceList<out LimitBapi>> {
        val route = CARD_LIMITS
        val params = emptyList<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(route, cardId),
            object : TypeReference<HalResourceList<out LimitBapi>>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<HalResourceList<out LimitBapi>>() {}.type
        )
        // Cached under CardSubItemKey for this card. invalidate = true bypasses the cached value.
        return single.andCache(CardSubItemKey(cardId), invalidate)
    }

    /**
     * Get card's limits
     *
     * @param cardId Card Id with profile (temporary and permanent) and its items
     * @return [Single] with [LimitSettingsInteractionBapi]
     */
    fun getLimitsWithProfile(
        cardId: String,
        invalidate: Boolean
    ): Single<LimitSettingsInteractionBapi> {
        val route = CARD_LIMITS_V2
        val params = emptyList<Pair<String, String>>()
        val single = dataSource.getResource(
            router.resolve(route, cardId),
            object : TypeReference<LimitSettingsInteractionBapi>() {},
            params,
            emptyList()
        )
        Timber.d(
            "Get resource for uri $route with params $params. Return type is " +
                object : TypeReference<LimitSettingsInteractionBapi>() {}.type
        )
        // Uses CARD_LIMITS_V2 and a cache key separate from getLimits, so the two results for the
        // same card are stored apart.
        return single.andCache(CardItemLimitSettingsKey(cardId), invalidate)
    }


    /**
     * This operation returns payment information required for connection in case of online payment.
     *
     * @param cardId card Id associated to credit card that will be used for online payment
     * @param bankId bankId of credit card that will be used for online payment
     * @param expirationDate expirationDate of credit card that will be used for online payment
     * @param productLabel productLabel of credit card that will be used for online payment
     * @param publicKey public key sent with the request
     * @param primaryAccountNumberMask primaryAccountNumberMask of credit card that will be used for online payment
     *
     * @return A [Single] which emits a [OnlinePaymentInformationBapi]
     */
    fun getOnlinePaymentInformation(
        cardId: String,
        bankId: String,
        expirationDate: String,
        productLabel: String,
        publicKey: String,
        primaryAccountNumberMask: String
    ): Single<OnlinePaymentInformationBapi> =
        dataSource.postResource(
            router.resolve(
                key = ONLINE_PAYMENT_INFORMATION,
                cardId
            ),
            object : TypeReference<OnlinePaymentInformationResponseBapi>() {},
            OnlinePaymentInformationBapi(
                characteristics = DigitalCardCharacteristicsBapi(
                    rsaPemPublicKey = publicKey,
                    expirationDate = expirationDate,
                    bankId = bankId,
                    cardId = cardId,
                    productLabel = productLabel,
                    primaryAccountNumberMask = primaryAccountNumberMask
                )
            ),
            emptyList(),
            emptyList()
        ).map { it.onlinePaymenInformation!! }


    /**
     * This operation returns an eCard activation characteristics based on its digital ID.
     *
     * @param cardId card Id associated to credit card that will be used for activting the card
     * @param bankId bankId of credit card that will be used for activating the card
     * @param expirationDate expirationDate of credit card that will be used for activating the card
     * @param productLabel productLabel of credit card that will be used for activating the card
     * @param primaryAccountNumberMask primaryAccountNumberMask of credit card that will be used for activating the card
     *
     * @return A [Single] which emits a [CardOnlineActivationBapi]
     */
    fun activateCardOnline(
        cardId: String,
        bankId: String,
        expirationDate: String,
        productLabel: String,
        primaryAccountNumberMask: String
    ): Single<CardOnlineActivationBapi> {
        // The body carries no public key, unlike the online payment information request. The card
        // id is sent as cardId. A response without cardOnlineActivation makes the !! throw
        // inside map, which RxJava turns into an error on the returned Single.
        return dataSource.postResource(
            router.resolve(
                key = CARD_ONLINE_ACTIVATION,
                cardId
            ),
            object : TypeReference<CardOnlineActivationResponseBapi>() {},
            CardOnlineActivationBapi(
                characteristics = DigitalCardCharacteristicsBapi(
                    expirationDate = expirationDate,
                    bankId = bankId,
                    cardId = cardId,
                    productLabel = productLabel,
                    primaryAccountNumberMask = primaryAccountNumberMask
                )
            ),
            emptyList(),
            emptyList()
        ).map { it.cardOnlineActivation!! }
    }

    /**
     * Check the eCard eligibility of a card list
     *
     * [cardIds] The list of ids to check
     */
    fun checkECardEligibility(cardIds: List<String>): Single<ECardEligibilityResponseBapi> {
        // One action per card id, in input order. An empty list sends a request with an empty
        // items list.
        return dataSource.postResource(
            router.resolve(ECARD_CONTRACT_ELIGIBILITY_BATCH),
            object : TypeReference<ECardEligibilityResponseBapi>() {},
            ECardEligibilityBapi(ECardEligibilityCharacteristicBapi(
                items = cardIds.map {
                    ECardEligibilityItemBapi(ECardEligibilityItemCharacteristicBapi(cardId = it))
                }
            )),
            emptyList(),
            emptyList()
        )
    }

    /**
     * Check the eligibility of a payment provider
     *
     * [cardIds] The list of ids to check
     */
    fun getProviderEligibility(cardIds: List<String>): Single<EligibilityInteractionBapi> {
        // Every card id is paired with exactly one provider, the PAYLIB code, and the output keeps
        // the input order. The cache key holds the card ids, so each list has its own entry.
        return dataSource.postResource(
            router.resolve(MOB_PAY_ELIGIBILITY),
            object : TypeReference<EligibilityInteractionBapi>() {},
            EligibilityInteractionBapi(HalResourceList(
                items = cardIds.map {
                    EligibilityBapi(it, listOf(DigitalProviderBapi(IdBapi(id = MobPayProviders.PAYLIB.code))))
                }
            )),
            emptyList(),
            emptyList()
        ).andCache(MobPayEligibilityKey(cardIds.joinToString("|")))
    }

    /**
     * Shared by lockCard and unlockCard; only the route differs. A null cardStatusEntity is still
     * sent, wrapped as a ShortTypologyBapi with a null code. All card caches are cleared only
     * after a successful response.
     */
    private fun postCardStatusChange(
        cardId: String,
        cardStatusEntity: String?,
        routeKey: RouteKey
    ): Single<CardInteractionBapi> {
        return dataSource.postResource(
            router.resolve(routeKey, cardId),
            object : TypeReference<CardInteractionBapi>() {},
            CardInteractionBapi(
                characteristics = CardStatusInteractionBapi(
                    cardStatusType = ShortTypologyBapi(code = cardStatusEntity)
                )
            ),
            emptyList(),
            emptyList()
        ).doOnSuccess { invalidateAllCards() }
    }

    /**
     * Drops every cached entry whose key is a CardKey, not only the entry for the card that
     * changed. One lock, unlock, block, order or limit change makes the next reads of any card go
     * back to the server.
     */
    private fun invalidateAllCards() =
        invalidateCache(predicate = { it is CardKey })

}
