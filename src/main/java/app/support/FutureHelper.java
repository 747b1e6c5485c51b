/*
 * Groups unrelated static helpers that share no state and can be called in any order. They cover
 * bundle-based message formatting, a signature digest, small integer tests and encoders,
 * privileged class-loader and resource lookups, messaging preferences, and RGBA text formatting.
 * The privileged helpers run their work through AccessController. Two of them rethrow the wrapped
 * exception cast to IOException.
 */
package app.support;

import privileged.BufferReleaser;
import privileged.DecoderBuffer;
import privileged.ResourceStreamAction;
import privileged.ResourceUrlsAction;
import privileged.SwitchingPrivilegedAction;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.graphics.Color;
import android.widget.EditText;

import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivilegedActionException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Unrelated static helpers.
 */
public abstract class FutureHelper {
    /**
     * Looks up the key str in the resource bundle named after this class, then fills the pattern's
     * placeholders from objArr. A missing bundle or key throws MissingResourceException.
     */
    public static String formatMessage(String str, Object[] objArr) {
        return MessageFormat.format(ResourceBundle.getBundle(FutureHelper.class.getName()).getString(str), objArr);
    }

    /**
     * Digests the signature's raw bytes; it returns null instead of throwing when the digest
     * algorithm is unavailable.
     */
    public static byte[] sha256Fingerprint(Signature signature) {
        try {
            return MessageDigest.getInstance("SHA256").digest(signature.toByteArray());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * True only for 3 or 4.
     */
    public static boolean isDoubleOrLong(int i) {
        return i == 3 || i == 4;
    }

    // Packs a constant pool index above the object type tag 7.
    public static final int encodeObjectType(int i) {
        return ((i & 65535) << 8) | 7;
    }

    public static ClassLoader getDefaultClassLoader() {
        return (ClassLoader) AccessController.doPrivileged(new SwitchingPrivilegedAction(3));
    }

    /**
     * Falls back to the given context when it has no application context, and opens the
     * preferences in private mode (0).
     */
    public static SharedPreferences getMessagingPreferences(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = context;
        }
        return applicationContext.getSharedPreferences("com.google.firebase.messaging", 0);
    }

    /**
     * The privileged call's checked exception is unwrapped and rethrown as an IOException.
     */
    public static InputStream getResourceAsStream(Class<?> cls, String str) throws IOException {
        try {
            return (InputStream) AccessController.doPrivileged(new ResourceStreamAction(cls, str));
        } catch (PrivilegedActionException e) {
            throw ((IOException) e.getException());
        }
    }

    public static URL[] getResourceUrls(ClassLoader classLoader, String str) {
        return (URL[]) AccessController.doPrivileged(new ResourceUrlsAction(classLoader, str, 0));
    }

    public static URL[] getClasspathUrls(String str) {
        return (URL[]) AccessController.doPrivileged(new DecoderBuffer(str, 0));
    }

    public static boolean hasInputType(EditText editText) {
        return editText.getInputType() != 0;
    }

    public static InputStream openStream(URL url) throws IOException {
        try {
            return (InputStream) AccessController.doPrivileged(new BufferReleaser(url, 0));
        } catch (PrivilegedActionException e) {
            throw ((IOException) e.getException());
        }
    }

    /**
     * Alpha is scaled to 0..1 with three decimals: 0x80FF0000 gives rgba(255,0,0,0.502), since 128
     * / 255 ≈ 0.50196.
     */
    public static String formatRgba(int i) {
        return Util.formatInvariant("rgba(%d,%d,%d,%.3f)", Integer.valueOf(Color.red(i)), Integer.valueOf(Color.green(i)), Integer.valueOf(Color.blue(i)), Double.valueOf(Color.alpha(i) / 255.0d));
    }

    // Maps 0..5 to 1..6; any other input yields 1.
    public static int findOperandIndex(int i) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int value : values) {
            if (value - 1 == i) {
                return value;
            }
        }
        return 1;
    }
}
