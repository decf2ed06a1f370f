/*
 * Computes the lowercase hex SHA-256 digest of a file's bytes, reading the file in 1 KB chunks and
 * encoding the digest with bytesToHex.
 */
package com.huawei.hwmbiz.util;

import com.huawei.hwmlogger.HCLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA256Utils {
    public static final String TAG = SHA256Utils.class.getSimpleName();

    /**
     * 根据文件内容计算SHA256值
     * @param filepath 文件路径
     * @return sha256值，失败时返回空字符串
     */
    public static String getSHA256(String filepath) {
        try (InputStream fis = new FileInputStream(filepath)) {
            byte[] buffer = new byte[1024];
            MessageDigest complete = MessageDigest.getInstance("SHA-256");
            int numRead;
            do {
                // Only positive counts are fed to the digest; the loop ends when read returns -1
                // at end of stream.
                numRead = fis.read(buffer);
                if (numRead > 0) {
                    complete.update(buffer, 0, numRead);
                }
            } while (numRead != -1);
            return bytesToHex(complete.digest());
        } catch (NoSuchAlgorithmException | IOException e) {
            HCLog.e(TAG, e.toString());
            return "";
        }
    }

    public static String bytesToHex(byte[] hash) {
        StringBuilder hexString = new StringBuilder(2 * hash.length);
        for (int i = 0; i < hash.length; i++) {
            // Masking turns the signed byte into 0..255, so -1 gives "ff". A single digit such as
            // "a" for 10 is padded to "0a", so the output is always twice the input length, 64
            // chars for SHA-256.
            String hex = Integer.toHexString(0xff & hash[i]);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString();
    }
}
