package com.telbenex.juxianperson.bean;

/**
 * The answer to a new alarm. Callers only check that it came.
 */
public class PoliceResultBean {
}
