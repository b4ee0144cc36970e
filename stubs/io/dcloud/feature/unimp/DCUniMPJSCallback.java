/*
 * Stand-in for the uni-app mini-program SDK's DCUniMPJSCallback (io.dcloud), which no registry
 * serves: the reply channel a mini-program hands over with an event. The app only passes it on and
 * never answers through it, so it has no members here.
 */
package io.dcloud.feature.unimp;

public class DCUniMPJSCallback {
}
