package net.velrelio.notification.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads conf.properties from the classpath once; getValue returns null for a missing key.
 */
public class ReadConf {
    private static final Properties CONF = new Properties();

    static {
        try (InputStream in = ReadConf.class.getClassLoader().getResourceAsStream("conf.properties")) {
            CONF.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static String getValue(String key) {
        return CONF.getProperty(key);
    }
}
