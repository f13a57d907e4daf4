/*
 * Callback contract with a single method that takes a JSON string.
 */
package com.sky.link.core

/** Receives a JSON message. */
interface InvokeInterface {
    fun onResult(jsonMessage: String)
}
