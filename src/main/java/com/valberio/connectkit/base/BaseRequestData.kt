/*
 * Base request payload holding a mutable function name.
 */
package com.valberio.connectkit.base

open class BaseRequestData(var function : String)
