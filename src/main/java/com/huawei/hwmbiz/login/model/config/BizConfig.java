/*
 * Groups the free-account ad, IM and conference sections of the business configuration. Each
 * getter returns its own field when set. When the field is null, it gets the USGConfigCache
 * instance for Utils.getApp(), asks it for the default BizConfig and returns that object's
 * matching section.
 */
package com.huawei.hwmbiz.login.model.config;

import com.huawei.hwmbiz.setting.cache.USGConfigCache;
import com.huawei.hwmconf.sdk.util.Utils;

import java.io.Serializable;

public class BizConfig implements Serializable {
    private static final long serialVersionUID = 597989618660295381L;

    private FreeAccountAd freeAccountAd;

    private Im im;

    private Conf conf;

    public FreeAccountAd getFreeAccountAd() {
        if (freeAccountAd == null) {
            return USGConfigCache.getInstance(Utils.getApp()).getDefaultBizConfig().getFreeAccountAd();
        }
        return freeAccountAd;
    }

    /**
     * Storing null makes the next getFreeAccountAd call read the cached default again.
     */
    public void setFreeAccountAd(FreeAccountAd freeAccountAd) {
        this.freeAccountAd = freeAccountAd;
    }

    public Im getIm() {
        if (im == null) {
            return USGConfigCache.getInstance(Utils.getApp()).getDefaultBizConfig().getIm();
        }
        return im;
    }

    public void setIm(Im im) {
        this.im = im;
    }

    public Conf getConf() {
        if (conf == null) {
            return USGConfigCache.getInstance(Utils.getApp()).getDefaultBizConfig().getConf();
        }
        return conf;
    }

    public void setConf(Conf conf) {
        this.conf = conf;
    }
}
