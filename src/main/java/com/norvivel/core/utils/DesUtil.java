/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, turning ciphertext into
 * uppercase hex and back. desEncrypt runs the cipher and then toHex; desDecrypt runs fromHex and
 * then the cipher. Both methods derive the key from the string's bytes and use the same constant
 * initialisation vector, so decryption only works with the key used for encryption. Any failure is
 * printed and turned into a null result.
 */
package com.norvivel.core.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtil
{
    /**
     * 加解密方式
     */
    public static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    /**
     * DES 加密
     * 
     * @param key
     * @param clear
     * @return
     */
    public static String desEncrypt(String key, String clear)
    {
        // null is returned if encryption fails
        String cipher = clear;
        if (clear == null)
        {
            cipher = null;
        }
        else
        {
            try
            {
                // DESKeySpec uses the first 8 bytes of the key in the platform default charset; a
                // shorter key throws InvalidKeyException, which is caught here and gives null.
                byte[] rawKey = key.getBytes();
                DESKeySpec dks = new DESKeySpec(rawKey);
                SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
                SecretKey skey = skf.generateSecret(dks);
                Cipher desCipher = Cipher.getInstance(TRANSFORMATION);
                // The same IV is used when decrypting; both must match or the padding check fails.
                IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
                desCipher.init(Cipher.ENCRYPT_MODE, skey, iv);
                byte[] encrypted = desCipher.doFinal(clear.getBytes());
                cipher = toHex(encrypted);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cipher = null;
            }
        }
        return cipher;
    }

    /**
     * DES 解密
     * 
     * @param key
     * @param encrypted
     * @return
     */
    public static String desDecrypt(String key, String encrypted)
    {
        // null is returned if decryption fails
        String clear = encrypted;
        if (encrypted == null)
        {
            clear = null;
        }
        else
        {
            try
            {
                byte[] rawKey = key.getBytes();
                DESKeySpec dks = new DESKeySpec(rawKey);
                SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
                SecretKey skey = skf.generateSecret(dks);
                Cipher desCipher = Cipher.getInstance(TRANSFORMATION);
                IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
                desCipher.init(Cipher.DECRYPT_MODE, skey, iv);
                // Hex must have an even length, or fromHex throws IllegalArgumentException, which
                // is caught and gives null.
                byte[] encryptedBytes = fromHex(encrypted.getBytes());
                byte[] decrypted = desCipher.doFinal(encryptedBytes);
                clear = new String(decrypted);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                clear = null;
            }
        }

        return clear;

    }
 
    /**
     * Byte转换为字符(Hex)
     * 
     * @param bytes
     * @return
     */
    private static String toHex(byte[] bytes)
    {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; bytes != null && i < bytes.length; i++)
        {
            // Masking with 0xff stops sign extension, e.g. byte -1 becomes 255, giving "ff" and
            // not "ffffffff".
            int integer = bytes[i] & 0xff;
            String hex = Integer.toHexString(integer);
            // Single-digit values are padded, so 10 becomes "0a" and every byte takes exactly two
            // characters.
            if (hex.length() == 1)
                builder.append('0');
            builder.append(hex);
        }
        return builder.toString().toUpperCase();
    }

    private static byte[] fromHex(byte[] bytes)
    {
        if (bytes.length % 2 != 0)
        {
            throw new IllegalArgumentException();
        }
        byte[] buf = new byte[bytes.length / 2];
        for (int i = 0; i < bytes.length; i += 2)
        {
            String s = new String(bytes, i, 2);
            // Each pair of hex digits parses to 0–255, and the cast maps values above 127 back to
            // negative bytes.
            buf[i / 2] = (byte) Integer.parseInt(s, 16);
        }
        return buf;
    }

}
