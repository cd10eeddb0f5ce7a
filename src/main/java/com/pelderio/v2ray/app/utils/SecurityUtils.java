/*
 * Static helpers used across the app. decryptString turns Base64 AES/CTR ciphertext into text,
 * using a key hashed from the stored device id, the value of getAppSignature and a fixed suffix,
 * so the result depends on that stored id. isDeviceRooted combines a build-tag test, a file check
 * and the output of an external command. logException formats an exception with describeException
 * and hands it to the crash reporter, swallowing any failure. logInterstitialRequest sends a fixed
 * bundle to the analytics instance. The class is abstract and has only static members.
 */
package com.pelderio.v2ray.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.pelderio.v2ray.app.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import crashcontrol.ReportController;

import crashreport.CrashReporter;

import hex.HexDigits;

import app.prefs.AppPreferences;

import services.ServiceApp;

import app.ads.SharedHelpers;

import text.TextCharsets;

public abstract class SecurityUtils {

    public static boolean initialized = false;

    /** Whether MainActivity shows the VPN as connected; the app-open ad loads only then. */
    public static boolean isVpnActive = false;

    /**
     * Appends each non-empty part with its label, each preceded by a space. Message and localized
     * message are often equal, so the same text can appear twice. The stack trace becomes one
     * bracketed, comma-separated line via Arrays.toString.
     */
    public static String describeException(Exception e){
        String report = "";
        if(e.getMessage() != null && e.getMessage().length() != 0)
            report += " message : " + e.getMessage();
        if(e.getLocalizedMessage() != null && e.getLocalizedMessage().length() != 0)
            report += " localizedMessage : " + e.getLocalizedMessage();
        if(e.getStackTrace() != null && e.getStackTrace().length != 0)
            report += " stackTrace : " + java.util.Arrays.toString(e.getStackTrace());
        if(e.toString().length() > 0)
            report += " exception text : " + e;
        return report;
    }

