package net.ralmero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.net.http.X509TrustManagerExtensions;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The cleaner on a leaf-intermediate chain whose root the trust manager knows, and on an unknown one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidCertificateChainCleanerTest {

    /** A plain JDK trust manager with the three-argument check X509TrustManagerExtensions looks for. */
    public static final class HostTrustManager implements X509TrustManager {
        private final X509TrustManager delegate;

        HostTrustManager(X509TrustManager delegate) {
            this.delegate = delegate;
        }

        public List<X509Certificate> checkServerTrusted(X509Certificate[] chain, String authType, String host)
                throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
            List<X509Certificate> cleaned = new ArrayList<>(Arrays.asList(chain));
            X509Certificate last = chain[chain.length - 1];
            for (X509Certificate root : delegate.getAcceptedIssuers()) {
                if (root.getSubjectX500Principal().equals(last.getIssuerX500Principal()) && !root.equals(last)) {
                    cleaned.add(root);
                }
            }
            return cleaned;
        }

        @Override public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    @Test
    public void cleansTrustedChainAndRejectsUnknownOne() throws Exception {
        HeldCertificate root = new HeldCertificate.Builder().certificateAuthority(1).commonName("root").rsa2048().build();
        HeldCertificate intermediate = new HeldCertificate.Builder().certificateAuthority(0).commonName("intermediate")
                .rsa2048().signedBy(root).build();
        HeldCertificate leaf = new HeldCertificate.Builder().commonName("example.test").addSubjectAlternativeName("example.test")
                .rsa2048().signedBy(intermediate).build();
        X509TrustManager trustManager = new HostTrustManager(
                new HandshakeCertificates.Builder().addTrustedCertificate(root.certificate()).build().trustManager());
        AndroidCertificateChainCleaner cleaner =
                new AndroidCertificateChainCleaner(trustManager, new X509TrustManagerExtensions(trustManager));

        List<Certificate> chain = Arrays.asList(leaf.certificate(), intermediate.certificate());
        assertEquals(Arrays.asList(leaf.certificate(), intermediate.certificate(), root.certificate()),
                cleaner.clean(chain, "example.test"));

        HeldCertificate stranger = new HeldCertificate.Builder().commonName("example.test").rsa2048().build();
        try {
            cleaner.clean(Arrays.asList(stranger.certificate()), "example.test");
            fail();
        } catch (SSLPeerUnverifiedException expected) {
            // the trust failure comes back as an unverified peer
        }
    }
}
