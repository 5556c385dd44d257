package com.yq.base.util.smUtil

import cn.hutool.core.util.HexUtil
import org.bouncycastle.crypto.digests.SM3Digest
import org.bouncycastle.crypto.engines.SM4Engine
import org.bouncycastle.crypto.paddings.PKCS7Padding
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher
import org.bouncycastle.crypto.params.KeyParameter

/** SM4 (ECB, PKCS7 padding) with keys derived by SM3. */
object SmUtils {
    /** The first 16 bytes of the SM3 digest of str: an SM4 key. */
    fun getBytes(str: String): ByteArray {
        val digest = SM3Digest()
        val input = str.toByteArray(Charsets.UTF_8)
        digest.update(input, 0, input.size)
        val out = ByteArray(digest.digestSize)
        digest.doFinal(out, 0)
        return out.copyOf(16)
    }

    /** Hex cipher text of content under the hex key. */
    fun SM4Encode(content: String, hexKey: String): String =
        HexUtil.encodeHexStr(sm4(true, content.toByteArray(Charsets.UTF_8), hexKey))

    /** Plain text of the hex cipher text, or null when it does not decrypt. */
    fun SM4Decode(cipherHex: String?, hexKey: String): String? = try {
        String(sm4(false, HexUtil.decodeHex(cipherHex!!), hexKey), Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }

    private fun sm4(encrypt: Boolean, input: ByteArray, hexKey: String): ByteArray {
        val cipher = PaddedBufferedBlockCipher(SM4Engine(), PKCS7Padding())
        cipher.init(encrypt, KeyParameter(HexUtil.decodeHex(hexKey)))
        val out = ByteArray(cipher.getOutputSize(input.size))
        val len = cipher.processBytes(input, 0, input.size, out, 0)
        return out.copyOf(len + cipher.doFinal(out, len))
    }
}
