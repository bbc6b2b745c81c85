package fr.lantabex.pulsar.transfer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.lantabex.pulsar.sdk.ui.widget.DiscreetTextView
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.widget.BankBadge

/**
 * Shows the details of one account. Views are public so callers such as AccountButton can read
 * their text directly.
 */
class TransferAccountLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val labelName: TextView
    val accountNumber: TextView
    val userName: TextView
    val bankName: TextView
    val accountId: TextView
    val bankBadge: BankBadge
    val balance: DiscreetTextView
    private val proLabel: TextView

    init {
        inflate(context, R.layout.n, this)

        this.labelName = requireViewById<TextView>(R.id.O1)
        this.accountNumber = requireViewById<TextView>(R.id.l)
        this.userName = requireViewById<TextView>(R.id.p)
        this.bankName = requireViewById<TextView>(R.id.z)
        this.accountId = requireViewById<TextView>(R.id.f)
        this.bankBadge = requireViewById<BankBadge>(R.id.y)
        this.proLabel = requireViewById<TextView>(R.id.n)
        this.balance = requireViewById<DiscreetTextView>(R.id.b)
    }

    /**
     * Hide the bankName TextView
     */
    fun hideBankName() {
        bankName.visibility = GONE
    }

    /**
     * Hide the userName TextView
     */
    fun hideUserName() {
        userName.visibility = GONE
    }

    /**
     * Display the BankBadge
     * @param primary Primary color of the Bank
     * @param secondary Secondary color of the bank
     */
    fun showBankBadge(primary: Int, secondary: Int) {
        // Hands the colours to setColorsFromResources, whereas showBankBadgeAlternate passes them
        // to setColors instead.
        bankBadge.setColorsFromResources(primary, secondary)
        bankBadge.visibility = VISIBLE
        // The whole layout is forced visible, since it may have been hidden as a unit.
        visibility = VISIBLE
    }

    fun showBankBadgeAlternate(primary: Int, secondary: Int) {
        bankBadge.setColors(primary, secondary)
        bankBadge.visibility = VISIBLE
        visibility = VISIBLE
    }

    fun setBankNameAndBadge(name: String, primary: Int, secondary: Int) {
        // An empty name hides only the bank name. The badge and the layout visibility are left as
        // they were.
        if (name.isNotEmpty()) {
            setBankName(name)
            showBankBadge(primary, secondary)
        } else {
            hideBankName()
        }
    }


    /**
     * Set the accountNumber associated and set the visibility
     * @param accountNumber The account number
     */
    fun setAccountNumber(accountNumber: String) {
        // An empty value hides the view and leaves any previous text in it.
        if (accountNumber.isEmpty()) this.accountNumber.visibility = GONE else {
            this.accountNumber.visibility = VISIBLE
            this.accountNumber.text = accountNumber
        }
    }

    /**
     * Set the associated bank name and set the visibility
     * @param name The bank name
     */
    fun setBankName(name: String) {
        bankName.visibility = VISIBLE
        bankName.text = name
    }

    /**
     * Set the associated Id
     * @param id the account Id
     */
    fun setId(id: String) {
        // Setting an id also reveals the whole layout.
        visibility = VISIBLE
        accountId.visibility = VISIBLE
        accountId.text = id
    }

    /**
     * Show Pro label (associated)
     * @param isPro signals a pro account
     */
    fun setIsPro(isPro: Boolean) {
        proLabel.visibility = if (isPro) VISIBLE else GONE
        // Colour and background are applied on every call, even when the label is being hidden.
        proLabel.setTextColor(context.getThemeColor(R.attr.b))
        proLabel.setBackgroundResource(R.drawable.d)
    }

    /**
     * Set the associated owner label
     * @param ownerLabelName label owner name
     */
    fun setLabelName(ownerLabelName: String) {
        if (ownerLabelName.isEmpty()) labelName.visibility = GONE else {
            labelName.visibility = VISIBLE
            labelName.text = ownerLabelName
        }
    }

    /**
     * Set userName
     */
    fun setUserName(name: String?) {
        // Null or empty hides the name, yet the layout becomes visible either way.
        if (name.isNullOrEmpty()) userName.visibility = GONE else {
            userName.visibility = VISIBLE
            userName.text = name
        }
        visibility = VISIBLE
    }
}
