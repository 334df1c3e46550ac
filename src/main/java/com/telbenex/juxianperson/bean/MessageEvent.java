package com.telbenex.juxianperson.bean;

/**
 * Posted through EventBus and handed to BaseActivity/BaseFragment.messageHandler. type says what
 * happened (for example 1 = a record was created, 2 = a record was edited); position is the list
 * row that the event concerns, 0 when none.
 */
public class MessageEvent {

    private int type;
    private int position;

    public MessageEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
