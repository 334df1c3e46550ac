package com.telbenex.juxianperson.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位服务, one per application (CloudApplication.locationService). Screens register their
 * listener and start it when they need the current address, unregister it when they go out of
 * sight, and stop it when they close; a listener registered again is not added a second time.
 * Fixes of type TypeServerError are passed on as they are: each listener drops them itself.
 */
public class LocationService {

    private final LocationClient client;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Object objLock = new Object();

    public LocationService(Context locationContext) {
        synchronized (objLock) {
            client = new LocationClient(locationContext);
        }
    }

    /**
     * 注册定位监听. Returns false when the listener is null or already registered.
     */
    public boolean registerListener(BDLocationListener listener) {
        synchronized (objLock) {
            if (listener == null || listeners.contains(listener)) {
                return false;
            }
            listeners.add(listener);
            client.registerLocationListener(listener);
            return true;
        }
    }

    /**
     * 注销定位监听
     */
    public void unregisterListener(BDLocationListener listener) {
        synchronized (objLock) {
            listeners.remove(listener);
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 开始定位
     */
    public void start() {
        synchronized (objLock) {
            client.start();
        }
    }

    /**
     * 停止定位
     */
    public void stop() {
        synchronized (objLock) {
            client.stop();
        }
    }
}
