/*
 * Loads the basic config properties file from the class path into a lazily built singleton and
 * answers key lookups from it. A missing file only logs a warning, so every later lookup returns
 * null. A failed read logs an error instead.
 */
package com.drateno.sdk.kit;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads drateno_basic_config.properties from the class path once.
 */
public class Yodo1PropertiesUtils {

    private static final String BASIC_CONFIG = "drateno_basic_config.properties";

    private static Yodo1PropertiesUtils instance;

    private final Properties basicConfig = new Properties();

    private Yodo1PropertiesUtils() {
        // try-with-resources closes the stream whether load succeeds or throws.
        try (InputStream in = Yodo1PropertiesUtils.class.getClassLoader().getResourceAsStream(BASIC_CONFIG)) {
            if (in != null) {
                basicConfig.load(in);
            } else {
                YLog.w("Yodo1PropertiesUtils, " + BASIC_CONFIG + " not found");
            }
        } catch (Exception e) {
            YLog.e("Yodo1PropertiesUtils, read " + BASIC_CONFIG + " failed: " + e);
        }
    }

    /**
     * synchronized so two threads arriving first at once cannot both build an instance and load
     * the file twice.
     */
    public static synchronized Yodo1PropertiesUtils getInstance() {
        if (instance == null) {
            instance = new Yodo1PropertiesUtils();
        }
        return instance;
    }

    /**
     * Null when the key is absent.
     */
    public String getBasicConfigValue(String key) {
        return basicConfig.getProperty(key);
    }
}
