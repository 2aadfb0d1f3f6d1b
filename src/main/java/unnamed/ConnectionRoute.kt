package unnamed

import java.net.InetSocketAddress
import java.net.Proxy

import okhttp3.Address
import okhttp3.Protocol

/**
 * The concrete route used by a connection to reach an abstract origin server. When creating a
 * connection the client has already selected a proxy and IP address to use.
 */
class ConnectionRoute(
    /**
     * @return the address.
     */
    val address: Address,
    /**
     * @return the proxy.
     */
    val proxy: Proxy,
    /**
     * @return the socket address.
     */  val socketAddress: InetSocketAddress
) {

    /**
     * @return true if the route used by the connection includes a tunnel through an HTTP proxy.
     */
    fun requiresTunnel(): Boolean {
        // Only an HTTP proxy can need a tunnel; direct and SOCKS routes never do.
        if (proxy.type() != Proxy.Type.HTTP) {
            return false
        }
        // A tunnel is needed for TLS (sslSocketFactory set) or for HTTP/2 with prior knowledge
        // through the proxy.
        return address.sslSocketFactory != null ||
                address.protocols.contains(Protocol.H2_PRIOR_KNOWLEDGE)
    }

    override fun equals(other: Any?): Boolean {
        return other is ConnectionRoute
                && other.address == address
                && other.proxy == proxy
                && other.socketAddress == socketAddress
    }

    /**
     * Hashes the same three fields that equals compares, so equal routes hash equally.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    override fun toString(): String {
        val result = StringBuilder()
        val uriHost = address.url.host
        // Null when the socket address is unresolved. Canonical form lets an IP literal in the URL
        // compare equal to the resolved host.
        val socketHost = socketAddress.address?.hostAddress?.let { Hostnames.toCanonicalHost(it) }
        val useSocketHost = uriHost != socketHost
        // IPv6 literals contain ':', so they are bracketed to keep the port separator unambiguous.
        if (uriHost.contains(":")) {
            result.append("[").append(uriHost).append("]")
        } else {
            result.append(uriHost)
        }
        if (address.url.port != socketAddress.port || !useSocketHost) {
            result.append(":").append(address.url.port)
        }
        if (useSocketHost) {
            if (proxy == Proxy.NO_PROXY) {
                result.append(" at ")
            } else {
                result.append(" via proxy ")
            }
            if (socketHost == null) {
                result.append("<unresolved>") // Domain can not be resolved
            } else if (socketHost.contains(":")) {
                result.append("[").append(socketHost).append("]")
            } else {
                result.append(socketHost)
            }
            result.append(":").append(socketAddress.port)
        }
        return result.toString()
    }
}
