/*
 * Stand-in for the uni-app mini-program SDK's DCUniMPJSCallback (io.dcloud), which no registry
 * serves: the reply channel a mini-program hands over with an event. There is no mini-program
 * here, so it only keeps what the app answers, for a test to read.
 */
package io.dcloud.feature.unimp;

public class DCUniMPJSCallback {
    private Object lastData;

    /** 回复小程序 */
    public void invoke(Object data) {
        lastData = data;
    }

    public Object getLastData() {
        return lastData;
    }
}
