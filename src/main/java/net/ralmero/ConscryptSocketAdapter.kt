package net.ralmero

import http.Protocol
import org.conscrypt.Conscrypt
import platform.Alpn
import platform.ConscryptSupport
import javax.net.ssl.SSLSocket

internal class ConscryptSocketAdapter : TlsSocketAdapter {

  override fun matches(socket: SSLSocket) = Conscrypt.isConscrypt(socket)

  /**
   * Sockets from other providers report no protocol instead of failing.
   */
  override fun getSelectedProtocol(socket: SSLSocket): String? = if (matches(socket)) {
    Conscrypt.getApplicationProtocol(socket)
  } else {
    null
  }

  override fun configureTls(
      socket: SSLSocket,
      hostname: String?,
      protocols: List<Protocol>
  ) {
    // Only Conscrypt sockets are configured, with session tickets enabled alongside ALPN. Other
    // sockets pass through unchanged.
    if (matches(socket)) {
      Conscrypt.setUseSessionTickets(socket, true)
      Conscrypt.setApplicationProtocols(
          socket, Alpn.protocolNames(protocols).toTypedArray()
      )
    }
  }

  override val isSupported: Boolean
    get() = ConscryptSupport.isSupported

  companion object {
    /**
     * Needs both the Conscrypt runtime and a Conscrypt socket, and each match gets a new adapter.
     */
    val factory: SocketAdapterFactory = object : SocketAdapterFactory() {
      override fun matches(socket: SSLSocket): Boolean =
          ConscryptSupport.isSupported && Conscrypt.isConscrypt(socket)

      override fun create(socket: SSLSocket): TlsSocketAdapter =
          ConscryptSocketAdapter()
    }
  }
}
