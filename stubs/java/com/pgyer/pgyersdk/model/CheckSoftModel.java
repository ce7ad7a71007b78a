// Stand-in for com.pgyer.pgyersdk.model.CheckSoftModel of the Pgyer SDK, a cloud app-distribution service not reachable
// here (see the plain stand-in {@link com.pgyer.pgyersdk.PgyerSDKManager}).
package com.pgyer.pgyersdk.model;

/**
 * The latest build, as the check URL answers it ({buildVersion, buildUpdateDescription,
 * downloadURL, needForceUpdate}), and whether it is newer than the installed one.
 */
public class CheckSoftModel {

    private String buildVersion;
    private String buildUpdateDescription;
    private String downloadURL;
    private boolean needForceUpdate;
    private boolean buildHaveNewVersion;

    public String getBuildVersion() {
        return buildVersion;
    }

    public String getBuildUpdateDescription() {
        return buildUpdateDescription;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public boolean isNeedForceUpdate() {
        return needForceUpdate;
    }

    public boolean isBuildHaveNewVersion() {
        return buildHaveNewVersion;
    }

    public void setBuildHaveNewVersion(boolean buildHaveNewVersion) {
        this.buildHaveNewVersion = buildHaveNewVersion;
    }

    @Override
    public String toString() {
        return "CheckSoftModel{" +
                "buildVersion='" + buildVersion + '\'' +
                ", buildUpdateDescription='" + buildUpdateDescription + '\'' +
                ", downloadURL='" + downloadURL + '\'' +
                ", needForceUpdate=" + needForceUpdate +
                ", buildHaveNewVersion=" + buildHaveNewVersion +
                '}';
    }
}
