package com.telbenex.juxianperson.bean;

/**
 * One alarm (call) category. No caller reads its fields.
 */
public class AlarmTypeTwoBean {
}
