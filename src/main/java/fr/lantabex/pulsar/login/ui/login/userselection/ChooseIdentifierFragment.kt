/*
 * Shows the list of saved users, plus the title and add-user rows, that the presenter supplies.
 * Koin injects the presenter, which calls loadUserMenuEntries. That method maps each UserMenuEntry
 * variant to its item adapter and puts the adapters in a vertical RecyclerView. Taps on saved-user
 * rows go back to the presenter's selectUser, and taps on the add-user row go to addUser. Errors
 * appear through the progress-bar toaster.
 */
package fr.lantabex.pulsar.login.ui.login.userselection

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginUserSelectionFragmentBinding
import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry
import fr.lantabex.pulsar.login.ui.login.LoginCallback
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

import org.koin.android.ext.android.inject

internal class ChooseIdentifierFragment : MvpFragment<ChooseIdentifierContract.View, ChooseIdentifierContract.Presenter>(
    R.layout.login_user_selection_fragment
), ChooseIdentifierContract.View {

    companion object {
        fun newInstance() = ChooseIdentifierFragment()
    }

    override val presenter: ChooseIdentifierContract.Presenter by inject()

    private val binding by createViewBindingDelegate(LoginUserSelectionFragmentBinding::bind)

    override fun loadUserMenuEntries(users: List<UserMenuEntry>) {

        // The layout manager and adapter are replaced on every call, so each load rebuilds the
        // list from scratch.
        binding.userListRecyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )

        // The when has no else branch, so adding a UserMenuEntry subtype fails to compile until it
        // is mapped here. Adapters keep the order of the incoming list.
        val adapters: List<ItemAdapter<*>> = users.map { user ->
            when (user) {
                is UserMenuEntry.Title -> TitleUserAdapter(user)
                is UserMenuEntry.User -> SavedUserAdapter(user) {
                    presenter.selectUser(user.userId, user.secondaryIdentifier)
                }
                is UserMenuEntry.Add -> AddUserAdapter(user) { presenter.addUser() }
            }
        }
        binding.userListRecyclerView.adapter = GenericRecyclerViewAdapter<UserMenuEntry>(adapters)
    }

    override fun showError() {
        binding.progressBarToaster.showMessageResource(R.string.login_error)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attachment fails at once with IllegalStateException when the host context does not
        // implement LoginCallback.
        if (context !is LoginCallback) {
            throw IllegalStateException("Parent activity shall implement LoginCallback")
        }
    }
}
