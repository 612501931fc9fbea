// Stand-in for com.tencent.bugly.beta.UpgradeInfo (see Bugly): the fields the app reads.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String id;
    public String title;
    public String newFeature;
    public int versionCode;
    public String versionName;
    public long publishTime;
    public String apkMd5;
    public String apkUrl;
    public long fileSize;
    public long popInterval;
    public int popTimes;
    public int publishType;
    public int upgradeType;
}
