/*
 * Formats a byte count as a string with two decimals and a KB, MB or GB suffix, dividing by
 * EXCHANGE_RATE at each step.
 */
package com.rm.kit.lib_carchat_media.picker.utils;

/**
 *
 * 描述：文件大小工具
 */
public class FileSizeUtil {
    /**
     * Public and not final, so any assignment changes every later conversion.
     */
    public static int EXCHANGE_RATE = 1024;

    /**
     * 将文件字节数（大小 byte）转换为KB、MB或GB，并保留两位小数
     *
     * @param fileSize 文件大小（byte）
     * @return String类型的文件大小KB，MB，GB
     */
    public static String FileSizeFormat(long fileSize) {
        String result;

        // Zero or negative sizes give 0.00 with the KB suffix; the decimal separator follows the
        // default locale.
        if (fileSize <= 0) {
            result = String.format("%.2f", (double) 0) + "KB";
        } else {
            float floatValue = (float) fileSize / EXCHANGE_RATE;
            // The comparison is strict, so 1048576 bytes gives 1024.00KB rather than 1.00MB, and
            // 1572864 bytes gives 1536 KB, then 1.50MB.
            if (floatValue > EXCHANGE_RATE) {
                float KBValue = floatValue / EXCHANGE_RATE;
                if (KBValue > EXCHANGE_RATE) {
                    float MBValue = KBValue / EXCHANGE_RATE;
                    result = String.format("%.2f", MBValue) + "GB";
                } else {
                    result = String.format("%.2f", KBValue) + "MB";
                }
            } else {
                result = String.format("%.2f", floatValue) + "KB";
            }
        }

        return result;
    }

}
