/*
 * Decides whether to trust a server's certificate chain, either by checking it against public keys
 * loaded from .pem files in a folder or, when none were loaded, by delegating to the platform's
 * default trust manager. The path constructor stores the folder and reads each .pem certificate in
 * it into the key list; checkServerTrusted then checks each certificate in the chain against those
 * keys. The folder path is static, so the last constructor call sets it for all instances.
 */
package rxhttp.wrapper.ssl;

import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class X509TrustManagerImpl implements X509TrustManager
{
    private static String TAG = X509TrustManagerImpl.class.getSimpleName();
    /**
     * Public keys of the loaded certificates; while the list is empty, checkServerTrusted hands
     * the chain to the platform trust manager.
     */
    private List<PublicKey> publicKeyList = new ArrayList<>();
    private static String pemPath;

    public X509TrustManagerImpl() {}

    public X509TrustManagerImpl(String path) {
        pemPath = path;
        initPemList();
    }

    /**
     * Reads only the top level of the folder and only names ending in .pem; each file is parsed as
     * one X.509 certificate and its public key is kept. A file that cannot be read or parsed is
     * logged and skipped, so the rest still load.
     */
    private void initPemList() {
        if (StringUtil.isEmpty(pemPath)) {
            return;
        }
        File folder = new File(pemPath);
        if (folder.exists() && folder.isDirectory()) {
            File[] listOfFiles = folder.listFiles();
            for (File file : listOfFiles) {
                if (file.getName().endsWith(".pem")) {
                    try {
                        HCLog.i(TAG, file.getCanonicalPath());
                        CertificateFactory cf = CertificateFactory.getInstance("X509");
                        try (InputStream certStream = new FileInputStream(file)) {
                            Certificate cer = cf.generateCertificate(certStream);
                            PublicKey publicKey = cer.getPublicKey();
                            publicKeyList.add(publicKey);
                        }
                    } catch (IOException | CertificateException e) {
                        HCLog.i(TAG, "failed to read pem files: " + e.toString());
                    }
                }
            }
        } else {
            HCLog.e(TAG, "invalid pem path");
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        int isValid;
        if (null == chain) {
            throw new CertificateException("certificate chain is null");
        }

        if (chain.length <= 0) {
            throw new CertificateException("certificate chain is empty");
        }

        if (null == authType) {
            throw new CertificateException("certificate authType is null");
        }

        // With no loaded keys, the chain is judged by the system trust store instead.
        if (publicKeyList.isEmpty()) {
            getPlatformTrustManager().checkServerTrusted(chain, authType);
            return;
        }

        for (X509Certificate x509Certificate : chain) {
            // Checks that the certificate is currently valid.
            x509Certificate.checkValidity();
            // 遍历自定义的公钥
            if (publicKeyList.size() >0 ) {
                // isValid counts the keys not yet ruled out; each failed verify lowers it, so a
                // certificate passes if at least one key verifies its signature. Example: with
                // three keys and two failures it ends at 1 and passes; with three failures it
                // reaches 0 and the whole check throws.
                isValid = publicKeyList.size();
                for (int i = 0; i < publicKeyList.size(); i++) {
                    try {
                        x509Certificate.verify(publicKeyList.get(i));
                    } catch (NoSuchAlgorithmException | InvalidKeyException | NoSuchProviderException
                        | CertificateException | SignatureException e) {
                        isValid--;
                    }
                }
                if (isValid == 0) {
                    HCLog.i(TAG, "checkServerTrusted failed.");
                    throw new CertificateException("check server");
                }
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // No accepted issuers are advertised; an empty array is returned.
        return new X509Certificate[0];
    }

    private static X509TrustManager getPlatformTrustManager() throws CertificateException {
        try {
            // Initialising with a null KeyStore loads the platform's default trusted certificates;
            // the first X509TrustManager among the managers is returned, and CertificateException
            // is thrown if there is none or the factory cannot be set up.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("no default trust manager");
    }
}
