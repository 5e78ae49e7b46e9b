/*
 * Appends timestamped lines to a text file on external storage and mirrors debug and error
 * messages to the Android log. Each write reopens the file in append mode, creating the directory
 * and file when needed. A write is skipped when external storage is not mounted.
 */
package com.brivivik.ecard.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

public class FileLogger {
	public static final String logDir = Environment.getExternalStorageDirectory().getPath() + "/Ecard";
	
	private static final String logFile = logDir + "/Ecard_Log.txt";
	/**
	 * Nothing shown changes these flags. logEnabled gates logDebug and logError entirely, while
	 * fileLogEnabled gates only the file write.
	 */
	private static boolean logEnabled = true;
	private static boolean fileLogEnabled = true;
	
	
	public static void writeLogFile(String tag, String msg) {
		if (!fileLogEnabled) {
			return;
		}
		
        String state = Environment.getExternalStorageState();

        if(!state.equals(Environment.MEDIA_MOUNTED))  {
            return;
        }

        Date date = new Date();
        String timeStr = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(date);

        // Each entry is one line holding the medium-style local date and time, the tag, a colon
        // and the message.
        String content = timeStr + " " + tag + ": " + msg + "\n";

        BufferedWriter buf = null;
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File f = new File(logFile);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        FileWriter fw = null;
        try {
            // The true argument appends rather than truncates, and close flushes the 512-character
            // buffer along with the FileWriter.
            fw = new FileWriter(f, true);
            buf = new BufferedWriter(fw, 512);
            buf.write(content);
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Returns the result of Log.d, or 0 when logging is off.
	 */
	public static int logDebug(String tag, String msg){
		int result = 0;
		
		if(logEnabled)
		{
			writeLogFile(tag,msg);
			result = Log.d(tag, msg);
		}
		return result;
	}
	
	public static int logError(String tag, String msg){
		int result = 0;
		
		if(logEnabled)
		{
			writeLogFile(tag,msg);
			result = Log.e(tag, msg);
		}
		return result;
	}
}
