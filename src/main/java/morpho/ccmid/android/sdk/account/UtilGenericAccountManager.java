/*
 * Base account manager that wraps Android's AccountManager for a single account type, which the
 * subclass supplies through getAccountType during construction. It keeps a cache of the accounts
 * last seen, and onAccountsChanged diffs that cache against the live list to report additions and
 * removals. Every listener notification is posted through a Handler bound to the constructing
 * thread's looper, so listeners run later on that thread rather than inside the calling method.
 * Each posted task reads the listener list as it is when the task runs. Most operations post a
 * start event, do the work, then post a finish event of the same request kind.
 */
package morpho.ccmid.android.sdk.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import morpho.ccmid.android.sdk.account.IUtilAccountManagerListener.ACCOUNT_REQUEST;

public abstract class UtilGenericAccountManager implements IUtilGenericAccountManager
{
	private static final String TAG = UtilGenericAccountManager.class.getSimpleName();

	/**
	 * Registered listeners; addListener uses equals to keep duplicates out.
	 */
	private ArrayList<IUtilAccountManagerListener> mListener = null;
	/**
	 * Removing an account whose name matches this one, ignoring case, resets it to null and posts
	 * onAccountSelected(null).
	 */
	private Account mSelectedAccount = null;

	/**
	 * Cache of the last known accounts: seeded in the constructor, grown by createAccount, shrunk
	 * by confirmed removals and replaced by onAccountsChanged.
	 */
	private List<Account> mAccounts = null;

	/**
	 * Resolved once at construction, and the null checks rely on that snapshot; getIconForAccount,
	 * by contrast, asks getAccountType again.
	 */
	private String mAccountType = null;
	private Context mContext;
	private Handler mHandler;

	/**
	 * getAccountType is an overridable call made here, so a subclass override must work before the
	 * subclass's own fields are set. listAccounts then seeds the cache and already posts LIST
	 * events.
	 */
	protected UtilGenericAccountManager(Context mContext)
	{
		this.mContext = mContext;
		mHandler = new Handler();
		mListener = new ArrayList<IUtilAccountManagerListener>();
		mAccounts = new ArrayList<Account>();
		mAccountType = getAccountType(mContext);

		mAccounts.addAll(listAccounts());
	}

