/*
 * Applies OkHttp's ALPN handling to Bouncy Castle JSSE sockets. Its factory lets a
 * DeferredSocketAdapter create an adapter only when the Bouncy Castle platform is available and
 * the socket is a BCSSLSocket.
 */
package net.ralmero

import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import javax.net.ssl.SSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {

  override fun matchesSocket(socket: SSLSocket) = socket is BCSSLSocket

  /**
   * Casts without checking, so callers must pass a BCSSLSocket; an empty protocol is returned as
   * null.
   */
  override fun getSelectedProtocol(socket: SSLSocket): String? =
      (socket as BCSSLSocket).applicationProtocol?.takeIf {
        it.isNotEmpty()
      }

  override fun configureTlsExtensions(
      socket: SSLSocket,
      hostname: String?,
      protocols: List<Protocol>
  ) {
    // Sockets of other types are left unchanged. The parameters are read, edited and assigned back
    // so that the new ALPN list is applied.
    if (matchesSocket(socket)) {
      (socket as BCSSLSocket).parameters = socket.parameters.apply {
        applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      }
    }
  }

  override fun isSupported(): Boolean =
      BouncyCastlePlatform.isSupported

  companion object {

    val factory: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
      override fun matchesSocket(socket: SSLSocket): Boolean =
          BouncyCastlePlatform.isSupported && socket is BCSSLSocket

      // Returns a new stateless adapter for each socket.
      override fun create(socket: SSLSocket): SocketAdapter =
          BouncyCastleSocketAdapter()
    }
  }
}
