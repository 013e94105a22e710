package com.allerel.ajmall.utils;

/**
 * description:版本号比较
 */
public class VersionComparer {

    /**
     * Compares dotted versions part by part as numbers: 1 when version1 is newer, -1 when it is
     * older, 0 when equal. Missing parts count as 0 ("1.2" equals "1.2.0"); a part counts by its first
     * run of digits ("3-beta" is 3, "v2" is 2). Null or empty counts as "0".
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = split(version1);
        String[] parts2 = split(version2);
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long v1 = i < parts1.length ? number(parts1[i]) : 0;
            long v2 = i < parts2.length ? number(parts2[i]) : 0;
            if (v1 > v2) {
                return 1;
            }
            if (v1 < v2) {
                return -1;
            }
        }
        return 0;
    }

    private static String[] split(String version) {
        if (version == null || version.trim().length() == 0) {
            return new String[]{"0"};
        }
        return version.trim().split("\\.");
    }

    private static long number(String part) {
        int start = 0;
        while (start < part.length() && !Character.isDigit(part.charAt(start))) {
            start++;
        }
        int end = start;
        while (end < part.length() && end - start < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == start ? 0 : Long.parseLong(part.substring(start, end));
    }
}
