package com.uni.android.bean.User;

/**
 * 版本更新信息, 字段名同接口返回
 */
public class UpdateInfo {
    public String Download;//安装包地址
    public int Version;
    public String Name;//版本名
    public boolean isMustUpdate;
    public String Content;//更新说明(HTML)
}
