/*
 * Holds the state of one checkbook order in progress and the calls that drive it. The caller sets
 * an account, then loads order information by capacity or by eligibility. The load methods only
 * return the Single, so the result must be passed back through updateOrderInformation. Choosing a
 * format, calling selectDetail, and setting a delivery mode and quantity each rebuild the order by
 * copy. sendOrder then submits the order, and reset clears every field for a new one.
 */
package fr.lantabex.pulsar.checkbook.domain.usecase

import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.repository.SynthesisAccountBapiRepository
import fr.lantabex.pulsar.checkbook.domain.model.CheckbookDeliveryMode
import fr.lantabex.pulsar.checkbook.domain.model.CheckbookDetail
import fr.lantabex.pulsar.checkbook.domain.model.CheckbookFormatType
import fr.lantabex.pulsar.checkbook.domain.model.CheckbookOrder
import fr.lantabex.pulsar.checkbook.domain.model.CheckbookOrderInformation
import fr.lantabex.pulsar.checkbook.domain.repository.CheckbookRepository

internal class CheckbookOrderUseCase(
    private val checkbookRepository: CheckbookRepository,
    private val accountRepository: SynthesisAccountBapiRepository
) {

    /**
     * Assigned only by setAccount with a non-null value. After reset, the load methods send empty
     * strings for both the entity code and the id.
     */
    private var account: Account? = null

    /**
     * Cached by selectDetail and read by the has* checks and selectDefaultDeliveryMode. reset sets
     * it to an empty CheckbookDetail rather than null.
     */
    private var selectedDetail: CheckbookDetail? = null
    var order: CheckbookOrder = CheckbookOrder()
        private set
    var orderInformation: CheckbookOrderInformation = CheckbookOrderInformation()
        private set

    fun loadAccounts() = accountRepository.accountsList

    /**
     * Looks up the format matching the order's type on each call, unlike the has* checks, which
     * read the detail cached by selectDetail.
     */
    fun getDeliveryModes(): List<CheckbookDeliveryMode> {
        return this.orderInformation.checkbooks.firstOrNull {
            it.type.code == this.order.type.code
        }?.expeditionsModes ?: emptyList()
    }

    fun loadOrderInformationFromCapacity() =
        checkbookRepository.getAccountCheckbookOrderInformationFromAccountCapacity(
            this.account?.entityCode ?: "",
            this.account?.id ?: ""
        )

    fun loadOrderInformationFromEligibility() =
        checkbookRepository.getAccountCheckbookOrderInformationFromAccountEligibility(
            this.account?.entityCode ?: "",
            this.account?.id ?: ""
        )

    /**
     * Also returns true when no detail is selected, because the safe call then yields null.
     */
    fun hasNoDeliveryModes(): Boolean = (selectedDetail?.expeditionsModes == null || selectedDetail?.expeditionsModes?.isEmpty() == true)

    fun hasDetailTypeOne(): Boolean = (selectedDetail?.maxNumberOrderable == 1)

    fun hasSingleDeliveryMode(): Boolean = (selectedDetail?.expeditionsModes?.size == 1)

    fun reset() {
        this.order = CheckbookOrder()
        this.account = null
        this.orderInformation = CheckbookOrderInformation()
        this.selectedDetail = CheckbookDetail()
    }

    fun hasDeliveryMode() = this.order.deliveryMode?.code?.isNotEmpty() == true
    fun hasFormatTypeSelected() = this.order.type.code.isNotEmpty()
    fun sendOrder() = this.checkbookRepository.sendCheckbookOrder(this.order)

    /**
     * A null account is ignored, so the previous account and order stay as they were.
     */
    fun setAccount(account: Account?) {
        account?.let {
            this.account = it
            this.order = this.order.copy(
                account = it
            )
        }
    }

    fun updateOrderInformation(orderInformation: CheckbookOrderInformation) {
        this.orderInformation = orderInformation
    }

    /**
     * Must run after selectFormatType, otherwise the cached detail reflects the previous type or
     * none.
     */
    fun selectDetail() {
        this.selectedDetail = this.orderInformation.checkbooks.firstOrNull {
            it.type.code == this.order.type.code
        }
    }

    fun setDeliveryMode(delivery: CheckbookDeliveryMode) {
        this.order = this.order.copy(
            deliveryMode = delivery
        )
    }

    fun selectDefaultDeliveryMode() {
        this.selectedDetail?.expeditionsModes?.firstOrNull()?.let {
            setDeliveryMode(it)
        }
    }

    fun setQuantity(quantity: Int) {
        this.order = this.order.copy(
            quantity = quantity
        )
    }

    /**
     * An unknown code leaves the order with an empty CheckbookFormatType. The quantity is reset to
     * 1 on every call.
     */
    fun selectFormatType(formatTypeChosen: String) {
        val detail = this.orderInformation.checkbooks.firstOrNull {
            it.type.code == formatTypeChosen
        }
        this.order = this.order.copy(
            type = detail?.type ?: CheckbookFormatType(),
            quantity = 1
        )
    }

}
