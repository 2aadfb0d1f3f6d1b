/*
 * Configures TLS sockets through Android's SSLSockets API and the SSLSocket application-protocol
 * properties. The companion's isAvailable gates everything: it decides isSupported and whether
 * create returns an adapter or null. setProtocols writes the protocol list and enables session
 * tickets, and getSelectedProtocol reads back the negotiated protocol.
 */
package unnamed

import android.net.ssl.SSLSockets
import android.os.Build
import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * Socket adapter using the ALPN and session ticket APIs of Android 10+.
 */
class AndroidSocketAdapter : SocketAdapter {
  override fun isSocketSupported(sslSocket: SSLSocket): Boolean =
    SSLSockets.isSupportedSocket(sslSocket)

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    try {
      val applicationProtocol = sslSocket.applicationProtocol
      // An empty string is treated like null, so callers only ever get a non-empty name or null.
      if (applicationProtocol == null || applicationProtocol == "") {
        return null
      }

      return applicationProtocol
    } catch (unsupported: UnsupportedOperationException) {
      // The socket cannot report a protocol.
    }

    return null
  }

  override fun setProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    try {
      SSLSockets.setUseSessionTickets(sslSocket, true)
      // The parameters are read, edited and then assigned back to the socket, so the new protocol
      // list takes effect.
      val sslParameters = sslSocket.sslParameters
      sslParameters.applicationProtocols =
        okhttp3.internal.platform.c.a_4.b(protocols).toTypedArray()
      sslSocket.sslParameters = sslParameters
    } catch (iae: IllegalArgumentException) {
      // The exception is only logged, so the socket proceeds without any setting not yet applied.
      PlatformLogger.log("Android internal error", iae)
    }
  }

  override val isSupported: Boolean
    get() = Companion.isAvailable

  companion object {
    val isAvailable: Boolean
      get() = okhttp3.internal.platform.c.a_4.f() && Build.VERSION.SDK_INT >= 29

    fun create(): SocketAdapter? =
      if (isAvailable) {
        AndroidSocketAdapter()
      } else {
        null
      }
  }
}
