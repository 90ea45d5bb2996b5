/*
 * Applies OkHttp's ALPN and session-ticket setup to Conscrypt sockets through Conscrypt's static
 * helpers. Its factory lets a DeferredSocketAdapter create an adapter only when Conscrypt is
 * supported and the socket belongs to it.
 */
package net.ralmero

import okhttp3.Protocol
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import javax.net.ssl.SSLSocket

internal class ConscryptSocketAdapter : SocketAdapter {

  override fun matchesSocket(socket: SSLSocket) = Conscrypt.isConscrypt(socket)

  /**
   * Returns null for sockets that are not Conscrypt sockets instead of failing.
   */
  override fun getSelectedProtocol(socket: SSLSocket): String? = if (matchesSocket(socket)) {
    Conscrypt.getApplicationProtocol(socket)
  } else {
    null
  }

  override fun configureTlsExtensions(
      socket: SSLSocket,
      hostname: String?,
      protocols: List<Protocol>
  ) {
    // Other sockets are skipped without error, so a mismatched socket gets no ALPN list and no
    // session tickets.
    if (matchesSocket(socket)) {
      Conscrypt.setUseSessionTickets(socket, true)
      Conscrypt.setApplicationProtocols(
          socket, Platform.alpnProtocolNames(protocols).toTypedArray()
      )
    }
  }

  override fun isSupported(): Boolean =
      ConscryptPlatform.isSupported

  companion object {
    val factory: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
      override fun matchesSocket(socket: SSLSocket): Boolean =
          ConscryptPlatform.isSupported && Conscrypt.isConscrypt(socket)

      // Returns a new stateless adapter for each socket.
      override fun create(socket: SSLSocket): SocketAdapter =
          ConscryptSocketAdapter()
    }
  }
}
