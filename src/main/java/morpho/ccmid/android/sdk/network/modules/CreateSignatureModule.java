/*
 * Posts the CREATE_SIGNATURE event for a pending transaction. sendRequest checks the transaction,
 * builds the events URL from its id and asks buildRequestBody for the body. That body holds an
 * encrypted key derived from the previous and current SRP passwords, plus, when sender and
 * description are present, an encrypted SHA-256 digest of the request's displayed content. A 2xx
 * status yields an empty Bundle; any other status goes to handleErrorResponse.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.PendingTransaction;
import morpho.ccmid.utils.KeyDerivation;
import morpho.ccmid.utils.StringUtils;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateSignatureModule extends GenericNetworkModule<Bundle>
{
    private static final String logTag = CreateSignatureModule.class.getSimpleName();

    public CreateSignatureModule(Context context)
    {
        // The synchronous client means sendRequest blocks until the reply arrives.
        super(NetworkRequest.CREATE_SIGNATURE, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    /**
     * Any transaction that is not a PendingTransaction fails the cast with a ClassCastException. A
     * null transaction raises IllegalArgumentException.
     */
    public Bundle sendRequest(final NetworkParameter pNetworkParam)
            throws CcmidException
    {
        Context context = pNetworkParam.getContext();
        CryptoContext cryptoContext = pNetworkParam.getCryptoContext();
        Bundle bundle = pNetworkParam.getBundle();
        PendingTransaction transaction =
                (PendingTransaction) pNetworkParam.getTransaction();
        if(transaction == null)
        {
            throw new IllegalArgumentException("Transaction can't be null");
        }

        String url = buildUrl(context, cryptoContext.getServerUrl());

        String id = transaction.getId();

        NetworkEvent network = NetworkEvent.CREATE_SIGNATURE;

        // The event URL combines the signatures path with the pending transaction's id and the
        // "events" segment.
        url = buildEventUrl(cryptoContext.getServerUrl(), url, id, "events", network, context);

        JSONObject body = buildRequestBody(pNetworkParam, network);

        // UNIQUE_ID is added only when present and non-null; a JSON failure is printed and the
        // post still goes ahead.
        if(bundle.containsKey("UNIQUE_ID"))
                if(bundle.getString("UNIQUE_ID")!=null) {
                    try {
                        body.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

        sendPost(context, logTag, url, body);
        // Statuses from 200 to 299 return an empty Bundle; nothing is read from the reply.
        if (getStatusCode() / 100 == 2)
        {
            Bundle callback = new Bundle();
            return callback;
        }
        else
        {
            handleErrorResponse(cryptoContext, getStatusCode(), getResponseMessage(), getResponseJson());
            return null;
        }
    }

    @Override
    protected String buildUrl(Context context, String pServerUrl)
    {
        // The API version in the path is the one stored for this server URL.
        return replaceVersion("api/{version}/transactions/signatures",
                AccountSettingsDAO.getInstance().getApiVersion(context, pServerUrl));
    }

    /**
     * Checks the transaction again because it reads the keyring and request fields directly.
     */
    protected JSONObject buildRequestBody(final NetworkParameter parameter,
                                          final NetworkEvent pNetwork)
            throws SecurityException, CcmidException
    {
        CryptoContext cryptoContext = parameter.getCryptoContext();
        JSONObject body = createBaseBody(pNetwork, parameter.getBundle());
        try
        {
            PendingTransaction transaction =
                    (PendingTransaction) parameter.getTransaction();
            if (transaction == null)
            {
                throw new IllegalArgumentException("Transaction can't be null");
            }
            // The key is derived from the previous SRP context's password together with the
            // current password, so both contexts must be set.
            final byte[] kdf = KeyDerivation.deriveKey(cryptoContext.getPrecedentSRPContext().getPassword(),
                    cryptoContext.getPassword());
            // The inner encryption happens only when the keyring policy has enhanced security with
            // enhanced key encryption; otherwise the key is encrypted once with the current
            // context.
            final byte[] kdfe =  cryptoContext.encryptData(
                    transaction.getKeyring().getPolicy().getEnhancedSecurity() != null &&
                            transaction.getKeyring().getPolicy().getEnhancedSecurity().isEnhancedKeyEncryption() ?
                    // With enhanced key encryption, the key is first encrypted with the precedent SRP context.
                    cryptoContext.getPrecedentSRPContext().encryptData(kdf, this.encryptionParams) : kdf,
                    this.encryptionParams);
            body.put("encryptedKdfAppKeyPin", new String(Base64.encodeBase64(kdfe)));

            // If either sender name or description is empty, encryptedRequestInfo is left out of
            // the body.
            if (!StringUtils.isEmpty(transaction.getSenderName()) && !StringUtils.isEmpty(transaction.getDescription()))
            {
                // The digest is built in a fixed order: sender name, visual, description, then the
                // data-to-sign representation. Null visual or data parts are skipped without a
                // placeholder.
                final MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                sha256.update(transaction.getSenderName().getBytes());
                if (transaction.getVisual() != null)
                {
                    sha256.update(transaction.getVisual());
                }
                sha256.update(transaction.getDescription().getBytes());
                if (transaction.getDataToSignRepresentation() != null)
                {
                    sha256.update(transaction.getDataToSignRepresentation());
                }
                // The digest is encrypted with the current context's parameters before it is sent.
                final byte[] ridE = cryptoContext.encryptData(sha256.digest(), this.encryptionParams);
                body.put("encryptedRequestInfo", new String(Base64.encodeBase64(ridE)));
            }

            return body;
        }
        catch (NoSuchAlgorithmException e)
        {
            // Errors here are thrown directly, without reportException.
            throw new CcmidServiceException("Unable to instanciate algorithm", e);
        }
        catch (JSONException e)
        {
            throw new CcmidRequestValidationFailureException(
                    "Unable to parse server response", e);
        }
        catch (GeneralSecurityException e)
        {
            throw new CcmidServiceException("Unable to secure data", e);
        }
    }
}
