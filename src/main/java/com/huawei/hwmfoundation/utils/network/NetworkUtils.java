/*
 * Reads Android connectivity state and local interface addresses. getNetworkType maps the active
 * NetworkInfo to a NetworkType: Wi-Fi directly, mobile by matching the TelephonyManager subtype
 * code and, when no code set matches, the subtype name; NetworkChangeReceiver calls it on every
 * connectivity broadcast. getIpAddress looks for an IPv4 address in a fixed order: a ppp0 or tun0
 * VPN interface first, then the Wi-Fi address from WifiManager when the active network is Wi-Fi,
 * else the first usable non-wlan interface. Candidate addresses pass through isIPV4Addr, and
 * processIPV4Addr masks the last octet before an address is logged.
 */
package com.huawei.hwmfoundation.utils.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * NetworkUtils
 */
@SuppressWarnings({"SpellCheckingInspection", "PMD.StringInstantiation"})
public class NetworkUtils {
    static final String TAG = NetworkUtils.class.getSimpleName();

    private NetworkUtils() {
        // Only static helpers live here; the constructor throws, so no instance can be made even
        // through reflection.
        throw new UnsupportedOperationException("not support new NetworkUitls!");
    }

    /**
     * Network active
     *
     * @param context Context
     * @return parameters
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }

        @SuppressLint("WrongConstant")
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active.
        return cm.getActiveNetworkInfo();
    }

    /**
     * whether has network or not
     *
     * @param context Context
     * @return handle result
     */
    public static boolean isHasNetwork(Context context) {
        return getNetworkType(context) != NetworkType.NETWORK_NO;
    }

