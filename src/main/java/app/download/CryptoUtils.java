/*
 * Turns Base64 text into a string, hashes strings with MD5, encrypts and decrypts strings with a
 * fixed key and IV, and derives two per-install identifiers. The key, IV, algorithm name and
 * cipher transformation are all Base64 constants decoded at each call, so encryptAes and
 * decryptAes must keep identical constants to round-trip. getAppSignatureHash feeds
 * getAppVersionKey's result, itself built with md5, into one more md5 pass.
 */
package app.download;

import android.content.Context;
import android.content.pm.Signature;
import android.util.Base64;

import java.math.BigInteger;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {
    public static String decodeBase64(String str) {
        // Flag 0 is Base64.DEFAULT; the decoded bytes become a String in the platform default
        // charset.
        return new String(Base64.decode(str, 0));
    }

    public static String md5(String str) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(str.getBytes(), 0, str.length());
            // Signum 1 keeps the value positive, and toString(16) drops leading zero digits, so a
            // digest starting with 0x0a yields a string beginning with "a" and shorter than 32
            // characters.
            return new BigInteger(1, instance.digest()).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields an empty string rather than an exception.
            return "";
        }
    }

    public static String decryptAes(String str) throws Exception {
        byte[] bytes = decodeBase64("RG9udFVzZVRoaXNAQEBAQA").getBytes("UTF8");
        byte[] bytes2 = decodeBase64("Q29kZUBAQEBAQEBAQEBAQA").getBytes("UTF8");
        byte[] decode = Base64.decode(str, 0);
        SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, decodeBase64("QUVT"));
        Cipher instance = Cipher.getInstance(decodeBase64("QUVTL0NCQy9QS0NTNVBhZGRpbmc"));
        // Mode 2 is Cipher.DECRYPT_MODE; the input must be the Base64 output of encryptAes, whose
        // line breaks Base64.decode ignores.
        instance.init(2, secretKeySpec, new IvParameterSpec(bytes2));
        return new String(instance.doFinal(decode), "UTF-8");
    }

    public static String encryptAes(String str) throws Exception {
        byte[] bytes = decodeBase64("RG9udFVzZVRoaXNAQEBAQA").getBytes("UTF8");
        byte[] bytes2 = decodeBase64("Q29kZUBAQEBAQEBAQEBAQA").getBytes("UTF8");
        SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, decodeBase64("QUVT"));
        Cipher instance = Cipher.getInstance(decodeBase64("QUVTL0NCQy9QS0NTNVBhZGRpbmc"));
        // Mode 1 is Cipher.ENCRYPT_MODE, with the same key and IV bytes that decryptAes uses.
        instance.init(1, secretKeySpec, new IvParameterSpec(bytes2));
        return Base64.encodeToString(instance.doFinal(str.getBytes()), 0);
    }

    /**
     * Returns md5(packageName) + "_" + versionCode, for example a hash followed by "_12"; if the
     * package info lookup throws, only md5 of the package name is returned.
     */
    public static String getAppVersionKey(Context context) {
        String str = "";
        String versionSuffix = "";
        try {
            str = context.getPackageName();
            try {
                versionSuffix = "_" + context.getPackageManager().getPackageInfo(str, 0).versionCode;
            } catch (Exception unused) {
                return md5(str);
            }
        } catch (Exception unused2) {
            return md5(str);
        }
        return md5(str) + versionSuffix;
    }

    public static String getAppSignatureHash(Context context) {
        String str = "";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            str = context.getPackageName();
            // Flag 64 is PackageManager.GET_SIGNATURES; each signature's character form is
            // appended in order.
            Signature[] signatures = context.getPackageManager().getPackageInfo(str, 64).signatures;
            for (Signature signature : signatures) {
                stringBuilder.append(signature.toCharsString());
            }
        } catch (Exception e) {
            // On failure the hash still proceeds with whatever was appended so far, possibly
            // nothing.
            e.printStackTrace();
        }
        // Debuggable builds get an extra marker in the hashed input.
        if ((context.getApplicationInfo().flags & 2) != 0) {
            stringBuilder.append("QUVT");
        }
        // The hashed input is signatures, then the optional marker, then the version key.
        stringBuilder.append(getAppVersionKey(context));
        return CryptoUtils.md5(stringBuilder.toString());
    }
}
