/*
 * Contract for an account manager bound to one account type. It resolves that type from a context,
 * registers listeners, creates, looks up and lists accounts, removes one or all of them, and
 * invalidates auth tokens. Bad state and bad arguments are signalled through unchecked exceptions.
 */
package morpho.ccmid.android.sdk.account;

import android.accounts.Account;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.List;

public interface IUtilGenericAccountManager
{
	public String getAccountType(Context context) throws IllegalStateException;
	public Drawable getIconForAccount() throws Resources.NotFoundException;

	public void addListener(IUtilAccountManagerListener aListener);
	public void removeListener(IUtilAccountManagerListener aListener);

	public void createAccount(final String aName) throws IllegalStateException, IllegalArgumentException;
	public Account getAccountByName(String name) throws IllegalStateException, IllegalArgumentException, Resources.NotFoundException;

	public List<Account> listAccounts() throws IllegalStateException;
	public void invalidateToken(String token) throws IllegalStateException;
	public void removeAllAccounts() throws IllegalStateException;
	/**
	 * Takes an account identifier; the shown implementation matches it against the account name.
	 */
	public void removeAccount(String aAccountID) throws IllegalStateException, IllegalArgumentException;
}
