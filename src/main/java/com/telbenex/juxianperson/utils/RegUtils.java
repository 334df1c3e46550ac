package com.telbenex.juxianperson.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 表单校验。Each check returns false for null or empty input.
 */
public class RegUtils {

    /** 手机号：1 开头，第二位 3-9，共 11 位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 真实姓名：只能是中文，少数民族姓名可用间隔号 · 连接 */
    private static final Pattern NAME_CN = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");
    /** 数字：一位或多位 0-9 */
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");
    /** 网址：http 或 https 开头，后接主机名 */
    private static final Pattern URL = Pattern.compile("^(?i)https?://[^\\s/?#]+([/?#]\\S*)?$");

    private RegUtils() {
    }

    /**
     * 验证手机号
     */
    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    /**
     * 验证真实姓名只能是中文
     */
    public static boolean isUserNameCn(String name) {
        return !TextUtils.isEmpty(name) && NAME_CN.matcher(name).matches();
    }

    /**
     * 密码长度为6-10位字符
     */
    public static boolean verifyPassword(String pwd) {
        return !TextUtils.isEmpty(pwd) && pwd.length() >= 6 && pwd.length() <= 10;
    }

    /**
     * 是否为数字
     */
    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && NUMERIC.matcher(str).matches();
    }

    /**
     * 是否为网址 (http:// or https:// followed by a host)
     */
    public static boolean isUrl(String url) {
        return !TextUtils.isEmpty(url) && URL.matcher(url).matches();
    }
}
