/*
 * Keeps the cloud config as a JSON object in one shared instance; parse replaces it only when the
 * text is a valid object.
 */
package tgpa.core;

import org.json.JSONObject;

/**
 * Checks and keeps the cloud config, which must be a JSON object.
 */
public final class ConfigParser {

    private static final ConfigParser INSTANCE = new ConfigParser();

    private JSONObject config;

    public static ConfigParser getInstance() {
        return INSTANCE;
    }

    public boolean parse(String content) {
        // null returns false without logging; a failed parse logs and leaves the previous config
        // in place.
        if (null == content) {
            return false;
        }
        try {
            config = new JSONObject(content);
            return true;
        } catch (Exception e) {
            TgpaLogger.logInfo("ConfigParser: not a json object.");
            return false;
        }
    }
}
