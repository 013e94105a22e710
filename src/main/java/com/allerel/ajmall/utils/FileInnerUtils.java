package com.allerel.ajmall.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * description:埋点文件 (tracking records kept in the app's files until MainActivity uploads them)
 * Records are appended to one file per kind and minute, as a JSON array without its closing
 * bracket ("[{..},{..}"); the uploader adds the "]". Files named "goods_..." hold goods exposure
 * records (sent to the exposure endpoint), "point_..." the other tracking records.
 */
public class FileInnerUtils {

    private static final String DIR_NAME = "point_files";
    private static final String PREFIX_GOODS = "goods_";
    private static final String PREFIX_POINT = "point_";
    private static final Object LOCK = new Object();

    /** Appends a goods exposure record. */
    public static void saveFile(Context context, String json) {
        append(context, PREFIX_GOODS, json);
    }

    /** Appends a tracking record (page and element events). */
    public static void saveFileForPoint(Context context, String json) {
        append(context, PREFIX_POINT, json);
    }

    /**
     * The names of the stored files, oldest first. With includeOpen false, the files of the
     * current minute, which may still be written to, are left out.
     */
    public static List<String> getAllFile(Context context, boolean includeOpen) {
        List<String> names = new ArrayList<>();
        String[] list = getDir(context).list();
        if (list == null) {
            return names;
        }
        Arrays.sort(list);
        String openSlot = slot();
        for (String name : list) {
            if (!includeOpen && name.endsWith(openSlot)) {
                continue;
            }
            names.add(name);
        }
        return names;
    }

    /** The text of a stored file, "" when it can't be read. */
    public static String readFile(Context context, String name) {
        synchronized (LOCK) {
            File file = new File(getDir(context), name);
            if (!file.exists()) {
                return "";
            }
            try {
                InputStream in = new FileInputStream(file);
                try {
                    byte[] data = new byte[(int) file.length()];
                    int offset = 0;
                    int read;
                    while (offset < data.length && (read = in.read(data, offset, data.length - offset)) != -1) {
                        offset += read;
                    }
                    return new String(data, 0, offset, StandardCharsets.UTF_8);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    public static void delFile(Context context, String name) {
        synchronized (LOCK) {
            File file = new File(getDir(context), name);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private static void append(Context context, String prefix, String json) {
        if (json == null || json.length() == 0) {
            return;
        }
        synchronized (LOCK) {
            File file = new File(getDir(context), prefix + slot());
            boolean first = !file.exists() || file.length() == 0;
            try {
                OutputStream out = new FileOutputStream(file, true);
                try {
                    out.write(((first ? "[" : ",") + json).getBytes(StandardCharsets.UTF_8));
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String slot() {
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH).format(new Date());
    }

    private static File getDir(Context context) {
        File dir = new File(context.getFilesDir(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
