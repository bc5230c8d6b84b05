/*
 * Holds process-wide static settings on top of BaseConstants; every field here is mutable, so an
 * assignment is seen by all later readers in the process.
 */
package com.jalnorio.webkit.wtymainframekit.config;

import com.jalnorio.webkit.baselib.constant.BaseConstants;

/**
 * 主框架的全局配置
 */
public class ConstantConfig extends BaseConstants {

    public static boolean packageName_Fliter = false;
    /**
     * 本进程是否已检查过更新
     */
    public static boolean UPDATA_V = false;
    /**
     * 版本信息地址，%s 为 appCode
     */
    public static String downloadUrl = "http://software.example/cms/APICloudAndroid/%s.json";
}
