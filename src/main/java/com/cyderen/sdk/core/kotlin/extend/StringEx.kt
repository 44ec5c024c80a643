/*
 * Null and emptiness checks callable on nullable CharSequence receivers.
 */
package com.cyderen.sdk.core.kotlin.extend

fun CharSequence?.isNotNull(): Boolean {
    return this != null
}

fun CharSequence?.isNotNullAndEmpty(): Boolean {
    return this != null && isNotEmpty()
}
