/*
 * Serializable holder for the check-update response; its fields are public and set directly.
 */
package com.valtavan.autoupdate;

import com.valtavan.qfangpatch.bean.PatchInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 检查更新接口返回的版本信息
 */
public class Update implements Serializable {
    /** 新版本号 */
    public String newVersion;
    /** 新版本apk下载地址 */
    public String downloadUrl;
    /** 更新说明 */
    public String updateTips;
    /** 新版本引导图地址 */
    public List<String> updateTipsUrl;
    /** 是否强制更新 */
    public boolean forceUpdate;
    /** 是否需要更新 */
    public boolean needUpdate;
    /** 补丁包，不需要更新时使用 */
    public List<PatchInfo> patchs;

    @Override
    public String toString() {
        // Built by concatenation of all seven fields; null fields print as "null".
        return "Update{newVersion='" + newVersion + "', downloadUrl='" + downloadUrl + "', updateTips='" + updateTips
                + "', updateTipsUrl=" + updateTipsUrl + ", forceUpdate=" + forceUpdate + ", needUpdate=" + needUpdate
                + ", patchs=" + patchs + "}";
    }
}
