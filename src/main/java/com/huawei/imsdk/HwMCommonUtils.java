/*
 * Static helpers for the SDK: reading text from files and streams, copying bundled certificate
 * assets to a directory, classifying the network into bit flags, small path and file operations,
 * unescaping chat XML content, building message ids and resolving host names to IP strings. The
 * methods share no mutable state, only the constants below. The file and stream methods catch
 * their I/O exceptions and log or ignore them instead of throwing. getNetWorkState wraps
 * getNetWorkStateOld and returns NETWORK_WIFI when that lookup throws.
 */
package com.huawei.imsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.imsdk.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HwMCommonUtils {
    private static final String TAG = "CommonUtils";
    /**
     * Network flags are single bits so they can be OR-ed: MOBILE is 1, WIFI is 2 and APN is 4. For
     * example, WIFI_MOBILE is 3 and WIFI_ALL is 7.
     */
    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_MOBILE = 1;
    private static final int NETWORK_WIFI = 1 << 1;
    private static final int NETWORK_WIFI_MOBILE = NETWORK_WIFI | NETWORK_MOBILE;
    private static final int NETWORK_APN = 1 << 2;
    private static final int NETWORK_WIFI_APN = NETWORK_WIFI | NETWORK_APN;
    private static final int NETWORK_MOBILE_APN = NETWORK_MOBILE | NETWORK_APN;
    private static final int NETWORK_WIFI_ALL = NETWORK_WIFI | NETWORK_MOBILE | NETWORK_APN;
    /**
     * XML entity references that fromXmlAttributeValue turns back into their characters.
     */
    private static final String QUOT_ENTITY = "&quot;";
    private static final String LT_ENTITY = "&lt;";
    private static final String APOS_ENTITY = "&apos;";
    private static final String AMP_ENTITY = "&amp;";
    private static final String GT_ENTITY = "&gt;";

    /**
     * Reads the file as UTF-8 and appends a newline after every line, so CRLF line ends come back
     * as plain newlines and non-empty output always ends with one. A directory or a missing file
     * gives an empty string, and a read error gives whatever was read before it.
     */
    public static String ReadPmlFile(String strPmlFileName) {
        StringBuilder content = new StringBuilder();
        File ResultFile = new File(strPmlFileName);
        if (ResultFile.isDirectory()) {
            Log.d(TAG, "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(ResultFile);
                InputStreamReader inputreader = new InputStreamReader(instream, StandardCharsets.UTF_8);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;
                while ((line = buffreader.readLine()) != null) {
                    content.append(line);
                    content.append("\n");
                }

                instream.close();
            } catch (java.io.FileNotFoundException e) {
                Log.d(TAG, "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d(TAG, Objects.requireNonNull(e.getMessage()));
            }
        }
        return content.toString();
    }

    /**
     * Uses the same line-by-line UTF-8 read as ReadPmlFile on a stream the caller supplies, and a
     * null stream gives an empty string. The stream is never closed here, so the caller keeps
     * ownership of it.
     */
    public static String getStringFromInputStream(InputStream in) {
        if (in == null) {
            return "";
        }
        InputStreamReader inputReader = new InputStreamReader(in, StandardCharsets.UTF_8);
        BufferedReader bufReader = new BufferedReader(inputReader);
        String line;
        StringBuilder result = new StringBuilder("");
        try {
            while ((line = bufReader.readLine()) != null) {
                result.append(line);
                result.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Returns the canonical path of the app's internal files directory, with links and relative
     * parts resolved, or null if resolving it fails.
     */
    public static String getFileDirPath(Context cxt) {
        try {
            return cxt.getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            Log.e(TAG, "getFileDirPath error");
            return null;
        }
    }


    /**
     * Copies each asset under assets/cert whose name ends in ".0" into strFilePath, creating that
     * directory first. A file already present at the target is skipped, so existing copies are
     * never overwritten. Each file is copied through a 100 KB buffer and its streams are closed in
     * the same iteration. A failure on one file is logged and the loop moves on to the next.
     */
    public static void copyAssetsCertFile(Context cxt, String strFilePath) {
        if (cxt == null) {
            Logger.error(TAG, " copyAssetsCertFile context is null ");
            return;
        }

        InputStream in = null;
        FileOutputStream out = null;
        String[] files = null;
        try {
            files = cxt.getAssets().list("cert");
            File mWorkingPath = new File(strFilePath);

            if (!mWorkingPath.exists()) {
                mWorkingPath.mkdirs();
            }
        } catch (Exception e) {
            Log.e(TAG, Objects.requireNonNull(e.getMessage()));
        }
        // files stays null when listing the assets failed, and then nothing is copied.
        if (files == null) {
            return;
        }
        for (String certFileName : files) {
            if (!certFileName.endsWith(".0")) {
                continue;
            }
            Logger.info(TAG, "certFileName==== " + certFileName);
            File outFile = new File(strFilePath + "/" + certFileName);
            if (outFile.exists()) {
                continue;
            }
            try {
                if (!outFile.exists()) {
                    outFile.createNewFile();
                }
                in = cxt.getAssets().open("cert/" + certFileName);

                out = new FileOutputStream(outFile);
                int read;
                byte[] buffer = new byte[1024 * 100];
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            } catch (Exception e) {
                Log.e(TAG, Objects.requireNonNull(e.getMessage()));
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Log.e(TAG, Objects.requireNonNull(e.getMessage()));
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        Log.e(TAG, Objects.requireNonNull(e.getMessage()));
                    }
                }
            }
        }
    }

    public static int getNetWorkState(Context context) {
        int state = NETWORK_WIFI;
        try {
            state = getNetWorkStateOld(context);
        } catch (Exception e) {
            Log.e(TAG, "getNetWorkState failed:" + e.toString());
        }
        return state;
    }


    /**
     * Looks only at the active network. A connected Wi-Fi network gives 2 and a connected mobile
     * network gives 1. No manager, no active network, a disconnected network or any other type
     * gives 0, so the result is never a combination of flags.
     */
    private static int getNetWorkStateOld(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return HwMCommonUtils.NETWORK_NONE;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if ((networkInfo == null) || !networkInfo.isConnected()) {
            return HwMCommonUtils.NETWORK_NONE;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return HwMCommonUtils.NETWORK_WIFI;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return HwMCommonUtils.NETWORK_MOBILE;
        }
        return HwMCommonUtils.NETWORK_NONE;
    }

    /**
     * Walks every network the system reports, without checking whether each is connected, and ORs
     * in one flag per type. Wi-Fi adds 2, mobile adds 1, and any type numbered at or above
     * TYPE_MOBILE_MMS adds 4, so Wi-Fi plus an MMS network yields 6. Networks whose info is null
     * are skipped.
     */
    private static int getNetWorkStateNew(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == conn) {
            return HwMCommonUtils.NETWORK_NONE;
        }

        Network[] networks = conn.getAllNetworks();
        NetworkInfo netInfo;
        int networkTag = NETWORK_NONE;
        for (Network which : networks) {
            netInfo = conn.getNetworkInfo(which);
            if (null == netInfo) {
                continue;
            }
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkTag |= NETWORK_WIFI;
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                networkTag |= NETWORK_MOBILE;
            } else if (netInfo.getType() >= ConnectivityManager.TYPE_MOBILE_MMS) {
                networkTag |= NETWORK_APN;
            }
        }
        return networkTag;
    }

    public static boolean isExist(String strFileName) {
        File fileTargetFile;
        boolean bExist;

        fileTargetFile = new File(strFileName);
        bExist = fileTargetFile.exists();

        return bExist;
    }

    /**
     * Returns the text between the last "/" and the last ".", so "/data/img.png" gives "img". It
     * returns null when either character is missing or the dot comes before the slash, as in
     * "a.b/c".
     */
    public String getFileName(String strPath) {
        int lastIndex = strPath.lastIndexOf("/");
        int firstIndex = strPath.lastIndexOf(".");
        if (lastIndex == -1 || firstIndex == -1 || firstIndex < lastIndex) {
            return null;
        }
        return strPath.substring(lastIndex + 1, firstIndex);
    }

    /**
     * Returns everything before the last "/": "/a/b/c.txt" gives "/a/b", "/c.txt" gives an empty
     * string and "c.txt" gives null.
     */
    public static String getFileDirectory(String strPath) {
        int lastIndex = strPath.lastIndexOf("/");
        if (lastIndex != -1) {
            return strPath.substring(0, lastIndex);
        }
        return null;
    }

    /**
     * Creates the parent directory and then an empty file, each only when missing. mkdir makes
     * just one level, so the grandparent must already exist. An empty or null parent, as in
     * "/c.txt" or "c.txt", means nothing is created. A failing createNewFile is silently dropped.
     */
    public static void createFile(String strPath) {
        String strDire = getFileDirectory(strPath);
        if (!TextUtils.isEmpty(strDire)) {
            File oFile = new File(strDire);
            if (!oFile.exists()) {
                oFile.mkdir();
            }
            oFile = new File(strPath);
            if (!oFile.exists()) {
                try {
                    oFile.createNewFile();
                } catch (java.io.IOException e) {
                    // IGNORE
                }
            }
        }
    }

    /**
     * Unescapes entities across the whole string, then keeps the text between the first <content>
     * and the last </content>. If that text holds a CDATA section, it keeps only what lies between
     * the first <![CDATA[ and the last ]]>, with DOTALL letting it span lines. For example,
     * "&lt;content&gt;&lt;![CDATA[hi]]&gt;&lt;/content&gt;" becomes
     * "<content><![CDATA[hi]]></content>", then "<![CDATA[hi]]>", then "hi". Without a closing
     * tag, the unescaped string is returned whole.
     */
    public static String transChatInfoContentToNormalString(String chatInfo) {
        String chat = fromXmlAttributeValue(chatInfo);
        if (chat.contains("<content>")) {
            int begin = chat.indexOf("<content>");
            int end = chat.lastIndexOf("</content>");
            if ((begin >= 0) && (end >= 0)) {
                chat = chat.substring(begin + "<content>".length(), end);
                Pattern p = Pattern.compile(".*?<!\\[CDATA\\[(.*)\\]\\]>.*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
                Matcher m = p.matcher(chat);
                if (m.matches()) {
                    chat = m.group(1);
                }
            }
        }
        return chat;
    }

    private static String fromXmlAttributeValue(String escapedAttrValue) {
        // "&amp;" is replaced after the others, so "&amp;lt;" becomes "&lt;" rather than "<".
        return escapedAttrValue.replace(QUOT_ENTITY, "\"").
                replace(LT_ENTITY, "<").
                replace(APOS_ENTITY, "\'").
                replace(AMP_ENTITY, "&").
                replace(GT_ENTITY, ">");
    }

    /**
     * Builds "tonumber-seconds-random" from the epoch seconds and a zero-padded number from 0 to
     * 999998. For example, "abc", 12345 and 42 give "abc-12345-000042". Locale.ENGLISH keeps the
     * digits ASCII whatever the device locale is.
     */
    public static String generateSendMessageId(String tonumber) {
        String sendTime = String.valueOf((System.currentTimeMillis() / 1000));
        String id = String.format(Locale.ENGLISH, "%06d", (new SecureRandom()).nextInt(999999));
        return (tonumber + "-" + sendTime + "-" + id);
    }

    /**
     * Resolves the host with InetAddress.getAllByName, which may block on a DNS lookup, and
     * returns every address as a literal string. If resolution throws, the result is a one-element
     * array holding strServerAddr unchanged.
     */
    public static String[] parserIPAddress(String strServerAddr) {
        InetAddress[] pInetAddr = null;
        try {
            pInetAddr = InetAddress.getAllByName(strServerAddr);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        if (pInetAddr == null) {
            Logger.error(TAG, "--parserIPAddress failure");
            return new String[]{strServerAddr};
        }
        String[] strServer = new String[pInetAddr.length];
        for (int i = 0; i < pInetAddr.length; i++) {
            strServer[i] = pInetAddr[i].getHostAddress();
        }
        return strServer;
    }
}
