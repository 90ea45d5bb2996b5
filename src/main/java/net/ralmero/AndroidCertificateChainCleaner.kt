/*
 * Lets OkHttp clean a server certificate chain through Android's X509TrustManagerExtensions, which
 * checks the chain for the hostname and returns the chain that the platform trusts.
 */
package net.ralmero

import android.net.http.X509TrustManagerExtensions
import okhttp3.internal.tls.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/** CertificateChainCleaner that uses Android's `X509TrustManagerExtensions` directly. */
internal class AndroidCertificateChainCleaner(
  private val trustManager: X509TrustManager,
  private val trustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

  @Suppress("UNCHECKED_CAST")
  @Throws(SSLPeerUnverifiedException::class)
  override fun clean(
    chain: List<Certificate>,
    hostname: String
  ): List<Certificate> {
    val certificates = (chain as List<X509Certificate>).toTypedArray()
    try {
      // The auth type is fixed to "RSA". A CertificateException becomes an
      // SSLPeerUnverifiedException that keeps the original as its cause.
      return trustManagerExtensions.checkServerTrusted(
          certificates, "RSA", hostname
      )
    } catch (e: CertificateException) {
      throw SSLPeerUnverifiedException(e.message).apply { initCause(e) }
    }
  }

  override fun equals(other: Any?): Boolean {
    // Equality and hashCode both rest on the identity of trustManager, so two cleaners over the
    // same trust manager object are equal and hash alike.
    return other is AndroidCertificateChainCleaner &&
        other.trustManager === this.trustManager
  }

  override fun hashCode(): Int {
    return System.identityHashCode(trustManager)
  }
}
