/*
 * Reply envelopes whose response field carries the payload, null when absent.
 */
package br.com.norrorex.makaduevento.data.remote.consumer

class DefaultWrapperGET<T>(val response: T? = null)

class DefaultWrapperPOST<T>(val response: T? = null)
