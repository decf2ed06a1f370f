/*
 * Carries the result of an upgrade check: a force flag, release notes in two languages, the
 * download version and URL, and a trial marker. Everything is plain get and set, with no
 * validation, so any value a caller stores is returned unchanged. toString prints every field for
 * logging.
 */
package com.huawei.hwmbiz.login.model;

public class UpgradeInfoModel {
    static final String TAG = UpgradeInfoModel.class.getSimpleName();
    private int isForceUpdate;
    private String whatsNewCHN;
    private String whatsNewENG;
    private String downloadVersion;
    private String downloadUrl;
    private boolean isTrialVersion;

    /**
     * Every string starts as "" and the flags start as 0 and false, so getters return null only
     * after a setter has been passed null.
     */
    public UpgradeInfoModel() {
        this.isForceUpdate = 0;
        this.whatsNewCHN = "";
        this.whatsNewENG = "";
        this.downloadVersion = "";
        this.downloadUrl = "";
        this.isTrialVersion = false;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getWhatsNewCHN() {
        return whatsNewCHN;
    }

    public void setWhatsNewCHN(String whatsNewCHN) {
        this.whatsNewCHN = whatsNewCHN;
    }

    public String getWhatsNewENG() {
        return whatsNewENG;
    }

    public void setWhatsNewENG(String whatsNewENG) {
        this.whatsNewENG = whatsNewENG;
    }

    public String getDownloadVersion() {
        return downloadVersion;
    }

    public void setDownloadVersion(String downloadVersion) {
        this.downloadVersion = downloadVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isTrialVersion() {
        return isTrialVersion;
    }

    public void setTrialVersion(boolean trialVersion) {
        isTrialVersion = trialVersion;
    }

    /**
     * The output includes downloadUrl and both release notes in full, so long notes make long log
     * lines.
     */
    @Override
    public String toString() {
        return "UpgradeInfoModel{"
                + "isForceUpdate=" + isForceUpdate
                + ", whatsNewCHN='" + whatsNewCHN + '\''
                + ", whatsNewENG='" + whatsNewENG + '\''
                + ", downloadVersion='" + downloadVersion + '\''
                + ", downloadUrl='" + downloadUrl + '\''
                + ", isTrialVersion=" + isTrialVersion
                + '}';
    }
}
