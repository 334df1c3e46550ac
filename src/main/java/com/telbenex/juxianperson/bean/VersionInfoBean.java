package com.telbenex.juxianperson.bean;

/**
 * The newest app version the server knows. No caller reads its fields.
 */
public class VersionInfoBean {
}
