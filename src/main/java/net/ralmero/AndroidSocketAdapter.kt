/*
 * Adapts OkHttp's SocketAdapter to the platform SSLSockets API. It sets ALPN protocols and session
 * tickets on supported sockets and reads back the negotiated protocol. isSupported limits it to
 * Android Q and later, where that API exists.
 */
package net.ralmero

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter
import java.io.IOException
import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
internal class AndroidSocketAdapter : SocketAdapter {

  override fun matchesSocket(socket: SSLSocket) = SSLSockets.isSupportedSocket(socket)

  @SuppressLint("NewApi")
  override fun getSelectedProtocol(socket: SSLSocket): String? =
      socket.applicationProtocol.takeIf { it?.isNotEmpty() == true }

  @SuppressLint("NewApi")
  override fun configureTlsExtensions(
      socket: SSLSocket,
      hostname: String?,
      protocols: List<Protocol>
  ) {
    // SSLSockets throws IllegalArgumentException for sockets it does not support, and this
    // rethrows it as IOException.
    try {
      SSLSockets.setUseSessionTickets(socket, true)
      // sslParameters returns a copy, so the edited parameters must be assigned back for the ALPN
      // list to take effect.
      val sslParameters = socket.sslParameters

      sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      socket.sslParameters = sslParameters
    } catch (e: IllegalArgumentException) {
      throw IOException("Android internal error", e)
    }
  }

  override fun isSupported(): Boolean =
      Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
