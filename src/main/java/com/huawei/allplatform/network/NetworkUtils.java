/*
 * Static helpers that read the device's connectivity state through Android system services.
 * getNetworkType picks the active network, sorts it into Ethernet, Wi-Fi, a mobile generation or
 * unknown, and falls back to getSubType's name matching for mobile subtypes it does not list.
 * getRouteIPAddress finds the default gateway, using DHCP info on old platforms and link
 * properties otherwise. getIpStringByint formats a packed IPv4 integer for that DHCP path. The
 * class cannot be instantiated.
 */
package com.huawei.allplatform.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.huawei.allplatform.HRTCPlatFormAndroid;

import java.util.Locale;

public class NetworkUtils {
    static final String TAG = "NetworkUtils";

    /**
     * Throws so that even reflective construction fails; every member is static.
     */
    private NetworkUtils() {
        throw new UnsupportedOperationException("not support new NetworkUitls!");
    }

    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrier = manager.getSimOperatorName();
        // Returns an empty string rather than null, so callers can concatenate or compare the
        // result without a null check.
        if (carrier == null || carrier.length() == 0) {
            return "";
        }
        return carrier;
    }

    /**
     * A null context yields null rather than an exception, and getNetworkType treats that null as
     * "no network".
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * Matches a lowercased subtype name, e.g. "lte_ca" gives NETWORK_4G and "gsm" gives
     * NETWORK_2G. Any name that is not listed and does not start with "cdma" gives
     * NETWORK_UNKNOWN, never null.
     */
    private static NetworkType getSubType(String subTypeName) {
        switch (subTypeName) {
            case "4g":
            case "lte":
            case "lte_ca":
                return NetworkType.NETWORK_4G;

            case "3g":
            case "wcdma":
            case "td-scdma":
            case "hsdpa":
            case "hspa":
            case "umts":
            case "ehrpd":
            case "hsupa":
            case "1xrtt":
                return NetworkType.NETWORK_3G;

            case "umb":
            case "hspa+":
                return NetworkType.NETWORK_4G;

            case "2g":
            case "edge":
            case "gprs":
            case "gsm":
                return NetworkType.NETWORK_2G;

            case "5g":
            case "nr":
                return NetworkType.NETWORK_5G;

            default:
                //  "iden", "iwlan", "unknown".
                if (subTypeName.startsWith("cdma")) {
                    // cdma3g/1xevdo/cdma2000
                    return NetworkType.NETWORK_3G;
                }
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    /**
     * Returns null only for a null context. With no active network, or one that reports
     * unavailable, it returns NETWORK_NO. Mobile subtypes are first matched by constant; any other
     * subtype, such as NETWORK_TYPE_NR, is classified by name through getSubType.
     */
    public static NetworkType getNetworkType(Context context) {
        if (context == null) {
            return null;
        }

        NetworkType netType = NetworkType.NETWORK_NO;
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.isAvailable()) {
            Log.i(TAG, "getNetworkType type:" + info.getType() + ", subtype:" + info.getSubtype()
                    + ", subtypename:" + info.getSubtypeName());
            if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                netType = NetworkType.NETWORK_ETHERNET;
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NetworkType.NETWORK_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                int subtype = info.getSubtype();
                switch (subtype) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        netType = NetworkType.NETWORK_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = NetworkType.NETWORK_3G;
                        break;
                    // IWLAN, which is cellular-managed Wi-Fi calling, is grouped with LTE here.
                    case TelephonyManager.NETWORK_TYPE_LTE: // 13
                    case TelephonyManager.NETWORK_TYPE_IWLAN: // 18
                        netType = NetworkType.NETWORK_4G;
                        break;
                    default:
                        // Locale.ENGLISH keeps the lowercasing stable on devices whose default
                        // locale has special case rules, so the case labels in getSubType still
                        // match.
                        netType = getSubType(info.getSubtypeName().toLowerCase(Locale.ENGLISH));
                        break;
                }
            } else {
                netType = NetworkType.NETWORK_UNKNOWN;
            }
        }
        return netType;
    }

    public static String getIpStringByint(int ip) {
        if (ip == 0) {
            return "";
        } else {
            StringBuffer builder = new StringBuffer();
            // The shift binds tighter than &, so each term is (ip >> n) & 0xff. The mask also
            // removes the sign bits of the arithmetic shift by 24.
            builder.append(ip & 0xff).append('.').append(0xff & ip >> 8).append('.');
            builder.append(255 & ip >> 16).append('.');
            builder.append(255 & ip >> 24);
            return builder.toString();
        }
    }

    /**
     * Reads the gateway that the Wi-Fi DHCP lease reported, so it only reflects Wi-Fi and not
     * mobile data.
     */
    private static String getWifiRouteIPAddress() {
        WifiManager wifiManager =
            (WifiManager) HRTCPlatFormAndroid.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        String ipStr = getIpStringByint(dhcpInfo.gateway);
        Log.i(TAG, "wifi route ip: " + ipStr);
        return ipStr;
    }

    /**
     * Returns the gateway of the first default route whose gateway is a real address, or "" when
     * the network has no link properties or no such route.
     */
    public static String getRouteIPAddress() {
        ConnectivityManager cm = (ConnectivityManager) (HRTCPlatFormAndroid.getContext())
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // ConnectivityManager.getActiveNetwork exists only from API 23 (M), so older platforms use
        // the Wi-Fi DHCP path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getWifiRouteIPAddress();
        }
        LinkProperties linkProperties = cm.getLinkProperties(cm.getActiveNetwork());
        if (linkProperties == null) {
            return "";
        }
        for (RouteInfo route : linkProperties.getRoutes()) {
            if (route.isDefaultRoute() && !route.getGateway().isAnyLocalAddress()) {
                return route.getGateway().getHostAddress();
            }
        }
        return "";
    }
}
