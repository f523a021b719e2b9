package tgpa.core;

import java.util.HashMap;

/**
 * TGPA's report server cannot be reached from this build, so each report goes to the log.
 */
public final class ReportUploader {

    /**
     * Nothing leaves the device; the data is only written through TgpaLogger.logMap.
     */
    public static void upload(HashMap<String, String> data) {
        TgpaLogger.logMap("report", data);
    }
}
