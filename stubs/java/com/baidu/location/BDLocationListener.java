/*
 * Device stand-in for the Baidu location SDK's listener (com.baidu.location.BDLocationListener),
 * which is not served from any public repository here. LocationClient calls it with each fix, on
 * the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
