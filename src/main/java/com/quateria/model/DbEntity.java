package com.quateria.model;

import java.util.HashMap;

/**
 * 一行数据，列名为键
 */
public class DbEntity extends HashMap<String, Object> {
}
