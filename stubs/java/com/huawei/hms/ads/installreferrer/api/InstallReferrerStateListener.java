// Stand-in for the callback type of Huawei's install referrer SDK, which Branch's class files name.
// Only the type is given: Branch looks for Huawei's client class before using it, and there is none here,
// so Branch never asks this host for a Huawei referrer.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
