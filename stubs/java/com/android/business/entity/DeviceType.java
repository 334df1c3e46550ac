/*
 * Stand-in for the video platform SDK's device kinds (com.android.business.entity.DeviceType).
 * NVR: a recorder with several channels whose states are queried one device at a time;
 * IPC: a single camera.
 */
package com.android.business.entity;

public enum DeviceType {
    DEV_TYPE_NVR,
    DEV_TYPE_IPC
}
