package app.support;

import listeners.ProxyRetentionListener;
import messaging.RpcClient;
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

import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.concurrent.futures.c;

import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.common.util.concurrent.X_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivilegedActionException;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Abstract atomic-update hooks for futures and waiter state, plus unrelated static helpers.
 */
public abstract class FutureHelper {
    public abstract void setWaiterNext(androidx.concurrent.futures.g_2 waiter, androidx.concurrent.futures.g_2 next);

    public abstract void setWaiterThread(androidx.concurrent.futures.g_2 waiter, Thread thread);

    public abstract boolean casWaiters(AbstractResolvableFuture<?> future, androidx.concurrent.futures.g_2 expect, androidx.concurrent.futures.g_2 update);

    public abstract boolean casListeners(AbstractResolvableFuture<?> future, c expect, c update);

    public abstract boolean casValue(AbstractResolvableFuture<?> future, Object expect, Object update);

    public abstract void setSeenExceptions(X_2 state, Set<Throwable> set);

    public abstract int countSeenExceptions(X_2 state);

    public static String formatMessage(String str, Object[] objArr) {
        return MessageFormat.format(ResourceBundle.getBundle(FutureHelper.class.getName()).getString(str), objArr);
    }

    /**
     * Returns a verification type tag: B, C, I, S and Z share int tag 1, F is 2, D is 3, J is 4.
     * Any longer descriptor becomes an object type using the index from the pool lookup.
     */
    public static final int getTypeSize(String str, org.mozilla.classfile.b constantPool) {
        if (str.length() == 1) {
            switch (str.charAt(0)) {
                case 'B':
                case 'C':
                case 'I':
                case 'S':
                case 'Z':
                    return 1;
                case 'F':
                    return 2;
                case 'D':
                    return 3;
                case 'J':
                    return 4;
                // Any other one-character descriptor, 'V' for example, is rejected.
                default:
                    throw new IllegalArgumentException("bad type");
            }
        }
        return encodeObjectType(constantPool.a(str));
    }

    public static byte[] sha256Fingerprint(Signature signature) {
        try {
            // Returns null if the SHA256 digest is unavailable, so callers must handle null.
            return MessageDigest.getInstance("SHA256").digest(signature.toByteArray());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Tags 3 and 4 are double and long, as typeToString names them.
     */
    public static boolean isDoubleOrLong(int i) {
        return i == 3 || i == 4;
    }

    public static final String getObjectTypeName(int i, org.mozilla.classfile.b constantPool) {
        // The low 8 bits carry the tag and the bits above carry the pool index.
        if ((i & 255) != 7) {
            throw new IllegalArgumentException("expecting object type");
        }
        return (String) constantPool.j.getObject(i >>> 8);
    }

    // Packs a constant pool index above the object type tag 7.
    public static final int encodeObjectType(int i) {
        // Index 5 gives (5 << 8) | 7 = 1287. Only 16 bits are kept, so 0x10005 encodes the same as
        // 5.
        return ((i & 65535) << 8) | 7;
    }

    public static ClassLoader getDefaultClassLoader() {
        return (ClassLoader) AccessController.doPrivileged(new SwitchingPrivilegedAction(3));
    }

    public static SharedPreferences getMessagingPreferences(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        if (applicationContext == null) {
            applicationContext = context;
        }
        return applicationContext.getSharedPreferences("com.google.firebase.messaging", 0);
    }

    public static InputStream getResourceAsStream(Class<?> cls, String str) throws IOException {
        try {
            return (InputStream) AccessController.doPrivileged(new ResourceStreamAction(cls, str));
        } catch (PrivilegedActionException e) {
            // Unwraps the action's checked exception and rethrows it as IOException.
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
        // An input type of 0 means no input type is set.
        return editText.getInputType() != 0;
    }

    public static InputStream openStream(URL url) throws IOException {
        try {
            return (InputStream) AccessController.doPrivileged(new BufferReleaser(url, 0));
        } catch (PrivilegedActionException e) {
            throw ((IOException) e.getException());
        }
    }

    public static void updateProxyRetention(Context context, RpcClient rpcClient, boolean z) {
        // Below Android Q this does nothing.
        if (PlatformVersion.isAtLeastQ()) {
            SharedPreferences messagingPreferences = getMessagingPreferences(context);
            // The RPC is skipped only when a stored value exists and already equals z. A missing
            // key always triggers the call.
            if (messagingPreferences.contains("proxy_retention") && messagingPreferences.getBoolean("proxy_retention", false) == z) {
                return;
            }
            rpcClient.rpc.setRetainProxiedNotifications(z).addOnSuccessListener(new androidx.privacysandbox.ads.adservices.adid.a_2(0), new ProxyRetentionListener(context, z));
        }
    }

    public static String formatRgba(int i) {
        // Alpha is scaled to 0..1 with three decimals: 0x80FF0000 gives rgba(255,0,0,0.502).
        return Util.formatInvariant("rgba(%d,%d,%d,%.3f)", Integer.valueOf(Color.red(i)), Integer.valueOf(Color.green(i)), Integer.valueOf(Color.blue(i)), Double.valueOf(Color.alpha(i) / 255.0d));
    }

    public static String typeToString(int i, org.mozilla.classfile.b constantPool) {
        // Only the low byte selects the name. For object types the upper bits are read in
        // getObjectTypeName.
        int i2 = i & 255;
        if (i2 == 0) {
            return "top";
        }
        switch (i2) {
            case 1:
                return "int";
            case 2:
                return "float";
            case 3:
                return "double";
            case 4:
                return "long";
            case 5:
                return "null";
            case 6:
                return "uninitialized_this";
            case 7:
                return getObjectTypeName(i, constantPool);
            case 8:
                return "uninitialized";
            default:
                throw new IllegalArgumentException("bad type");
        }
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
