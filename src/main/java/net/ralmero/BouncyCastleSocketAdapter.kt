package net.ralmero

import http.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import platform.Alpn
import platform.BouncyCastleSupport
import javax.net.ssl.SSLSocket

internal class BouncyCastleSocketAdapter : TlsSocketAdapter {

  override fun matches(socket: SSLSocket) = socket is BCSSLSocket

  /**
   * Precondition: socket is a BCSSLSocket, because the cast is unguarded. An empty negotiated
   * protocol is returned as null.
   */
  override fun getSelectedProtocol(socket: SSLSocket): String? =
      (socket as BCSSLSocket).applicationProtocol?.takeIf {
        it.isNotEmpty()
      }

  override fun configureTls(
      socket: SSLSocket,
      hostname: String?,
      protocols: List<Protocol>
  ) {
    // Sockets from other providers are left untouched, and hostname is not used.
    if (matches(socket)) {
      (socket as BCSSLSocket).parameters = socket.parameters.apply {
        applicationProtocols = Alpn.protocolNames(protocols).toTypedArray()
      }
    }
  }

  override val isSupported: Boolean
    get() = BouncyCastleSupport.isSupported

  companion object {

    /**
     * Matches only when BouncyCastle is available, and builds a new stateless adapter for each
     * socket.
     */
    val factory: SocketAdapterFactory = object : SocketAdapterFactory() {
      override fun matches(socket: SSLSocket): Boolean =
          BouncyCastleSupport.isSupported && socket is BCSSLSocket

      override fun create(socket: SSLSocket): TlsSocketAdapter =
          BouncyCastleSocketAdapter()
    }
  }
}
