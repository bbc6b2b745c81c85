/*
 * Shows a fixed sample of the company mandates screen, reusing its layout and item adapters
 * without loading any data. When the view is created, the recycler view gets the single
 * GenericRecyclerViewAdapter field and the list and dock are made visible. Each built entry is
 * then mapped to an ItemAdapter by its subtype. Every callback handed to those adapters is empty,
 * so interactions do nothing.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.directdebit.steps

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitCompanyMandatesFragmentBinding
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandateStatusEnum
import fr.lantabex.pulsar.directdebit.domain.model.DirectDebitStatusDesign
import fr.lantabex.pulsar.directdebit.ui.companymandates.CompanyMandateEntry
import fr.lantabex.pulsar.directdebit.ui.companymandates.CompanyMandateUIModel
import fr.lantabex.pulsar.directdebit.ui.companymandates.CompanyMandateUIStatusModel
import fr.lantabex.pulsar.directdebit.ui.companymandates.adapter.DirectDebitCompanyMandateAdapter
import fr.lantabex.pulsar.directdebit.ui.companymandates.adapter.DirectDebitCompanyMandateSearchFilterAdapter
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.ui.adapters.ErrorListItemAdapter
import fr.lantabex.pulsar.ui.adapters.InfoBoxItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionItemAdapter
import fr.lantabex.pulsar.ui.adapters.TextItemAdapter
import fr.lantabex.pulsar.ui.adapters.UnavailableMessageAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.InfoBox

internal class MockDirectDebitCompanyMandatesFragment : Fragment(R.layout.direct_debit_company_mandates_fragment) {

    /**
     * This binding is built over the layout passed to the Fragment constructor and is read from
     * onViewCreated onward.
     */
    private val binding by createViewBindingDelegate(DirectDebitCompanyMandatesFragmentBinding::bind)

    /**
     * It is typed Any because the list mixes several entry kinds, each rendered by its own
     * ItemAdapter.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.companyMandateRecyclerView.apply {
            // Fixed size is turned off because the list content may change the recycler view's
            // size.
            setHasFixedSize(false)
            // The fragment qualifier is needed because, inside apply, a bare adapter would refer
            // to the RecyclerView's own property.
            adapter = this@MockDirectDebitCompanyMandatesFragment.adapter
            isVisible = true
        }
        binding.dock.isVisible = true
        // Items keep the order from createEntries: search and filter, then the info box, then the
        // section title, then one mandate.
        adapter.updateItems(createEntries().map { entry ->
            createItemAdapter(entry)
        })
    }

    private fun createItemAdapter(item: CompanyMandateEntry): ItemAdapter<*> {
        // The when has no else branch, so it must cover every CompanyMandateEntry subtype, and a
        // new subtype will not compile until it is handled here. The search, filter, mandate and
        // info box callbacks are empty lambdas.
        val itemAdapter = when (item) {
            is CompanyMandateEntry.SearchAndFilter -> DirectDebitCompanyMandateSearchFilterAdapter(item, {
            }, {
            })
            is CompanyMandateEntry.Title -> SectionItemAdapter(item)
            is CompanyMandateEntry.Label -> TextItemAdapter(item)
            is CompanyMandateEntry.CompanyMandate -> DirectDebitCompanyMandateAdapter(item) {
            }
            is CompanyMandateEntry.Error -> ErrorListItemAdapter(item)
            is CompanyMandateEntry.GenericError -> UnavailableMessageAdapter(item)
            is CompanyMandateEntry.InfoBox -> InfoBoxItemAdapter(item) {}
        }
        return itemAdapter
    }

    // Static sample entries shown in place of real company mandates
    private fun createEntries(): List<CompanyMandateEntry> {
        // Only the SearchAndFilter, InfoBox, Title and CompanyMandate entries are built, so the
        // Label, Error and GenericError branches are never reached from this list. The mandate
        // uses literal text with the to-validate status design. Since isDisplayedOnlyOnDetail is
        // false, its status is shown in the list as well as on the detail screen.
        return listOf(
            CompanyMandateEntry.SearchAndFilter(),
            CompanyMandateEntry.InfoBox(
                R.string.direct_debit_company_mandates_info_box_title.fromResources(),
                R.string.direct_debit_company_mandates_info_box_message.fromResources(),
                null,
                InfoBox.InfoBoxStyle.PRIMARY
            ),
            CompanyMandateEntry.Title(R.string.direct_debit_company_mandates_section_title.fromResources()),
            CompanyMandateEntry.CompanyMandate(
                item = CompanyMandateUIModel(
                    id = "id",
                    creditorLabel = "Direction générale des finances publiques",
                    accountNumber = "accountNumber".fromText(),
                    accountLabel = "",
                    uniqueMandateReference = "XXZZYY112233445566BB008841",
                    status = CompanyMandateUIStatusModel(
                        status = CompanyMandateStatusEnum.TO_VALIDATE,
                        statusDesign = DirectDebitStatusDesign(
                            backgroundRes = R.drawable.ic_direct_debit_status_to_validate,
                            textAppearance = R.style.DirectDebitStatusToValidate
                        ),
                        isDisplayedOnlyOnDetail = false
                    )
                )
            )
        )
    }

}
