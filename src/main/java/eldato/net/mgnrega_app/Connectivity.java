/*
 * Turns the active network into one of four labels: "2G", "3G", "4G" or "Unknown". It reads the
 * active network's type and mobile subtype from ConnectivityManager. Any network that is not
 * mobile ends at "Unknown".
 */
package eldato.net.mgnrega_app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Classifies the active network. Uploads run on "3G", "4G" and "Unknown" (Wi-Fi or an unknown
 * mobile subtype); "2G" holds them back.
 */
public class Connectivity {

    public static String getNetworkClass(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null. That case and Wi-Fi both give
        // "Unknown", the same label as an unrecognised mobile subtype.
        if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "Unknown";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            // A subtype not listed above, such as one added in a later platform release, is also
            // reported as "Unknown".
            default:
                return "Unknown";
        }
    }
}
