package com.telbenex.juxianperson.bean;

/**
 * The answer to a new mass report. Callers only check that it came.
 */
public class CommonShangBaoBean {
}
