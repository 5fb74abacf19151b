package com.quateria.model;

import java.io.Serializable;

/**
 * 表缓存设置
 */
public class SsCacheEntity implements Serializable {
}