    // AES/CTR decryption; the key is the hex MD5 of device id, signing certificate and a fixed suffix.
    public static String decryptString(AppCompatActivity context, String encryptedString) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            // The device id comes first, so a different stored id yields a different key, and the
            // same ciphertext then decrypts to different bytes.
            String secret = AppPreferences.UNIQUE_DEVICE_ID.getString() + getAppSignature(context) + "com.exampledev.km";
            byte[] secretBytes = secret == null ? null : secret.getBytes(TextCharsets.DEFAULT);
            MessageDigest md5;
            try {
                // MD5 gives a 16-byte digest. A missing algorithm is wrapped in
                // IllegalArgumentException, which the outer catch rethrows unchanged.
                md5 = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalArgumentException(e);
            }
            byte[] digest = md5.digest(secretBytes);
            // Hex-encode the digest, two characters per byte.
            char[] hexChars = new char[digest.length << 1];
            int out = 0;
            // Each byte yields its high nibble, then its low nibble. For 0xA7, the mask and shift
            // give index 10 and the low mask gives 7, so DIGITS[10] and DIGITS[7] are written.
            // Masking with 0xf0 before the shift keeps a negative byte's sign extension from
            // producing an index above 15.
            for (int i = 0; i < digest.length; i++) {
                hexChars[out++] = HexDigits.DIGITS[(digest[i] & 0xf0) >>> 4];
                hexChars[out++] = HexDigits.DIGITS[digest[i] & 0xf];
            }
            // The key material is the 32 hex characters, not the 16 raw digest bytes. If DEFAULT
            // encodes each character as one byte, this is a 32-byte AES-256 key.
            SecretKeySpec keySpec = new SecretKeySpec(new String(hexChars).getBytes(TextCharsets.DEFAULT), "AES");
            // CTR mode needs a 16-byte IV, and this fixed 16-character string supplies it, so the
            // encrypting side must use the same value.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec("5183666c72eec9e4".getBytes(TextCharsets.DEFAULT)));
            // With no padding, the plaintext has exactly as many bytes as the Base64-decoded
            // input. A wrong key gives garbage text rather than an exception.
            byte[] decrypted = cipher.doFinal(Base64.decode(encryptedString, Base64.DEFAULT));
            return new String(decrypted, TextCharsets.DEFAULT);
        } catch (Throwable t) {
            // Any failure, such as bad Base64 or a cipher setup error, reaches the caller as the
            // original throwable, undeclared.
            throw sneakyThrow(t);
        }
    }

    public static String getAppSignature(Context context) {
        try {
            //Hardcoded signing certificate; the package manager is only queried when it is empty
            String signature = "3082058930820371a00302010202150096643cf074b408fabfdb03ad4b2771a5d994565c300d06092a864886f70d01010b05003074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643020170d3233303533313037333835355a180f32303533303533313037333835355a3074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f696430820222300d06092a864886f70d01010105000382020f003082020a0282020100a1070e353c122c9c4ce83f4a396931bc494c706a09f65b061a35dbea2df5445ef092e6b1f34182a74bf4f9ea96e02aa4e502b12d1ea03550acaaf92657d956d8ca595fa66c74868d9a2986de73276d97f7721822f567400a3441f3b1ff53796f8659f489eb60dc3ce21dacc67b7b16715da05f09ea5138768590d900868bd97b794ce909f16ae6f0df186c4ae693b71ecf4ba119e8312467605e2d759f49ce57b68dca390b57f2ad74966b00373ff5d1cc99dff9cdbe015e9be2c67460f5d1b91f6dc0cb0a43ec60296ded610caa25cbfadf8cfc5e0b29726c2aa2c797ae66b9654c26b951583bf6b9fac871d687067e23cfb002f00a4ce1ab95c3c0aba6627ecb531765dfe201bb608853c3e47527050ce0dba42d37de83d0d7af3b0bc9f7688cd413962b2c7d5ce222749c6bd2754df12b20a134702e1f972f2bab85ffde570c7b18dd407b603d2414838b4af627f55ade7630965ea8b0cbe361c5dbf307d14edc11fbaed17866d4f2f1e62988962d086c3a646fc7931abcf6539adc9899302cc9ff6c84c643bbb719907c93fba71990f6e57a2ac4ed5f497b4fb18f20046fd1089f2b800565ff0d8bd00d89e616ea999cacca9d77fee4c847278f5e0324588b3293a5135a0ba7287fd789d32782fad7d7bb1be6dc2197360e8cf7386fbb25f7560bd0cf625d3d42aca108e53d6fb7b8e7542ce2a08d37f9418351686bdcab0203010001a310300e300c0603551d13040530030101ff300d06092a864886f70d01010b050003820201000323b5200b8b71f2115dc3619d7235e145d069b6ef5400ee41eab5510fec53b458ff656511cb84fd67ec0862a5c4f25decaaa9d4e9ff0c99e769e87f2897bcb07ebbd3fd331df0f2daf1154a1070e7e2c793f9298dac26b2558fa961277dbf33e32f28e2d2a389b44574e23afc485731a9a6dcf353a5a322d7b22cba25d438176a2c50ea93cf55610b180e6596c2c7b376a391b73d22cf648b0ece469f979af295079e99b1453b26a0dd3522efeb807b64a24ea19d75de1702379efefe03fd3f681b053892e34bbbf449ad1f99604a67e1914685220d715803badc9897e9ca4016cbd632561907b17efd61b268e8b6dd7bdec137aa87350c88c5790d58f29df1bc704b55805525592a1ef76b3615ec26058ca8c3af302f81ad8dd82444a8980b992a8d29d52a113e4f0410f02c46707fddf3d707d43de5e22b85d578caaa62b4a73c34b4c261d9a6c879f6733b52a9a66808795681fa882e300342757cca249cae36c9fcc552f5acb4028c62f333f311ad74552a122ad66d1cfb0c48a2a70dd3799ccb9a1378fa4a9c37e04a3e1ef07f1855cc581f18200217e5df2daf1f41c79e12142213e169e22289f728f717018e78a500871a27fbbe6a897d79f569db96f699802029bd49e705fed41c90a9e1bf15c6abb0543766d96668508f9efa381e803e7985091cdd6e2f49e1b0b389c7fdfd93334e361539488ca266be1a874436";
            PackageManager packageManager = context.getPackageManager();
            if (signature.length() == 0) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    // Before API 28 the legacy signatures array is read. From P on, the first APK
                    // content signer of signingInfo is used instead.
                    signature = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString();
                } else {
                    signature = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners()[0].toCharsString();
                }
            }
            return signature;
        } catch(Exception e) {
            // Any failure yields an empty string, which decryptString would then hash as if no
            // signature were present.
            return "";
        }
    }

    public static boolean isDeviceRooted() {
        //VERY simple root check based on common root checking apps.
        String mBuildTags = Build.TAGS;
        // A build tagged with test-keys skips both checks and goes straight to the final true.
        // Otherwise the file and command checks below decide.
        if (mBuildTags == null || !mBuildTags.contains("test-keys")) {
            try {
                File file = new File("/system/app/Superuser.apk");
                // The presence of this APK alone counts as rooted. Errors while checking are
                // ignored, and control falls through to the command.
                if (file.exists()) {
                    return true;
                }
            } catch (Exception e) {
            }
            //Scan for a Superuser binary by running the check command.
            RootCommand rootCommand = RootCommand.check_su_binary;
            List<String> response = new ArrayList<String>();
            Process process = null;
            try {
                // If the command cannot start, response becomes null, which later yields false
                // rather than an error.
                process = Runtime.getRuntime().exec(rootCommand.command);
            } catch (Exception e) {
                response = null;
            }
            if (response != null) {
                BufferedWriter stdin = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
                BufferedReader stdout = new BufferedReader(new InputStreamReader(process.getInputStream()));
                try {
                    String line = null;
                    // Reads stdout until end of stream, so this blocks until the process closes
                    // its output. Each line is logged and kept.
                    while ((line = stdout.readLine()) != null) {
                        Log.d("com.pelderio.v2ray.app.utils.f", "--> Line received: " + line);
                        response.add(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after reading whether or not a read error occurred.
                process.destroy();
                Log.d("com.pelderio.v2ray.app.utils.f", "--> Full response was: " + response);
            }
            // Any output line counts as rooted. No output, or a failed start, counts as not
            // rooted.
            if (response == null || response.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public static void logMessage(String TAG, String message) {
        // No-op.
    }

    public static void logException(String className, String functionName, Exception e, String other) {
        try {
            String exceptionInfo = "Class : " + className + " / Function : " + functionName + " / Exception : " + describeException(e) + " Other : " + other;
            // checkActive runs before the component lookup. A missing crash reporter raises an
            // exception that the outer catch swallows, so nothing is recorded or logged.
            ServiceApp firebaseApp = ServiceApp.getDefault();
            firebaseApp.checkActive();
            CrashReporter firebaseCrashlytics = (CrashReporter) firebaseApp.components.get(CrashReporter.class);
            if (firebaseCrashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            ReportController crashlyticsCore = firebaseCrashlytics.core.controller;
            try {
                // The whole exception text goes under the single key "Other Logs", so each call
                // overwrites the previous value.
                crashlyticsCore.metadata.customKeys.setValue("Other Logs", exceptionInfo);
            }
            catch (IllegalArgumentException invalidKey) {
                Context context = crashlyticsCore.context;
                // For a debuggable app, the key error is rethrown into the outer catch, which
                // skips recording. Otherwise only an error is logged and recording continues.
                if (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    throw invalidKey;
                }
                Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
            }
            // The exception itself is recorded, then the same text goes to logcat. A failure in
            // either is swallowed.
            firebaseCrashlytics.recordException(e);
            Log.e(" ** EXCEPTION ** ", exceptionInfo);
        } catch (Exception ex) {
        }
    }

    public static void logInterstitialRequest() {
        // Builds a bundle from two pairs, label=Interstitial and detail=ByVPN, and passes it with
        // the event name to a.b of the analytics instance for App.appContext.
        Bundle bundle = SharedHelpers.newStringBundle("label", "Interstitial", "detail", "ByVPN");
        FirebaseAnalytics.getInstance(App.appContext).a.b(null, "IntConReqLoad2.2", bundle, false);
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the throwable propagates
        // as-is. The RuntimeException return type lets callers write throw sneakyThrow(t) to
        // satisfy the compiler.
        throw (T) thrown;
    }
}
