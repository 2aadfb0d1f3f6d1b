/*
 * Answers Basic authentication challenges by asking java.net.Authenticator for credentials and
 * retrying the request with the matching header. A 407 status selects the proxy path, which
 * reports the proxy's host and port and sends Proxy-Authorization. Any other status reports the
 * URL's host and port and sends Authorization. Addresses come from the route's resolver when there
 * is one, otherwise from the instance's dns.
 */
package unnamed

import java.net.Authenticator
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * Answers Basic challenges from servers and proxies with credentials obtained from
 * [java.net.Authenticator].
 */
class ProxyAuthenticator(
    val dns: DnsResolver = DnsResolver.system
) : Authenticator2 {

    /**
     * Returns the address to report to [Authenticator]: the URL's host resolved through [dns]
     * for direct connections, otherwise the proxy's socket address.
     */
    fun resolveProxyAddress(proxy: Proxy, url: HttpUrl, dns: DnsResolver): InetAddress {
        // For direct connections the URL host is resolved and the first address is used; an empty
        // lookup makes first() throw NoSuchElementException.
        return if (proxy.type() == Proxy.Type.DIRECT) {
            dns.lookup(url.host).first()
        } else {
            val proxyAddress = proxy.address() as InetSocketAddress
            proxyAddress.address
        }
    }

    override fun authenticate(route: ConnectionRoute?, response: Response): Request? {
        // get challenges
        val challenges = response.challenges()
        val request = response.request
        val url = request.url

        // Only 407 counts as a proxy challenge, and it picks both the requestor type and the
        // header name.
        val isProxy = response.code == 407
        val requestType: Authenticator.RequestorType = if (isProxy) {
            Authenticator.RequestorType.PROXY
        } else {
            Authenticator.RequestorType.SERVER
        }

        val proxy = route?.proxy ?: Proxy.NO_PROXY

        // authenticate
        for (challenge in challenges) {
            // Non-Basic schemes are skipped. The first Basic challenge that yields credentials
            // wins.
            if (!"Basic".equals(challenge.scheme, ignoreCase = true)) continue

            // dns resolver
            val resolver = route?.address?.dns ?: dns

            // create authentication
            val authentication = if (isProxy) {
                val proxyAddress = proxy.address() as InetSocketAddress

                Authenticator.requestPasswordAuthentication(
                    proxyAddress.hostName,
                    resolveProxyAddress(proxy, url, resolver),
                    proxyAddress.port,
                    url.scheme,
                    challenge.realm,
                    challenge.scheme,
                    url.toUrl(),
                    requestType
                )
            } else {
                Authenticator.requestPasswordAuthentication(
                    url.host,
                    resolveProxyAddress(proxy, url, resolver),
                    url.port,
                    url.scheme,
                    challenge.realm,
                    challenge.scheme,
                    url.toUrl(),
                    requestType
                )
            }

            // When no credentials are returned for this challenge, the loop moves on to the next
            // Basic challenge.
            if (authentication != null) {
                // authorization header
                val authorizationHeader = if (isProxy) {
                    "Proxy-Authorization"
                } else {
                    "Authorization"
                }

                // header value
                val userName = authentication.userName
                val password = authentication.password
                // The char array password becomes a String and is encoded with the charset the
                // challenge specified.
                val headerValue = Credentials.basic(userName, String(password), challenge.charset)

                // return request
                return request.newBuilder().header(authorizationHeader, headerValue).build()
            }
        }

        // No Basic challenge produced credentials, so no retry request is built.
        return null
    }
}
