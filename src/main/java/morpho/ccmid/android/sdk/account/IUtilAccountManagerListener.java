/*
 * Callbacks a listener receives about account work: start and finish notices tagged with the kind
 * of request, plus events for an account that is created, selected or removed, and for an error
 * message.
 */
package morpho.ccmid.android.sdk.account;

import android.accounts.Account;

public interface IUtilAccountManagerListener
{
	public enum ACCOUNT_REQUEST
	{
		CREATE,
		REMOVE,
		REMOVE_ALL_ACCOUNTS,
		LIST
	}
	
	public void onAccountStartRequest(ACCOUNT_REQUEST aRequest);
	public void onAccountFinishRequest(ACCOUNT_REQUEST aRequest);

	public void onAccountCreated(Account aAccount);
	public void onAccountSelected(Account aSelectedAccount);
	public void onAccountRemoved(Account aRemovedAccount);

	public void onAccountError(String aMessage);
}
