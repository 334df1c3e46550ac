/*
 * Stand-in for the video platform SDK's channel entity (com.android.business.entity.ChannelInfo):
 * one video channel of a device, with its index on the device and its online state.
 */
package com.android.business.entity;

public class ChannelInfo extends DataInfo {

    public enum ChannelState {
        Offline(0),
        Online(1);

        private final int value;

        ChannelState(int value) {
            this.value = value;
        }

        // 广播里传的状态值
        public int getValue() {
            return value;
        }

        public static ChannelState fromValue(int value) {
            return value == Online.value ? Online : Offline;
        }
    }

    private String name;
    private final int index;
    private ChannelState state;

    public ChannelInfo(String uuid, String name, int index, ChannelState state) {
        super(uuid);
        this.name = name;
        this.index = index;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // 通道在设备上的序号，从 0 开始
    public int getIndex() {
        return index;
    }

    public ChannelState getState() {
        return state;
    }

    public void setState(ChannelState state) {
        this.state = state;
    }
}
