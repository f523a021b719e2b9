/*
 * Writes log messages to logcat and, once setLogFile has opened a file, appends the same lines to
 * that file. The level starts at 1 and enableVerboseLevel raises it to 7; logDebug compares it
 * with Log.DEBUG (3) and logError with Log.ERROR (6). With the default level nothing is printed
 * unless file logging is on, and when it is on, messages go to both the file and logcat whatever
 * the level.
 */
package tgpa.core;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TgpaLogger {
    
    /**
     * Compared with android.util.Log priority constants; 1 is below every priority the class
     * tests.
     */
    private static int level = 1;
    
    private static boolean fileLogEnabled = false;
    
    private static FileOutputStream logStream;
    private static final long LOG_MAXSIZE = 10 * 1024 * 1024L; //10M
    
    public static void enableVerboseLevel() {
        level = 7;
    }
    
    public static void logDebug(String tag, String msg) {
        
        // Example: at level 1 with no file, 1 < 3 drops the message; after enableVerboseLevel, 7
        // passes.
        if(level < Log.DEBUG && !fileLogEnabled) return;
        
        // A null message becomes "" so the file line and Log.d both receive a string.
        if(null == msg) msg = "";
        
        if(fileLogEnabled) {
            
            writeToFile(wrapFileLog(tag, msg));
        }
        
        Log.d(tag, msg);
    }
    
    private static String wrapFileLog(String tag, String msg) {
        
        StringBuilder builder = new StringBuilder();
        // Each file line starts with the text TextTransform returns for PATTERN2, followed by the
        // tag and message.
        builder.append(TextTransform.decode(TextTransform.Pattern.PATTERN2.S));
        builder.append(" ");
        builder.append(tag);
        builder.append(" : ");
        builder.append(msg);
        builder.append('\n');
        
        return builder.toString();
    }
    
    public static void logError(String tag, String msg) {
        
        if(level < Log.ERROR && !fileLogEnabled) return;
        
        if(fileLogEnabled) {
            
            writeToFile(wrapFileLog(tag, msg));
        }
        
        Log.e(tag, msg);
    }
    
    /**
     * Each key and value is cast to String, so any other type throws ClassCastException.
     */
    public static void logMap(String title,  HashMap map) {
        
        if(level < Log.DEBUG && !fileLogEnabled) return;
        
        for(Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            
            logDebug("TGPA", 
                     title + ": key: " + (String) entry.getKey() + " , value: " + (String) entry.getValue());
        }
    }
    
    public static boolean setLogFile(String filePath) {
        
        if(null == filePath) {
            
            return false;
        }
            
        File file = new File(filePath);
        
        // A new call replaces the current log: the old stream is closed, and file logging stays
        // off unless this file opens.
        if(null != logStream) {
            
            try {
                
                logStream.close();
                
            } catch (IOException e) {

                e.printStackTrace();
            }
            
            logStream = null;
        }
        
        fileLogEnabled = false;
        
        // Only an existing, readable file enables file logging; a missing file is not created
        // here.
        if(file.exists() && file.canRead()) {
            
            fileLogEnabled = true;
            
            try {
                
                // A file over 10485760 bytes, for example one of 11 MiB, is deleted and recreated
                // empty before appending.
                if(file.length() > LOG_MAXSIZE) {
                    
                    file.delete();
                    file.createNewFile();
                }
                
                logStream = new FileOutputStream(file, true);
                
            } catch (Exception e) {

                e.printStackTrace();

                // Any failure while resizing or opening leaves file logging off, and the method
                // returns false.
                fileLogEnabled = false;
            }
        }
        
        return fileLogEnabled;
    }
    
    private static void writeToFile(String content) {
        
        try {
            
            // Does nothing when no stream is open; flushing after each write sends every line to
            // the file at once.
            if(null != logStream) {
                
                logStream.write(content.getBytes());
                logStream.flush();
            }
            
        } catch (IOException e) {

            e.printStackTrace();
        }
    }
    
    public static void logInfo(String msg) {
        logDebug("TGPA", msg);
    }
}