	/**
	 * Each listener gets onAccountCreated followed by onAccountFinishRequest(CREATE), so this also
	 * closes a create request.
	 */
	private void fireOnAccountCreated(final Account aAccount) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				for(IUtilAccountManagerListener listener : mListener) {
					listener.onAccountCreated(aAccount);
					listener.onAccountFinishRequest(ACCOUNT_REQUEST.CREATE);
				}
			}
		});
	}

	private void fireOnAccountFinishRequest(final ACCOUNT_REQUEST aType) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				for(IUtilAccountManagerListener listener : mListener) {
					listener.onAccountFinishRequest(aType);
				}
			}
		});
	}

	private void fireOnAccountRemoved(final Account aAccount) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				for(IUtilAccountManagerListener listener : mListener) {
					listener.onAccountRemoved(aAccount);
				}
			}
		});
	}

	private void fireOnAccountSelected(final Account aAccount) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				for(IUtilAccountManagerListener listener : mListener) {
					listener.onAccountSelected(aAccount);
				}
			}
		});
	}

	private void fireOnAccountStartRequest(final ACCOUNT_REQUEST aType) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				for(IUtilAccountManagerListener listener : mListener) {
					listener.onAccountStartRequest(aType);
				}
			}
		});
	}

	@Override
	public void addListener(IUtilAccountManagerListener aListener) {
		if(!mListener.contains(aListener)) mListener.add(aListener);
	}

	/**
	 * The account is reported as created whether or not addAccountExplicitly returns true, but
	 * only a true result adds it to the cache. On an exception, listeners get the CREATE finish
	 * and the exception propagates to the caller.
	 */
	@Override
	public void createAccount(String name) throws IllegalStateException, IllegalArgumentException {

		if(mAccountType == null) throw new IllegalStateException("Account Type is null");
		if(name == null) throw new IllegalArgumentException("Account name is null");

		try {

			fireOnAccountStartRequest(ACCOUNT_REQUEST.CREATE);
			final Account account = new Account(name, mAccountType);
			AccountManager accountManager = AccountManager.get(mContext);

			if(accountManager.addAccountExplicitly(account, null, null)) {
				mAccounts.add(account);
				fireOnAccountCreated(account);
			}
			else {
				fireOnAccountCreated(account);
			}
		}
		catch(Exception e) {
			Log.e(TAG,"",e);
			fireOnAccountFinishRequest(ACCOUNT_REQUEST.CREATE);
			throw e;
		}
	}

	/**
	 * Matches the name exactly and case-sensitively against the live AccountManager list, not the
	 * cache, and returns the first hit.
	 */
	@Override
	public Account getAccountByName(final String name) throws IllegalStateException, IllegalArgumentException, NoSuchElementException {

		if(mAccountType == null) throw new IllegalStateException("Account Type is null");
		if(name == null) throw new IllegalArgumentException("Account name is null");

		AccountManager am = AccountManager.get(mContext);

		final Account[] allAccounts = am.getAccountsByType(mAccountType);

		Account account = null;

		for(Account aval : allAccounts) {
			if(aval.name.equals(name)) {
				account = aval;
				break;
			}
		}

		if(account == null) {
			throw new NoSuchElementException("There is no account with this name");
		}

		return account;
	}

	/**
	 * The constructor calls this, so without a subclass override, construction fails.
	 */
	@Override
	public String getAccountType(Context context) throws IllegalStateException
	{
		throw new UnsupportedOperationException("Not implemented");
	}

	/**
	 * Finds the authenticator registered for this account type and loads its icon from that
	 * authenticator's package. If no such authenticator exists, it throws NoSuchElementException.
	 */
	@Override
	public Drawable getIconForAccount() throws NoSuchElementException
	{
		AccountManager am = AccountManager.get(mContext);
		final AuthenticatorDescription[] ads = am.getAuthenticatorTypes();

		String accountType = getAccountType(mContext);
		for (AuthenticatorDescription ad : ads) {
			if (ad.type.equals(accountType)){

				PackageManager pm = mContext.getPackageManager();
				Drawable drawable = pm.getDrawable(ad.packageName, ad.iconId, null);
				return drawable;
			}
		}
		throw new NoSuchElementException("Icon not found");
	}

	/**
	 * Returns the accounts in oldList whose name, compared ignoring case and regardless of type,
	 * appears nowhere in newList. Example: old [alice, bob] and new [BOB, carol] give [alice];
	 * swapping the arguments gives [carol].
	 */
	private List<Account> getAccountsThatAreNotInTheNewList(List<Account> oldList, List<Account> newList)
	{
		List<Account> notInTheNewList = new ArrayList<>();
		for(Account ol : oldList)
		{
			boolean contains = false;
			for(Account nl : newList)
			{
				if(ol.name.equalsIgnoreCase(nl.name))
				{
					contains = true;
					break;
				}
			}

			if(!contains)
			{
				notInTheNewList.add(ol);
			}
		}

		return notInTheNewList;
	}
	
	/**
	 * AccountManager returns null for an absent key, and that null becomes a
	 * NoSuchElementException naming the key and the account.
	 */
	protected String getUserData(Account account, String key) throws NoSuchElementException
	{
		AccountManager am = AccountManager.get(mContext);

		String data = am.getUserData(account, key);
		
		if(data == null)
		{
			throw new NoSuchElementException("There is no data for the key: " + key + " associated to this account: " + account.name);
		}
		return data;
	}

	protected void setUserData(Account account, String key, String value)
	{
		AccountManager am = AccountManager.get(mContext);
		am.setUserData(account, key, value);
	}
	
	/**
	 * Drops the token from AccountManager's cache for this account type.
	 */
	@Override
	public void invalidateToken(String aToken) throws IllegalStateException
	{
		if(mAccountType == null) throw new IllegalStateException("Account Type is null");

		final AccountManager accountManager = AccountManager.get(mContext);
		accountManager.invalidateAuthToken(mAccountType, aToken);
	}

	/**
	 * Builds a new list from the live AccountManager accounts on each call and leaves the cache
	 * untouched; LIST start and finish events are posted around the work.
	 */
	@Override
	public List<Account> listAccounts() throws IllegalStateException
	{
		if(mAccountType == null) throw new IllegalStateException("Account Type is null");
		fireOnAccountStartRequest(ACCOUNT_REQUEST.LIST);

		List<Account> accounts = new ArrayList<Account>();

		final AccountManager accountManager = AccountManager.get(mContext);

		Account[] allAccounts = accountManager.getAccountsByType(mAccountType);
		
		for(Account a : allAccounts)
		{
			accounts.add(a);
		}

		fireOnAccountFinishRequest(ACCOUNT_REQUEST.LIST);
		return accounts;
	}

	/**
	 * Cached accounts that are now missing are reported removed, and live accounts that were not
	 * cached are reported created, each with a CREATE finish; then the cache is replaced by the
	 * live list. Example: cache [a, b] and live [b, c] post removed a and created c.
	 */
	public void onAccountsChanged()
	{
		Log.i(TAG, "Accounts changed");
		
		List<Account> newAccountList = listAccounts();
		List<Account> notInTheNewList = getAccountsThatAreNotInTheNewList(mAccounts, newAccountList);
		List<Account> toBeAdded = getAccountsThatAreNotInTheNewList(newAccountList, mAccounts);

		for(Account a : notInTheNewList)
		{
			fireOnAccountRemoved(a);
		}

		for(Account a : toBeAdded)
		{
			fireOnAccountCreated(a);
		}
		mAccounts.clear();
		mAccounts.addAll(newAccountList);
	}

	@Override
	public void removeAccount(String name) throws IllegalStateException, IllegalArgumentException
	{
		if(mAccountType == null) throw new IllegalStateException("Account Type is null");
		if(name == null) throw new IllegalArgumentException("Account name is null");

		// The selection is cleared by a name match that ignores case, before removal is attempted,
		// while the match below is case-sensitive.
		if(mSelectedAccount != null && mSelectedAccount.name.equalsIgnoreCase(name))
		{
			mSelectedAccount = null;
			fireOnAccountSelected(null);
		}
		fireOnAccountStartRequest(ACCOUNT_REQUEST.REMOVE);

		AccountManager am = AccountManager.get(mContext);
		Account[] allAccounts = am.getAccountsByType(mAccountType);
		for(final Account a : allAccounts) {
			if(a.name.equals(name)) {
				// With a null handler, this callback runs on the main thread. Only a TRUE result
				// updates the cache and reports the removal, while the REMOVE finish is posted
				// either way.
				am.removeAccount(a, new AccountManagerCallback<Boolean>(){

					public void run(AccountManagerFuture<Boolean> arg0) {
						boolean removed = false;
						try {
							removed = Boolean.TRUE.equals(arg0.getResult());
						}
						catch(Exception e) {
							Log.e(TAG,"",e);
						}
						if(removed) {
							mAccounts.remove(a);
							fireOnAccountRemoved(a);
						}
						fireOnAccountFinishRequest(ACCOUNT_REQUEST.REMOVE);
					}

				}, null);
			}
		}
	}

	public void removeAccountExplicitly(String name) throws IllegalStateException, IllegalArgumentException
	{
		if(mAccountType == null) throw new IllegalStateException("Account Type is null");
		if(name == null) throw new IllegalArgumentException("Account name is null");


		if(mSelectedAccount != null && mSelectedAccount.name.equalsIgnoreCase(name))
		{
			mSelectedAccount = null;
			fireOnAccountSelected(null);
		}


		fireOnAccountStartRequest(ACCOUNT_REQUEST.REMOVE);

		AccountManager am = AccountManager.get(mContext);
		Account[] allAccounts = am.getAccountsByType(mAccountType);

		for(final Account a : allAccounts) {
			if(a.name.equals(name)) {

				boolean removedSuccessfully = true;

				// From API 22, removal is synchronous and returns its outcome. Below that, the
				// asynchronous removeAccount gets no callback, so the flag stays true and the
				// account is reported removed at once.
				if(Build.VERSION.SDK_INT >= 22)
				{
					removedSuccessfully = am.removeAccountExplicitly(a);
				}
				else {
					am.removeAccount(a, null, null);
				}

				if(removedSuccessfully)
				{
					fireOnAccountRemoved(a);
				}
				fireOnAccountFinishRequest(ACCOUNT_REQUEST.REMOVE);
			}
		}
	}

	@Override
	public void removeAllAccounts() throws IllegalStateException
	{

		if(mAccountType == null) throw new IllegalStateException("Account Type is null");

		fireOnAccountStartRequest(ACCOUNT_REQUEST.REMOVE_ALL_ACCOUNTS);

		AccountManager am = AccountManager.get(mContext);

		final Account[] allAccounts = am.getAccountsByType(mAccountType);

		// Each account leaves the cache and is reported removed only once AccountManager confirms
		// it; the finish follows the last answer.
		final int[] pending = { allAccounts.length };
		for(final Account a : allAccounts) {
			am.removeAccount(a, new AccountManagerCallback<Boolean>(){

				public void run(AccountManagerFuture<Boolean> arg0) {
					try {
						if(Boolean.TRUE.equals(arg0.getResult())) {
							mAccounts.remove(a);
							fireOnAccountRemoved(a);
						}
					}
					catch(Exception e) {
						Log.e(TAG,"",e);
					}
					// A one-element array lets the callbacks share a mutable counter, and they all
					// run on the main thread, so the decrements do not interleave. Example: with
					// three accounts, the finish is posted after the third callback, whatever its
					// result.
					if(--pending[0] == 0) fireOnAccountFinishRequest(ACCOUNT_REQUEST.REMOVE_ALL_ACCOUNTS);
				}

			}, null);
		}
		// With no accounts, no callback ever runs, so the finish is posted here directly.
		if(allAccounts.length == 0) fireOnAccountFinishRequest(ACCOUNT_REQUEST.REMOVE_ALL_ACCOUNTS);
	}

	@Override
	public void removeListener(IUtilAccountManagerListener aListener)
	{
		// Removing a listener that was never registered does nothing.
		if(mListener.contains(aListener)) mListener.remove(aListener);
	}
}
