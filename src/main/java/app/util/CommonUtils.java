/*
 * Static helpers: temperature conversion and formatting by a stored unit mode, conversions between
 * hex strings, bytes, ints and floats, an MD5 hex digest, date formatting and parsing, list
 * checks, toasts built from shared cached instances, and a synchronous shortcut for subscribing to
 * a mapped RxJava source. Every temperature helper reads the int preference "key_temp_mode", where
 * 1 means Fahrenheit and any other value means Celsius. The four toast helpers share lastContext,
 * longToast and shortToast. A change of context rebuilds the toast in use and clears the other
 * one. A non-centered helper rebuilds a cached toast that a centered helper left centered.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import app.common.MathUtils;
import app.common.SharedPrefsUtil;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * 工具类
 */
public final class CommonUtils {

    /**
     * Compared only by hashCode to decide whether the cached toasts can be reused.
     */
    public static Context  lastContext;
    public static Toast longToast, shortToast;
    public static float density = 0;  //设置全局变量

    /**
     * 源为可直接取值的 Callable 时同步完成订阅，否则返回 false
     */
    public static <T, R> boolean subscribeSafely(ObservableSource<T> source,
                                                 final Observer<? super R> observer,
                                                 Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        // A source that is not a Callable is left untouched and false is returned, so the caller
        // subscribes the usual way.
        if (source instanceof Callable) {
            T t;
            try {
                t = ((Callable<T>) source).call();
            } catch (Throwable ex) {
                // VirtualMachineError, ThreadDeath and LinkageError propagate from here; any other
                // failure reaches the observer through onError.
                rethrowFatal(ex);
                // The observer always receives its disposable via onSubscribe before any terminal call, even
                // when the source fails or is empty.
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onError(ex);
                return true;
            }

            // A null value from call() means an empty source, so the observer completes without
            // any onNext.
            if (t == null) {
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onComplete();
                return true;
            }

            ObservableSource<? extends R> r;

            try {
                // A mapper that returns null causes a NullPointerException with this message,
                // which is delivered through onError.
                r = Objects.requireNonNull(mapper.apply(t), "The mapper returned a null ObservableSource");
            } catch (Throwable ex) {
                rethrowFatal(ex);
                observer.onSubscribe(EmptyDisposable.INSTANCE);
                observer.onError(ex);
                return true;
            }

            // When the mapped source can also be read directly, its value is emitted on this
            // thread through a ScalarDisposable, which sends the single value and then completes
            // unless disposed first.
            if (r instanceof Callable) {
                R u;

                try {
                    Callable<R> c = (Callable<R>) r;
                    u = c.call();
                } catch (Throwable ex) {
                    rethrowFatal(ex);
                    observer.onSubscribe(EmptyDisposable.INSTANCE);
                    observer.onError(ex);
                    return true;
                }

                if (u == null) {
                    observer.onSubscribe(EmptyDisposable.INSTANCE);
                    observer.onComplete();
                    return true;
                }
                ObservableScalarXMap.ScalarDisposable<R> os = new ObservableScalarXMap.ScalarDisposable<R>(observer, u);
                observer.onSubscribe(os);
                os.run();
            } else {
                // Otherwise the observer subscribes to the mapped source directly, and that source
                // makes its own onSubscribe and terminal calls.
                r.subscribe(observer);
            }

            // true tells the caller that the observer has been fully handled.
            return true;
        }
        return false;
    }







    /**
     * 摄氏度  -》 华氏度
     *
     * @param temp
     * @return
     */
    public static float toDisplayTemp(Context context, float temp) {
        // Mode 1 converts Celsius to Fahrenheit, so 37.0 gives about 98.6 before
        // MathUtils.round(…, 1); other modes return the input unchanged.
        if (SharedPrefsUtil.getInt(context, "key_temp_mode") == 1) {

            return MathUtils.round(temp * 1.8F + 32.0F, 1);
        } else {
            return temp;
        }

    }


