/*
 * Reads a cached text file from the app's cache directory into a String, returning null when the
 * file cannot be opened or read.
 */
package com.britenix.android.yemaijiu.tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class CacheFileUtil
{
    public static String readCacheFile(Context context, String fileName)
    {
        byte[] bytes = null;

        // The .txt suffix is added here, so callers pass the bare name: home reads
        // cacheDir/home.txt.
        fileName = fileName + ".txt";

        try
        {
            File cacheFile = new File(context.getCacheDir(), fileName);

            FileInputStream stream = new FileInputStream(cacheFile);
            ByteArrayOutputStream outstream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;

            // 拼接缓存文件数据
            while ((len = stream.read(buffer)) != -1)
            {
                outstream.write(buffer, 0, len);
            }

            bytes = outstream.toByteArray();

            outstream.close();
            stream.close();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Bytes are decoded with the platform default charset; null means the read failed, while
        // an empty file gives an empty string.
        return bytes == null ? null : new String(bytes);
    }
}
