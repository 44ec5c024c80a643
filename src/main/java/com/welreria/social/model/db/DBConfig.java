/*
 * Holds the database file name, one table name and four column names of that table as string
 * constants; nothing here opens the database.
 */
package com.welreria.social.model.db;

/**
 * 数据库配置
 */
public class DBConfig {
    public static final String DB_NAME = "china_cities.db";
    public static final String TABLE_NAME = "cities";
    public static final String COLUMN_C_CODE = "c_code";
    public static final String COLUMN_C_PROVINCE = "c_province";
    public static final String COLUMN_C_NAME = "c_name";
    public static final String COLUMN_C_PINYIN = "c_pinyin";
}
