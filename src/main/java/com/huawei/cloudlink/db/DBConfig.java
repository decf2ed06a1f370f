/*
 * Supplies the database directory and log directory paths, and holds server endpoint settings read
 * from the bundled server.properties asset. The static application set through setApplication is
 * read only when Default is first touched, so setApplication must run before
 * Default.getInstance(). Temp's static fields are written and read by AbsPublicDB's init chain to
 * pass salt key state from one step to the next.
 */
package com.huawei.cloudlink.db;

import android.app.Application;

import com.huawei.cloudlink.tup.model.TupResult;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class DBConfig {
    private static final String TAG = DBConfig.class.getSimpleName();
    private static Application sApplication = null;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    /**
     * Delegates to FileUtil for the application's file directory; AbsPublicDB passes this same
     * path to both initDBPath and initPublicDB.
     */
    public static String getDbPath(final Application application) {
        return FileUtil.getFileDirPath(application);
    }

    /**
     * The application argument is unused, because the path comes from the logger. mkdir creates
     * only the last directory level, and the path is returned whether or not creation succeeded;
     * the result is only logged.
     */
    public static String getDbLogPath(final Application application) {
        String logPath = Foundation.getLogger().getLogPath();
        File file = new File(logPath);
        if (!file.exists()) {
            boolean isSuccess = file.mkdir();
            HCLog.i(TAG, " mkdir result is " + isSuccess);
        }
        return logPath;
    }

    /**
     * Mutable static state shared across AbsPublicDB's steps. hasDecrypt is a boxed Boolean, so it
     * is null until the init chain first resets it to false.
     */
    public static class Temp {
        public static Boolean hasDecrypt;
        public static String dbrandom;
        public static TupResult secrandom;
    }

    public static class Default {
        /**
         * Built eagerly when Default is first initialized, which is on the first getInstance call.
         * If sApplication is still null then, the NullPointerException is not caught below and
         * class initialization fails.
         */
        private static final Default INSTANCE = new Default();

        private Properties serverProperties;

        public static Default getInstance() {
            return INSTANCE;
        }

        private Default() {
            initServerProperties();
        }

        /**
         * An IOException is logged and leaves the properties empty, so every getter then returns
         * null; a key missing from the file likewise yields null.
         */
        private void initServerProperties() {
            serverProperties = new Properties();

            try (InputStream is = sApplication.getAssets().open("server.properties")) {
                serverProperties.load(is);
            } catch (IOException e) {
                HCLog.e(TAG, "initServerProperties error:" + e.toString());
            }
        }

        public String getServerAddress() {
            return serverProperties.getProperty("SERVER_ADDRESS");
        }

        public String getServerAddressAP() {
            return serverProperties.getProperty("SERVER_ADDRESS_AP");
        }

        public String getServerAddressUAT() {
            return serverProperties.getProperty("SERVER_ADDRESS_UAT");
        }

        public String getServerPort() {
            return serverProperties.getProperty("SERVER_PORT");
        }

        public String getServerAddressOldVersion() {
            return serverProperties.getProperty("SERVER_ADDRESS_OLD_VERSION");
        }

        public String getServerAddressCloudEcOldVersion() {
            return serverProperties.getProperty("SERVER_ADDRESS_CLOUDEC_OLD_VERSION");
        }

        public String getServerAddressRegister() {
            return serverProperties.getProperty("SERVER_ADDRESS_REGISTER");
        }

        public String getServerAddressCloud() {
            return serverProperties.getProperty("SERVER_ADDRESS_CLOUD");
        }

        public String getServerAddressIdeaHub() {
            return serverProperties.getProperty("SERVER_ADDRESS_IDEAHUB");
        }

        public String getSniServerName() {
            return serverProperties.getProperty("SNI_SERVER_NAME");
        }

        public String getInternetDetectionAddress() {
            return serverProperties.getProperty("INTERNET_DETECTION_ADDRESS");
        }

        public String getPriceAddressCN() {
            return serverProperties.getProperty("PRICE_ADDRESS_CN");
        }

        public String getPriceAddressEN() {
            return serverProperties.getProperty("PRICE_ADDRESS_EN");
        }

        public String getIdeaHubActivationAddr() {
            return serverProperties.getProperty("IDEAHUB_ACTIVATION_ADDRESS");
        }

        public String getSmartRoomsActivationAddr() {
            return serverProperties.getProperty("SMARTROOMS_ACTIVATION_ADDRESS");
        }

        public String getGlobalSmartRoomsActivationAddr() {
            return serverProperties.getProperty("GLOBAL_SMARTROOMS_ACTIVATION_ADDRESS");
        }

        public String getSmartCustomerServiceAddr() {
            return serverProperties.getProperty("SMART_CUSTOMER_SERVICE_ADDRESS");
        }

        public String getThirdPartyDataShareUrl() {
            return serverProperties.getProperty("THIRD_PARTY_DATA_SHARE_URL");
        }
    }
}
