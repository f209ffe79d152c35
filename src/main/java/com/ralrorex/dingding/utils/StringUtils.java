/*
 * Static helpers shared by the app's views and popups. Two click throttles keep their last
 * accepted time in static fields, one with a 500 ms window and one with a 2000 ms window, and a
 * third throttle is handed to NoFastClickUtils. The rest are small builders: local message ids,
 * masked phone numbers, dp sizes, a video-extension test, a drain of a Netty buffer into a byte
 * array, and a scan of the network interfaces for an IPv4 address. Because the throttle fields are
 * static, every caller of the same method shares one window.
 */
package com.ralrorex.dingding.utils;

import android.text.TextUtils;

import com.module.tools.util.NoFastClickUtils;
import com.module.tools.util.PXUtil;
import com.module.tools.util.StringUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Random;

import io.netty.buffer.ByteBuf;

/**
 * Small helpers: click throttles, local message ids, phone masking, socket buffers.
 */
public class StringUtils {
    /** Time of the last accepted click of isNotFastClick; a time ahead of now blocks clicks until then. */
    public static long lastClickTime;
    /**
     * Last click accepted by isNotFastClick3. It is kept apart from lastClickTime so the two
     * windows never block each other.
     */
    private static long lastClickTime3;
    /**
     * One shared generator for the random suffix of sendMessageId.
     */
    private static final Random RANDOM = new Random();

    /** False when called again within 500 ms (also while lastClickTime lies ahead). */
    public static boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        // A refused click does not move lastClickTime, so the window always counts from the last
        // accepted click. Example: after a click accepted at 700 ms, a click at 1000 ms gives 300
        // < 500 and is refused, and a click at 1200 ms passes.
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** Throttle of the login buttons: one click per second (true when the click counts). */
    public static boolean isNotFastClick2() {
        return NoFastClickUtils.isFastClick();
    }

    /** Throttle of the payment buttons: one click per two seconds. */
    public static boolean isNotFastClick3() {
        long now = System.currentTimeMillis();
        // Same rule with a 2000 ms window. After a click accepted at 2000, a click at 3500 gives
        // 1500 and is refused, while a click at 4000 passes.
        if (now - lastClickTime3 < 2000) {
            return false;
        }
        lastClickTime3 = now;
        return true;
    }

    /** Local id of an outgoing message: sender id, time in ms and four random digits. */
    public static String sendMessageId(String userId) {
        // Locale.US keeps the digits ASCII on every device locale. %04d pads the draw, so 42
        // becomes 0042 and the suffix is always four characters after the millisecond time.
        return userId + System.currentTimeMillis() + String.format(Locale.US, "%04d", RANDOM.nextInt(10000));
    }

    /** Phone number with the middle four digits masked (138****5678). */
    public static String hidePartNumber(String phone) {
        // Null or an empty string is returned unchanged, so StringUtil.getPhone only ever receives
        // a non-empty number.
        return TextUtils.isEmpty(phone) ? phone : StringUtil.getPhone(phone);
    }

    public static int dp2px(float dp) {
        return PXUtil.dip2px(dp);
    }

    /** True for paths of video files, by their extension. */
    public static boolean isVideo(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Lowercasing with Locale.US makes the test case-insensitive, so "CLIP.MP4" matches. Only
        // the end of the path counts, so "a.mp4.txt" does not match.
        String lower = path.toLowerCase(Locale.US);
        return lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mov")
                || lower.endsWith(".avi") || lower.endsWith(".mkv") || lower.endsWith(".flv")
                || lower.endsWith(".wmv") || lower.endsWith(".rmvb") || lower.endsWith(".webm");
    }

    /** The readable bytes of the buffer (the protobuf body after the frame head). */
    public static byte[] changeReadableByteBuf(ByteBuf byteBuf) {
        // This consumes the buffer: readBytes advances the reader index past every readable byte,
        // so a second call on the same buffer returns an empty array.
        byte[] bytes = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(bytes);
        return bytes;
    }

    /** IPv4 address of this device on its network, or "" when it has none. */
    public static String GetNetIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // NetworkInterface.getNetworkInterfaces may return null when there are no interfaces.
            // The loop then ends at once and the empty string is returned.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // The first non-loopback IPv4 address in enumeration order wins. IPv6
                    // addresses and 127.x addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the scan, such as a SocketException, is printed and falls through
            // to the empty-string result.
            e.printStackTrace();
        }
        return "";
    }
}
