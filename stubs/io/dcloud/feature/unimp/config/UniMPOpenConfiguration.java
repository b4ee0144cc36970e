/*
 * Stand-in for the uni-app mini-program SDK's UniMPOpenConfiguration (io.dcloud), which no
 * registry serves: the page path and the arguments a mini-program is opened with.
 */
package io.dcloud.feature.unimp.config;

import org.json.JSONObject;

public class UniMPOpenConfiguration {
    /** 打开的页面路径 */
    public String path;
    /** 传给小程序的参数 */
    public JSONObject arguments;
}
