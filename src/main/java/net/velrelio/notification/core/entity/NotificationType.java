/*
 * Lists the notification channels, each carrying a lowercase code that toString returns in place
 * of the constant name.
 */
package net.velrelio.notification.core.entity;

public enum NotificationType {
    MAIL("mail"),
    PHONE("phone");

    private final String code;

    public String getCode() {
        return code;
    }

    NotificationType(String code) {
        this.code = code;
    }

    public String toString() {
        return code;
    }
}