    /**
     * get the network type
     *
     * @param context Context
     * @return NetworkType
     */
    public static NetworkType getNetworkType(Context context) {
        if (context == null) {
            return null;
        }
        // NETWORK_NO stays when there is no active network or it is not available; a null context
        // returns null instead, before this point.
        NetworkType netType = NetworkType.NETWORK_NO;
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.isAvailable()) {
            HCLog.i(TAG, "getNetworkType type:" + info.getType() + ", subtype:" + info.getSubtype()
                    + ", subtypename:" + info.getSubtypeName());
            // Wi-Fi maps straight to NETWORK_WIFI, mobile goes through subtype classification, and
            // any other type, such as TYPE_ETHERNET or TYPE_VPN, becomes NETWORK_UNKNOWN.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                // WIFI
                netType = NetworkType.NETWORK_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // mobile, judge the type is 4G or 3G
                netType = getNetworkTypeWithInfo(info);
            } else {
                netType = NetworkType.NETWORK_UNKNOWN;
            }
        }

        return netType;
    }

    /**
     * get mobile network
     *
     * @param info NetworkInfo
     * @return NetworkType
     */
    public static NetworkType getNetworkTypeWithInfo(NetworkInfo info) {
        // Numeric subtype codes are checked first, in the order 4G, 3G, 2G, and the first match
        // wins. A code in none of these sets, such as NETWORK_TYPE_NR, is decided by
        // getSubtypeName instead.
        if (is4GNetworkWithSubtype(info.getSubtype())) {
            return NetworkType.NETWORK_4G;
        }

        if (is3GNetworkWithFirstSubtype(info.getSubtype())) {
            return NetworkType.NETWORK_3G;
        }

        if (is3GNetworkWithSecondSubtype(info.getSubtype())) {
            return NetworkType.NETWORK_3G;
        }

        if (is3GNetworkWithThirdSubtype(info.getSubtype())) {
            return NetworkType.NETWORK_3G;
        }

        if (is2GNetworkWithFirstSubtype(info.getSubtype())) {
            return NetworkType.NETWORK_2G;
        }

        if (is2GNetworkWithSecondSubtype(info.getSubtype())) {
            return NetworkType.NETWORK_2G;
        }

        return getNetworkTypeWithSubtypeName(info.getSubtypeName());
    }

    private static boolean is4GNetworkWithSubtype(int subType) {
        // IWLAN is grouped with LTE as 4G.
        return subType == TelephonyManager.NETWORK_TYPE_LTE || subType == TelephonyManager.NETWORK_TYPE_IWLAN;
    }

    // The 3G and 2G codes are spread over several helpers; since each helper in a group maps to
    // the same type, the split does not change the result.
    private static boolean is3GNetworkWithFirstSubtype(int subType) {
        return subType == TelephonyManager.NETWORK_TYPE_EVDO_A || subType == TelephonyManager.NETWORK_TYPE_TD_SCDMA
                || subType == TelephonyManager.NETWORK_TYPE_EVDO_0;
    }

    private static boolean is3GNetworkWithSecondSubtype(int subType) {
        return subType == TelephonyManager.NETWORK_TYPE_UMTS
                || subType == TelephonyManager.NETWORK_TYPE_HSUPA
                || subType == TelephonyManager.NETWORK_TYPE_HSDPA;
    }

    private static boolean is3GNetworkWithThirdSubtype(int subType) {
        return subType == TelephonyManager.NETWORK_TYPE_EVDO_B
                || subType == TelephonyManager.NETWORK_TYPE_HSPA
                || subType == TelephonyManager.NETWORK_TYPE_HSPAP
                || subType == TelephonyManager.NETWORK_TYPE_EHRPD;
    }

    private static boolean is2GNetworkWithFirstSubtype(int subType) {
        return subType == TelephonyManager.NETWORK_TYPE_GSM
                || subType == TelephonyManager.NETWORK_TYPE_GPRS
                || subType == TelephonyManager.NETWORK_TYPE_CDMA;
    }

    private static boolean is2GNetworkWithSecondSubtype(int subType) {
        return subType == TelephonyManager.NETWORK_TYPE_EDGE
                || subType == TelephonyManager.NETWORK_TYPE_1xRTT
                || subType == TelephonyManager.NETWORK_TYPE_IDEN;
    }

    /**
     * according to the string to get the type 3G/4G
     *
     * @param subtypeName the string according to the subtype type
     * @return NetworkType
     */
    public static NetworkType getNetworkTypeWithSubtypeName(String subtypeName) {
        // Checks run 2G, 3G, 4G, 5G and the first match wins; a name in no set gives
        // NETWORK_UNKNOWN. For example "HSPA+" fails the exact "hspa" match in the 3G check and
        // lands in 4G.
        if (is2GNetworkWithSubtypeName(subtypeName)) {
            return NetworkType.NETWORK_2G;
        }

        if (is3GNetworkWithFirstSubtypeName(subtypeName)) {
            return NetworkType.NETWORK_3G;
        }

        if (is3GNetworkWithSecondSubtypeName(subtypeName)) {
            return NetworkType.NETWORK_3G;
        }

        if (is4GNetworkWithSubtypeName(subtypeName)) {
            return NetworkType.NETWORK_4G;
        }

        if (is5GNetworkWithSubtypeName(subtypeName)) {
            return NetworkType.NETWORK_5G;
        }

        return NetworkType.NETWORK_UNKNOWN;
    }

    private static boolean is2GNetworkWithSubtypeName(String subtypeName) {
        return subtypeName.equalsIgnoreCase("gsm") || subtypeName.equalsIgnoreCase("gprs")
                || subtypeName.equalsIgnoreCase("edge") || subtypeName.equalsIgnoreCase("2g");
    }

    private static boolean is3GNetworkWithFirstSubtypeName(String subtypeName) {
        // startsWith is case-sensitive, so only lower-case names starting with "cdma" match here;
        // "CDMA2000" is caught by the case-insensitive check in the next helper.
        return subtypeName.startsWith("cdma") || subtypeName.equalsIgnoreCase("umts")
                || subtypeName.equalsIgnoreCase("1xrtt") || subtypeName.equalsIgnoreCase("ehrpd");
    }

    private static boolean is3GNetworkWithSecondSubtypeName(String subtypeName) {
        return subtypeName.equalsIgnoreCase("hsupa") || subtypeName.equalsIgnoreCase("hsdpa")
                || subtypeName.equalsIgnoreCase("hspa") || subtypeName.equalsIgnoreCase("3g")
                || subtypeName.equalsIgnoreCase("TD-SCDMA") || subtypeName.equalsIgnoreCase("WCDMA")
                || subtypeName.equalsIgnoreCase("CDMA2000");
    }

    private static boolean is4GNetworkWithSubtypeName(String subtypeName) {
        return subtypeName.equalsIgnoreCase("lte") || subtypeName.equalsIgnoreCase("umb")
                || subtypeName.equalsIgnoreCase("hspa+") || subtypeName.equalsIgnoreCase("4g")
                || subtypeName.equalsIgnoreCase("lte_ca");
    }

    private static boolean is5GNetworkWithSubtypeName(String subtypeName) {
        return subtypeName.equalsIgnoreCase("5g") || subtypeName.equalsIgnoreCase("nr");
    }

    /**
     * get IP
     *
     * @param context context
     * @return ip
     */
    public static String getIpAddress(Context context) {
        // A VPN address, when found, takes priority over the physical network and is returned as
        // is; only the log shows it masked.
        String ipStr = getVpnIP();
        if (!TextUtils.isEmpty(ipStr)) {
            HCLog.i(TAG, "getIpAddress vpn: [" + processIPV4Addr(ipStr) + "]");
            return ipStr;
        }

        NetworkInfo info = getActiveNetworkInfo(context);
        // With no connected, available network this branch falls through to return the empty
        // string.
        if (info == null || !info.isConnected() || !info.isAvailable()) {
            HCLog.e(TAG, " getIpAddress error info is null or not connect or not available ");
        } else {
            HCLog.i(TAG, "getIpAddress network type is " + info.getType());
            // Wi-Fi reads the address from WifiManager; every other connected type, mobile
            // included, scans the interfaces through getEthernetIP.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return getWiFiIP(context);
            } else {
                return getEthernetIP();
            }
        }
        return "";
    }

    private static String getVpnIP() {
        Enumeration<NetworkInterface> networkInfo = null;
        String ipStr = null;
        String ppp0Ip = null;
        String tun0Ip = null;
        try {
            networkInfo = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            HCLog.e(TAG, e.toString());
        }
        if (networkInfo == null) {
            return ipStr;
        }

        // Only interfaces named ppp0 or tun0 are used. The name is computed per address but is the
        // same for a whole interface, so for any other interface the first address reaches the
        // break, which skips that interface's remaining addresses and moves on to the next
        // interface.
        for (Enumeration<NetworkInterface> en = networkInfo; en.hasMoreElements(); ) {
            NetworkInterface intf = en.nextElement();

            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                InetAddress inetAddress = enumIpAddr.nextElement();
                String nntString = intf.getName().toLowerCase(Locale.ENGLISH);
                if (nntString.equals("ppp0") || nntString.equals("tun0")) {
                    if (!inetAddress.isLoopbackAddress()) {
                        ipStr = inetAddress.getHostAddress();
                        // Within one interface a later IPv4 address overwrites an earlier one, so
                        // the last one seen is kept.
                        if (isIPV4Addr(ipStr)) {
                            if (nntString.equals("ppp0")) {
                                HCLog.d(TAG, " ppp0 Ip is " + ipStr);
                                ppp0Ip = ipStr;
                            } else if (nntString.equals("tun0")) {
                                HCLog.d(TAG, " tun0 Ip is " + ipStr);
                                tun0Ip = ipStr;
                            } else {
                                HCLog.i(TAG, "getVpnIP if (!inetAddress.isLoopbackAddress()) run else");
                            }
                        }
                    }
                } else {
                    break;
                }
            }
        }

        // tun0 is preferred over ppp0 when both carry an IPv4 address.
        if (!TextUtils.isEmpty(tun0Ip)) {
            ipStr = tun0Ip;
        } else if (!TextUtils.isEmpty(ppp0Ip)) {
            ipStr = ppp0Ip;
        } else {
            HCLog.i(TAG, "getVpnIP run else");
        }

        return ipStr;
    }

    private static String getEthernetIP() {
        HCLog.i(TAG, " enter getEthernetIP ");
        String ipStr = "";

        try {
            Enumeration<NetworkInterface> networkInfo = NetworkInterface.getNetworkInterfaces();
            if (networkInfo == null) {
                return ipStr;
            }
            for (Enumeration<NetworkInterface> en = networkInfo; en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();

                // Skips interfaces whose display name is vmnet0, those that are down and those
                // whose display name contains "wlan", then returns the first non-loopback address
                // that passes isIPV4Addr; IPv6 and 169.254 addresses are passed over.
                if ("vmnet0".equals(intf.getDisplayName())) {
                    continue;
                }

                if (!intf.isUp()) {
                    continue;
                }

                if ((intf.getDisplayName() != null) && intf.getDisplayName().contains("wlan")) {
                    continue;
                }

                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    if (!inetAddress.isLoopbackAddress()) {
                        ipStr = inetAddress.getHostAddress();
                        if (isIPV4Addr(ipStr)) {
                            HCLog.i(TAG, " getEthernetIP ip: " + processIPV4Addr(ipStr));
                            return ipStr;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException from enumeration or isUp ends the scan with the empty string.
            HCLog.e(TAG, e.toString());
        }
        return "";
    }

    /**
     * process ipv4
     *
     * @param srcIP 源IP
     * @return String
     */
    public static String processIPV4Addr(String srcIP) {
        // Empty or invalid input returns the empty string before the regex runs.
        if (TextUtils.isEmpty(srcIP) || !isIPV4Addr(srcIP)) {
            return "";
        }

        try {
            return srcIP.replaceAll("(\\d{1,3}\\.)(\\d{1,3}\\.)(\\d{1,3}\\.)(\\d{1,3})", "$1$2$3*");
        } catch (PatternSyntaxException e) {
            return "";
        }
    }

    private static String getWiFiIP(Context context) {
        HCLog.i(TAG, "enter getWiFiIP ");

        @SuppressLint("WrongConstant")
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // When no Wi-Fi connection is up, the info reports an address of 0, which is rejected
        // below.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            HCLog.e(TAG, "wifiInfo is null , wifiManager is " + wifiManager.toString());
            return "";
        }

        // WifiInfo packs the address into an int with the first octet in the lowest byte.
        int ipAddress = wifiInfo.getIpAddress();

        String ip = intToIp(ipAddress);
        // 0 means no address is assigned; the IPv4 check also rejects link-local 169.254 results.
        if (ipAddress != 0 && isIPV4Addr(ip)) {
            HCLog.i(TAG, "getWiFiIP: [" + processIPV4Addr(ip) + "]");
            return ip;
        }
        return "";
    }

    private static String intToIp(int ipAddress) {
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
                + ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
    }

    private static boolean isIPV4Addr(String ipaddr) {
        if (TextUtils.isEmpty(ipaddr)) {
            HCLog.e(TAG, "isIPV4Addr ipaddr is empty ");
            return false;
        }

        final String REGEX_IP_ADDR =
                "^((25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])\\.){3}"
                        + "(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])$";
        Pattern p = Pattern.compile(REGEX_IP_ADDR);
        Matcher m = p.matcher(ipaddr);
        boolean ret = m.matches();

        boolean isLinkLocalIP = ipaddr.startsWith("169.254");

        return ret && !isLinkLocalIP;
    }
}
