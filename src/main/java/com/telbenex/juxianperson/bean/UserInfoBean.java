package com.telbenex.juxianperson.bean;

/**
 * One user's profile. No caller reads its fields.
 */
public class UserInfoBean {
}
