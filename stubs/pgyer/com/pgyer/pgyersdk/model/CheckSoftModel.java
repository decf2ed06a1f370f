// Stands in for the Pgyer SDK's description of a newer version.
package com.pgyer.pgyersdk.model;

public class CheckSoftModel {
    private String buildUpdateDescription;
    private boolean needForceUpdate;
    private String downloadURL;

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
