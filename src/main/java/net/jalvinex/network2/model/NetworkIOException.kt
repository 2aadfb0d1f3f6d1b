package net.jalvinex.network2.model

/**
 * 网络IO异常
 */
class NetworkIOException(message: String, cause: Throwable? = null) : Exception(message, cause)
