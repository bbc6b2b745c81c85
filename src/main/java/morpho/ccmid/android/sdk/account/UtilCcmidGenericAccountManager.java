/*
 * Singleton account manager whose account type comes from the SDK preferences. On top of the base
 * class, it stores and reads two per-account values as AccountManager user data: a keyring id and
 * a profile picture URL. Each name-based overload first resolves the account by exact name and
 * then delegates to the Account-based version. getAccountByKeyringId scans every listed account
 * for a matching id.
 */
package morpho.ccmid.android.sdk.account;

import android.accounts.Account;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.NoSuchElementException;

import morpho.ccmid.android.sdk.constants.SdkPrefs;
import morpho.ccmid.android.sdk.constants.StringPreferences;

/**
 * A singleton class used to manage application users account. 
 * It uses the Android AccountManager to handle accounts.
 * 
 */
public class UtilCcmidGenericAccountManager extends UtilGenericAccountManager
{
	private  static final String TAG = UtilCcmidGenericAccountManager.class.getSimpleName();
	
	private static UtilCcmidGenericAccountManager mInstance = null;

	public static final String KEY_PROFILE_PICTURE_URL = "KEY_PROFILE_PICTURE_URL";

	public static final String KEY_KEYRING_ID = "KEY_KEYRING_ID";

	private UtilCcmidGenericAccountManager(Context aContext)
	{
		super(aContext);
	}

	/**
	 * The instance is created lazily on the first call, using that call's context; later calls
	 * return the same instance and ignore their argument. If the account type preference is
	 * missing, construction throws and the instance stays null, so the next call tries again.
	 */
	public static UtilCcmidGenericAccountManager getInstance(Context mContext)
	{
		if(mInstance == null)
		{
			mInstance = new UtilCcmidGenericAccountManager(mContext);
		}

		return mInstance;
	}
	
	public String getKeyringId(Account account) throws NoSuchElementException
	{
		return getUserData(account, KEY_KEYRING_ID);
	}

	/**
	 * A missing value gives NoSuchElementException from getUserData; a stored string that is not a
	 * valid URL gives MalformedURLException.
	 */
	public URL getProfilePictureURL(Account account)  throws NoSuchElementException, MalformedURLException
	{
		String profilePictureUrl = getUserData(account, KEY_PROFILE_PICTURE_URL);
		return new URL(profilePictureUrl);
	}

	public void saveKeyringId(Account account, String keyringId)
	{
		setUserData(account, KEY_KEYRING_ID, keyringId);
	}

	public void saveProfilePictureURL(Account account, URL url)
	{
		setUserData(account, KEY_PROFILE_PICTURE_URL, url.toString());
	}

	public String getKeyringId(String name) throws NoSuchElementException
	{
		Account account = getAccountByName(name);
		return getKeyringId(account);
	}


	public URL getProfilePictureURL(String name)  throws NoSuchElementException, MalformedURLException
	{
		Account account = getAccountByName(name);
		return getProfilePictureURL(account);
	}

	public void saveKeyringId(String name, String keyringId) throws IllegalStateException, IllegalArgumentException, NoSuchElementException
	{
		Account account = getAccountByName(name);
		saveKeyringId(account, keyringId);
	}

	public void saveProfilePictureURL(String name, URL url) throws IllegalStateException, IllegalArgumentException, Resources.NotFoundException
	{
		Account account = getAccountByName(name);
		saveProfilePictureURL(account, url);
	}

	/**
	 * Comparison ignores case, and the first match wins. An account with no keyring id makes
	 * getKeyringId throw; that exception is logged and the account is skipped. Going through
	 * listAccounts also posts LIST start and finish events to listeners.
	 */
	public Account getAccountByKeyringId(String keyringId) throws NoSuchElementException
	{
		List<Account> accounts = listAccounts();
		Account account = null;
		for(Account ac : accounts)
		{
			try
			{
				String ki = getKeyringId(ac);
				if(ki.equalsIgnoreCase(keyringId))
				{
					account = ac;
					break;
				}
			}
			catch (Exception e)
			{
				Log.e(TAG, "",e);
			}
		}
		
		if(account == null)
			throw new NoSuchElementException("There is no account associated to this keyringId: " + keyringId);
		
		return account;
	}
	
	/**
	 * This runs from the base constructor, before this subclass's constructor body, so it reads
	 * only the preferences and no instance fields.
	 */
	@Override
	public String getAccountType(Context context) throws IllegalStateException
	{
		SdkPrefs prefs = new SdkPrefs(context);
		String accountType = (String) prefs.getPref(StringPreferences.PREFERENCE_ACCOUNT_TYPE);
		if(accountType == null) throw new IllegalStateException("The shared preference: PREFERENCE_ACCOUNT_TYPE is null");

		return accountType;
	}
}