    public static String formatTemp(Context context, float temp) {
        if (SharedPrefsUtil.getInt(context, "key_temp_mode") == 1) {

            // Uses the same conversion as toDisplayTemp. The Celsius branch prints the raw float
            // without rounding, so 36.5 becomes "36.5℃".
            return String.format("%s℉", MathUtils.round(temp * 1.8F + 32.0F, 1));
        } else {
            return String.format("%s℃", temp);
        }


    }

    /**
     * 十六进制转换字节数组
     *
     * @param hexString
     * @return byte[]
     */
    public static byte[] hexToBytes(String hexString) {
        // Null or empty input gives null, not an empty array. An odd length drops the last
        // character, so "ABC" yields one byte. Uppercasing lets lowercase digits match the lookup
        // table.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            byte temp = (byte) "0123456789ABCDEF".indexOf(hexChars[pos]);
            // Worked example for "1F": '1' has index 1, the shift gives 0x10, and OR with 'F' (15)
            // gives 0x1F, or 31.
            temp <<= 4;
            temp |= (byte) "0123456789ABCDEF".indexOf(hexChars[pos + 1]);
            d[i] = temp;
        }
        return d;
    }


    public static boolean isEmail(String strEmail) {
        String strPattern = "^[\\w-]+(\\.[\\w-]+)*@[\\w-]+(\\.[\\w-]+)+$";
        return strEmail == null || "".equals(strEmail) ? false : strEmail.matches(strPattern);
    }

    public static String md5Hex(String srcStr) {
        byte[] data = srcStr == null ? null : srcStr.getBytes(StandardCharsets.UTF_8);
        MessageDigest digest;
        try {
            // A platform without MD5 surfaces as an IllegalArgumentException that wraps the
            // original exception.
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
        byte[] hash = digest.digest(data);
        char[] digits = "0123456789abcdef".toCharArray();
        // Each hash byte becomes two lowercase hex characters, so MD5's 16 bytes give 32.
        char[] out = new char[hash.length << 1];
        int j = 0;
        for (int i = 0; i < hash.length; i++) {
            // Masking before the shift treats the signed byte as 0–255, so 0xA3 gives 'a' and then
            // '3'.
            out[j++] = digits[(hash[i] & 0xF0) >>> 4];
            out[j++] = digits[hash[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * 华氏度 -> 摄氏度
     *
     * @param temp
     * @return
     */
    public static float toCelsius(Context context, float temp) {
        if (SharedPrefsUtil.getInt(context, "key_temp_mode") == 1) {
            // Mode 1 reverses the Fahrenheit conversion, so 98.6 gives (98.6−32)×5/9 ≈ 37.0 before
            // rounding; other modes return the input unchanged.
            return MathUtils.round((temp - 32) * 5 / 9, 1);
        } else {
            return temp;
        }
    }

    /**
     * 字节数组转换十六进制
     *
     * @param bytes 字节数组
     * @return String 十六进制string
     */
    public static String bytesToHex(byte[] bytes) {
        // Null gives an empty string, unlike hexToBytes, which returns null for empty input.
        if (bytes == null) return "";

        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for(byte b: bytes){
            String tmp = Integer.toHexString(b&0xFF);
            // Pads single-digit values with a '0', so 0x0A becomes "0A"; the & 0xFF turns −1 into
            // "FF" instead of a sign-extended value.
            if(tmp.length() < 2) sb.append(0);
            sb.append(tmp.toUpperCase());
        }

        return sb.toString();
    }


    public static String formatTime(long time, String fm) {
        // A new formatter is made on each call, using the default locale and time zone; an invalid
        // pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(fm);
        return sdf.format(new Date(time));
    }

    /**
     * 日期格式转字符串
     *
     * @param date   待转换日期
     * @param format 转换格式
     * @return 字符串
     */
    public static String formatDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }


    public static String tempUnit(Context context) {
        if (SharedPrefsUtil.getInt(context, "key_temp_mode") == 1) {
            return "℉";
        } else {
            return "℃";
        }
    }

    /**
     * 十六进制转换Int
     *
     * @param hex
     */
    public static int parseHexInt(String hex) {
        // Long.decode needs the 0x prefix to read the string as hex. An uppercase "0X" prefix
        // gets a second prefix added and fails. Eight digits above 7FFFFFFF give a negative int.
        hex = hex.startsWith("0x") ? hex : ("0x" + hex);
        // intValue keeps only the low 32 bits, so "FF" becomes "0xFF" and gives 255.
        return Long.decode(hex).intValue();
    }

    /**
     * 十六进制转float
     *
     * @param hex
     */
    public static float hexToFloat(String hex) {
        BigDecimal bd = null;
        if (hex == null || "".equals(hex)) {
            bd = BigDecimal.valueOf(0);
        } else {
            // The hex is read as a raw IEEE 754 bit pattern: "3F800000" gives 1.0, and "40490FDB"
            // gives about 3.1415927. Digits past eight are cut off by the int cast, and non-hex
            // text throws NumberFormatException.
            float value = Float.intBitsToFloat((int) Long.parseLong(hex, 16));
            // BigDecimal(float) widens to the exact double value, which is then rounded half-up to
            // two places, so the example above gives 3.14. Null or empty input gives 0.
            bd = new BigDecimal(value);
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return bd.floatValue();
    }

    public static float hexToFloatScaled(String hex, int scale) {
        BigDecimal bd = null;
        if (hex == null || "".equals(hex)) {
            bd = BigDecimal.valueOf(0);
        } else {
            float value = Float.intBitsToFloat((int) Long.parseLong(hex, 16));
            bd = new BigDecimal(value);
            // Same decoding as hexToFloat, but rounded to the caller's scale; floatValue can drop
            // digits beyond float precision.
            bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        }
        return bd.floatValue();
    }

    /**
     * 十六进制转为UTF-8 string
     *
     * @param hex
     * @return
     */
    public static String hexToUtf8String(String hex) {
        byte[] bytes = null;
        try {
            // hex must be non-null, because toCharArray on null throws NullPointerException;
            // "4869" decodes to "Hi".
            bytes = org.apache.commons.codec.binary.Hex.decodeHex(hex.toCharArray());
        } catch (org.apache.commons.codec.DecoderException e) {
            e.printStackTrace();
            // The decoder's error goes to the caller as the cause.
            throw new IllegalArgumentException(e);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String toPaddedHex(int input, int width) {
        StringBuilder hexString = new StringBuilder(Integer.toHexString(input));
        // width counts bytes, and padding fills with leading zeros to width×2 lowercase characters
        // without ever cutting: (10, 2) gives "000a", and (−1, 1) still gives "ffffffff".
        while (hexString.length() < width * 2) {
            hexString.insert(0, "0");
        }
        return hexString.toString();
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmptyList(List<?> list) {
        return list != null && !list.isEmpty();
    }


    public static Date parseDate(String dateStr, String format) {
        Date date = null;
        SimpleDateFormat df = new SimpleDateFormat(format);
        try {
            // A parse failure is logged and null is returned, so callers must check for null.
            date = df.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static int nextPowerOfTwo(int x) {
        // Returns the smallest power of two not below x: for 5, x−1 is 4 with 29 leading zeros, so
        // 1<<3 = 8; 8 also gives 8. For 0 the shift distance 32 is masked to 0, giving 1, and
        // inputs above 2^30 give Integer.MIN_VALUE.
        return 1 << (32 - Integer.numberOfLeadingZeros(x - 1));
    }


    public static void showLongToast(Context context, String mesg) {
        // A new context rebuilds the long toast and clears the short one. With the same context, a
        // null toast or one left centered by showCenteredLongToast is rebuilt so that this message
        // uses default placement.
        if (lastContext == null || lastContext.hashCode() != context.hashCode()) {
            lastContext = context;
            longToast = Toast.makeText(context, "Base Long Toast", Toast.LENGTH_LONG);
            shortToast = null;
        } else if (longToast == null || longToast.getGravity() == (Gravity.CENTER_HORIZONTAL | Gravity.CENTER)) {
            longToast = Toast.makeText(context, "Base Long Toast", Toast.LENGTH_LONG);
        }
        // Reusing the cached toast replaces its text instead of queuing another toast.
        longToast.setText(mesg);
        longToast.show();
    }

    /**
     * 居中长window提示
     * @param context
     * @param mesg
     */
    public static void showCenteredLongToast(Context context, String mesg){
        // Reuses any cached long toast for the same context, centered or not.
        if (lastContext == null || lastContext.hashCode() != context.hashCode()) {
            lastContext = context;
            longToast = Toast.makeText(context, "Base Long Toast", Toast.LENGTH_LONG);
            shortToast = null;
        } else if (longToast == null) {
            longToast = Toast.makeText(context, "Base Long Toast", Toast.LENGTH_LONG);
        }
        // Gravity set here stays on the shared toast; showLongToast builds a new one instead.
        longToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);

        longToast.setText(mesg);
        longToast.show();
    }

    public static void showShortToast(Context context, String mesg) {
        // Mirrors showShortToast's long counterpart; a context change here clears the cached long
        // toast.
        if (lastContext == null || lastContext.hashCode() != context.hashCode()) {
            lastContext = context;
            shortToast = Toast.makeText(context, "Base Short Toast", Toast.LENGTH_SHORT);
            longToast = null;
        }else if(shortToast == null || shortToast.getGravity() == (Gravity.CENTER_HORIZONTAL | Gravity.CENTER)){
            shortToast = Toast.makeText(context, "Base Short Toast", Toast.LENGTH_SHORT);
        }
        shortToast.setText(mesg);
        shortToast.show();
    }

    public static void showCenteredShortToast(Context context, String mesg){
        if (lastContext == null || lastContext.hashCode() != context.hashCode()) {
            lastContext = context;
            shortToast = Toast.makeText(context, "Base Short Toast", Toast.LENGTH_SHORT);
            longToast = null;
        }else if(shortToast == null){
            shortToast = Toast.makeText(context, "Base Short Toast", Toast.LENGTH_SHORT);
        }
        shortToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
        shortToast.setText(mesg);
        shortToast.show();

    }

        /**
         * 单精度浮点数转16进制字节
         * @param value
         * @return
         */
    public static String floatToHex(float value)
    {
        // Produces the raw IEEE 754 bits as eight lowercase hex digits: 1.0f gives "3f800000",
        // 0.0f gives "00000000" after padding, and −1.0f gives "bf800000".
        int n = Float.floatToIntBits(value);
        String hHex = Integer.toHexString(n);
        if (hHex.length() <8)
        {
            StringBuilder stringBuilder = new StringBuilder(hHex);
            while (stringBuilder.length() < 8) {
                stringBuilder.insert(0, "0");
            }

            hHex = stringBuilder.toString();
        }

        return hHex;
    }

    public static void rethrowFatal(Throwable t) {
        // Only these three error types are thrown again; any other Throwable returns normally so
        // that the caller can report it.
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError)t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath)t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError)t;
        }
    }


    /**
     * 根据字节顺序将字节转换为短整型
     * @param hexBytes
     * @param order
     * @return
     *
     */
    public static short hexToShort(String hexBytes, ByteOrder order){
        // Reads the first two decoded bytes in the given order: "0102" gives 258 big-endian and
        // 513 little-endian. Later bytes are ignored, and a single byte such as "0A" throws
        // BufferUnderflowException.
        ByteBuffer bb = ByteBuffer.wrap(hexToBytes(hexBytes));
        bb.order(order);
        return bb.getShort();
    }

}
