/*
 * Replacement of the auto-update library's AppUpdateInfoListener (com.cretin.www.cretinautoupdatelibrary),
 * which no registry serves: checkUpdate tells it whether the installed version is the latest.
 */
package com.cretin.www.cretinautoupdatelibrary.interfaces;

public interface AppUpdateInfoListener {
    void isLatestVersion(boolean isLatest);
}
