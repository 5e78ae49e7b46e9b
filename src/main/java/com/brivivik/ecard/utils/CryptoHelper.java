/*
 * Provides RSA with one embedded public key, an MD5 helper and a DES routine, all shared through
 * one lazily created instance. The constructor parses the Base64 X.509 key once. encrypt and sign
 * then pass UTF-8 text through encryptRsa, with sign hashing it through md5 first, and render the
 * bytes as uppercase hex via HexUtil. The string methods print failures and return null, so
 * callers must check for null.
 */
package com.brivivik.ecard.utils;

import android.util.Base64;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;

public class CryptoHelper {

    private static CryptoHelper instance = null;
    private RSAPrivateKey privateKey = null;
    private RSAPublicKey publicKey = null;
    private SecretKey desKey = null;

    /**
     * A parse failure is only printed and leaves publicKey null, so every later RSA call throws
     * when its cipher is initialised.
     */
    protected CryptoHelper() {
        try {
            publicKey = parsePublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCbJdC3oxuR22xFUPm2nQUZihttjFOZz4x9l+AXF0hz4oLyGce1uRLoKXKAvmcMjfIJ6gxK7Lnc0m0F8Kp8xhwYHM7kfxAY0dU8labhtjRrq8bIso7OXf90ZvlqgUIzWZJ+uvPrD1NySRO1SY1m/44vyAvJrT6AyQvne2ImEuxVVQIDAQAB");

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
    }

    public static CryptoHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (CryptoHelper.class) {
                if (instance == null) {
                    instance = new CryptoHelper();
                }
            }
        }

        return instance;
    }


    private static RSAPublicKey parsePublicKey(String parsePublicKey) throws NoSuchAlgorithmException,
            InvalidKeySpecException {

        byte[] bbb = Base64.decode(parsePublicKey, Base64.DEFAULT);

        Log.d("Tibet", HexUtil.toHexString(bbb));

        // X509EncodedKeySpec expects the decoded bytes as a DER SubjectPublicKeyInfo structure.
        X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(bbb);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(bobPubKeySpec);

        // An RSA KeyFactory produces RSA keys, so this cast holds.
        RSAPublicKey pubKey = (RSAPublicKey) publicKey;

        return pubKey;
    }
    
    public static byte[] md5(byte[] data) throws NoSuchAlgorithmException
    {
        MessageDigest md = MessageDigest.getInstance("MD5");

        md.update(data);

        return md.digest();
    }

    public byte[] encryptRsa(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] result = null;
        // NoPadding is raw RSA on a single block: input longer than the modulus length makes
        // doFinal throw, and output always has the modulus length.
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        result = cipher.doFinal(data);
        return result;
    }

    public byte[] decryptRsa(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] result = null;
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);

        result = cipher.doFinal(data);
        return result;
    }

    public byte[] encryptDes(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        byte[] encrypt = null;
        int blockSize, perFixPaddingLength, paddingLength;
        int offset = 0;
        byte[] tmpEncrypto = null;
        Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, desKey);

        blockSize = cipher.getBlockSize();

        // perFixPaddingLength rounds data.length up to whole blocks and paddingLength rounds it
        // down; with 8-byte DES blocks and 13 bytes of input they are 16 and 8.
        perFixPaddingLength = (data.length + blockSize - 1) / blockSize * blockSize;

        paddingLength = data.length / blockSize * blockSize;

        encrypt = new byte[perFixPaddingLength];
        // update encrypts the whole blocks straight into the output and returns the count of bytes
        // written, which becomes the offset of the final block.
        offset += cipher.update(data, 0, paddingLength, encrypt, 0);
        // the incomplete last block is zero-padded before encryption
        if (perFixPaddingLength != paddingLength) {
            tmpEncrypto = new byte[blockSize];
            // For 13 input bytes, bytes 8 to 12 are copied and positions 5 to 7 of the block stay
            // zero.
            for (int i = 0; i < data.length - paddingLength; i++)
                tmpEncrypto[i] = data[paddingLength + i];
            for (int i = data.length - paddingLength; i < tmpEncrypto.length; i++) {
                tmpEncrypto[i] = 0x00;
            }
            cipher.doFinal(tmpEncrypto, 0, tmpEncrypto.length, encrypt, offset);
        }

        return encrypt;
    }

    /**
     * RSA-encrypts the UTF-8 text with the public key; the result is hex. A failure gives null.
     */
    public String encrypt(String text) {
        try {
            return HexUtil.toHexString(encryptRsa(text.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Signs a request: the MD5 digest of the UTF-8 text, RSA-encrypted with the public key, in hex.
     */
    public String sign(String text) {
        try {
            // md5 gives 16 bytes, which raw RSA treats as one small number, so the hex signature
            // has twice as many characters as the modulus has bytes.
            return HexUtil.toHexString(encryptRsa(md5(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
