/*
 * Shows a transfer account in a Material card: it inflates its layout, binds the child views, then
 * applies optional XML attributes for the title, user name, bank name, id, error, icon tint and
 * icon images. Account details go through the nested TransferAccountLayout, whose setters also
 * make that layout visible. The userName and accountId properties read back the current text of
 * its views. The public setters change text and visibility after construction.
 */
package fr.lantabex.pulsar.transfer.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.google.android.material.card.MaterialCardView
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.ui.utils.getThemeColor

class AccountButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.i
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val group: Group
    private val title: TextView
    private val icon: ImageView
    val accountDetail: TransferAccountLayout
    private val colorIcon: ImageView
    private val error: TextView
    /**
     * Reads the text in the nested user name view on each access. If setUserName hides that view
     * because the name is empty, the old text is not cleared, so this still returns the last text
     * the view held.
     */
    val userName: String
        get() = accountDetail.userName.text.toString()

    val accountId: String
        get() = accountDetail.accountId.text.toString()

    init {
        // Inflation must come first: the requireViewById calls below look up children of this
        // layout and throw if those ids are not yet present.
        inflate(context, R.layout.a, this)

        group = this.requireViewById<Group>(R.id.I3)
        title = this.requireViewById<TextView>(R.id.J3)
        icon = this.requireViewById<ImageView>(R.id.K3)
        accountDetail = this.requireViewById<TransferAccountLayout>(R.id.e)
        colorIcon = this.requireViewById<ImageView>(R.id.o1)
        error = this.requireViewById<TextView>(R.id.b1)


        // Passes defStyleAttr as the default style so a theme style can supply values; the array
        // is recycled once all attributes are read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.a, defStyleAttr, 0)

        if (a.getString(R.styleable.h) != null) {
            title.text = a.getString(R.styleable.h)
            title.visibility = VISIBLE
        } else {
            title.visibility = GONE
        }

        // Each of these three setters makes accountDetail visible, so the details appear as soon
        // as any one of the attributes is given.
        if (a.getString(R.styleable.i) != null) accountDetail.setUserName(a.getString(R.styleable.i) ?: "")
        if (a.getString(R.styleable.b) != null) setBankName(a.getString(R.styleable.b) ?: "")
        if (a.getString(R.styleable.d) != null) accountDetail.setId(a.getString(R.styleable.d) ?: "")

        if (a.getString(R.styleable.c) != null) {
            error.visibility = VISIBLE
            error.text = a.getString(R.styleable.c)
        } else {
            error.visibility = GONE
        }

        if (a.getString(R.styleable.f) != null) colorIcon.setColorFilter(
            a.getColor(R.styleable.f, context.getThemeColor(R.attr.e))
        )

        // getResourceId returns 0 when the attribute is absent, so the check keeps the layout's
        // own image in that case.
        a.getResourceId(R.styleable.e, 0).let { if (it > 0) colorIcon.setImageResource(it) }
        a.getResourceId(R.styleable.g, 0).let { if (it > 0) icon.setImageResource(it) }

        a.recycle()
    }

    /**
     * Hide the associated group
     * */
    fun hideGroup() {
        group.visibility = GONE
    }

    /**
    * hide the error
    * */
    fun hideError(){
        error.visibility = GONE
    }

    /**
     * Set the associated bank name and make the bank details visible
     * */
    fun setBankName(text: String) {
        accountDetail.setBankName(text)
        accountDetail.bankName.visibility = VISIBLE
        accountDetail.visibility = VISIBLE
    }

    /**
     * Set the error associated and set the visibility
     * */
    fun setError(message: String) {
        error.visibility = VISIBLE
        error.text = message
    }

    /**
    * Set the pro label associated
     * */
    fun setIsPro(isPro: Boolean) {
        accountDetail.setIsPro(isPro)
    }

    /**
     * Set the title associated and set the visibility to visible
     * */
    fun setTitle(text: String) {
        title.visibility = VISIBLE
        title.text = text
    }
}
