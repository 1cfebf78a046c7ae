/*
 * Pairs an int message code with a typed payload; both are fixed at construction and read-only.
 */
package com.garvilor.ycApp.ui.bean;

/**
 * EventBus 消息: 消息码和数据
 */
public class EventMessage<T> {
    private int code;
    private T data;

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
