/*
 * Encrypts and decrypts Base64 text with AES in ECB mode under a key built from a fixed prefix and
 * a seconds timestamp, and hashes passwords to MD5 hex. encryptArgs stamps the current time,
 * encrypts the payload with it and wraps both in a JSON envelope; decrypt needs that same time to
 * rebuild the key.
 */
package com.module.tools.network;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.module.tools.util.MyBase64;

import java.security.Key;
import java.security.MessageDigest;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具类
 */
public class AESEncoder {

    //模式
    private static final String MODE = "AES/ECB/PKCS5Padding";
    //编码
    private static final String ENCODING = "utf-8";
    //名字
    private static final String NAME = "AES";
    //密钥前缀
    private final static String KEY = "ralroRex.";

    /**
     * Appends the time to the 9-character prefix and keeps the last 16 characters as the key; a
     * 10-digit seconds value gives 19 characters, so the first 3 are dropped. A null time, or one
     * under 7 digits, leaves fewer than 16 characters, so substring throws and encrypt or decrypt
     * return null.
     */
    private static String getKey(Long time) {
        String key = KEY + time;
        //AES密钥须为16字节：取末尾16位
        return key.substring(key.length() - 16);
    }

    /**
     * 加密
     */
    public static String encrypt(Long time, String data) {
        // Any exception, such as a null data argument or a short key, yields null rather than
        // propagating.
        try {
            //------根据/处理Cipher，调用Cipher.getInstance方法
            Cipher cipher = Cipher.getInstance(MODE);
            //------转换为AES专用密钥
            SecretKeySpec key = new SecretKeySpec(getKey(time).getBytes(ENCODING), NAME);
            //------初始化cipher
            cipher.init(Cipher.ENCRYPT_MODE, key);
            //------根据密码器的初始化方式--加密：将数据加密
            byte[] result = cipher.doFinal(data.getBytes());
            //------将加密后的数据转换为字符串
            byte[] bt = MyBase64.encode(result, Base64.NO_WRAP);
            String string = new String(bt, ENCODING);
            //------返回base64字符串
            return string;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解密
     */
    public static String decrypt(Long time, String data) {
        try {
            //------base64格式的数据转byte
            byte[] buff = MyBase64.decode(data.getBytes(ENCODING), Base64.NO_WRAP);
            //------Cipher对象解密
            Cipher cipher = Cipher.getInstance(MODE);
            Key sKeySpec = new SecretKeySpec(getKey(time).getBytes(), NAME);
            cipher.init(Cipher.DECRYPT_MODE, sKeySpec);
            byte[] result = cipher.doFinal(buff);
            return new String(result, ENCODING);
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryptArgs(String string) {
        JsonObject args = new JsonObject();
        // Seconds since the epoch serve as both the key suffix and the signature field, which is
        // how BaseCallback can call decrypt with base.signature.
        long signature = new Date().getTime() / 1000;
        args.addProperty("signature", signature);
        String data =
                AESEncoder.encrypt(signature, string);
        //传输字段为data
        args.addProperty("data", data);
        return args.toString();
    }


    /**
     * Decrypts a fixed sample with its signature and prints the plaintext, or null if decryption
     * fails.
     */
    public static void main(String[] args) {
        String code1 = decrypt(1635310534L, "kMmpUTIrKhEODN7SldV/ZvdWt6GgA01Lm3F0QnGnPH6C5pfbKnhVjgpdFNwdAm/sRHh2r5WfTWYRhnmQLMXPFsSxBkZh45rQZvaVr3AhnSVXb7vj6y3gvcrM0wybxXM2KyvvG/jFo2hfPncEcd1G6qr55JM4qCrN3bCwKz1nO0glyS0PTEoTH3vFdW+7hEl4BK+IYz00SW81ZshUk+o43K/Hxckb578YMI49eB2NzY9IvTOUXz6EjLaJBOGqxs+74/+muLEvYi4URlFueE7m0gbobxvmNvz1LJ82P7+y5XyDIg0RkxccOPZKDpM1rxMauU12wtAle9RLA7uj6c3FNg==");
        System.out.println("data===>" + code1);
    }


    public static String encode(String password) {
        try {
            //确定计算方法
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(password.getBytes());
            return getEncode32(md5);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Emits two lowercase hex digits per byte, high nibble first, with the masks removing sign
     * extension; byte 0xA5 becomes "a5", and the 16-byte digest yields 32 characters.
     */
    private static String getEncode32(MessageDigest md5) {
        /*加密后的字符串*/
        StringBuilder builder = new StringBuilder();
        for (byte b : md5.digest()) {
            builder.append(Integer.toHexString((b >> 4) & 0xf));
            builder.append(Integer.toHexString(b & 0xf));
        }
        return builder.toString();
    }
}
