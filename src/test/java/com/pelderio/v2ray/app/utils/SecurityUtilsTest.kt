/*
 * Tests SecurityUtils' string decryption, root check and exception logging. The decryption test
 * encrypts a known text itself with AES in CTR mode, under a key built from the device id and the
 * app signature. It then expects decryptString to recover the text only for that device id. The
 * root test switches build tags, then swaps the su check's command for /bin/true and /bin/echo and
 * restores it afterwards. The logging test reads the report back from the CrashReporter log tag.
 */
package com.pelderio.v2ray.app.utils

import android.util.Base64
import app.prefs.AppPreferences
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class SecurityUtilsTest {
    @Test
    fun decryptStringUsesTheDeviceAndSignatureKey() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        AppPreferences.UNIQUE_DEVICE_ID.setString("device-1")
        // Key rule: hex MD5 of device id + signing certificate + fixed suffix; fixed IV.
        val secret = "device-1" + SecurityUtils.getAppSignature(host) + "com.exampledev.km"
        // The 16-byte MD5 digest becomes 32 lowercase hex characters, used as 32 key bytes, so the
        // cipher runs AES-256.
        val key = MessageDigest.getInstance("MD5").digest(secret.toByteArray()).joinToString("") { "%02x".format(it) }
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        // The IV is the 16 ASCII bytes of a fixed text, one AES block.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec("515751a3c6090f9b".toByteArray()))
        val encrypted = Base64.encodeToString(cipher.doFinal("vmess://secret".toByteArray()), Base64.DEFAULT)

        assertEquals("vmess://secret", SecurityUtils.decryptString(host, encrypted))
        AppPreferences.UNIQUE_DEVICE_ID.setString("device-2")
        // A different device id gives a different key. In CTR mode without padding this does not
        // throw; it just yields other bytes.
        assertNotEquals("vmess://secret", SecurityUtils.decryptString(host, encrypted))
    }

    @Test
    fun rootCheckFollowsBuildTagsAndTheSuCommand() {
        // test-keys tags alone count as rooted; release-keys with the usual su check do not.
        ShadowBuild.setTags("test-keys")
        assertTrue(SecurityUtils.isDeviceRooted())
        ShadowBuild.setTags("release-keys")
        assertFalse(SecurityUtils.isDeviceRooted())
        val command = RootCommand.check_su_binary.command
        val which = command[0]
        try {
            // The command array is shared with the root check, so swapping element 0 changes what
            // isDeviceRooted runs. Both programs exit with 0, but /bin/true prints nothing and
            // counts as not rooted, while /bin/echo prints a line and counts as rooted.
            command[0] = "/bin/true"
            assertFalse(SecurityUtils.isDeviceRooted())
            command[0] = "/bin/echo"
            assertTrue(SecurityUtils.isDeviceRooted())
        } finally {
            // Restored in finally so a failed assertion does not leave the swapped command for
            // later tests.
            command[0] = which
        }
    }

    @Test
    fun logExceptionReportsAndNeverThrows() {
        SecurityUtils.logException("Cls", "fn", IllegalStateException("boom"), "extra")
        val logs = ShadowLog.getLogsForTag("CrashReporter")
        // The report is one custom-key line holding class, function, exception message and extra
        // text in that order. A separate log entry carries the exception itself.
        assertTrue(logs.any { it.msg.startsWith("custom key Other Logs = Class : Cls / Function : fn") && it.msg.contains("boom") && it.msg.endsWith("Other : extra") })
        assertEquals("boom", logs.single { it.throwable != null }.throwable.message)
        // A null exception with empty extra text must not throw.
        SecurityUtils.logException("Cls", "fn", null, "")
        // describeException's text begins with a space and the message label.
        assertTrue(SecurityUtils.describeException(RuntimeException("bad")).startsWith(" message : bad"))
    }
}
