package com.welreria.imsdk.db;

/**
 * Storage of cached IM user profiles (the contacts table of RMIMDBManger).
 */
public class RMIMUserDbHelper {
}
