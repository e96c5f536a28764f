/*
 * Maps each message subject to a fixed template code string; toString returns that code, so string
 * concatenation or printing yields the code rather than the constant name.
 */
package net.velrelio.notification.core.entity;

public enum Subject {
    REGISTER("SMS_5950108"),
    MODIFY_PASSWORD("SMS_5950106"),
    INFORMATION_CHANGE("SMS_5950105"),
    AUTHENTICATION("SMS_5950112");

    private final String code;

    public String getCode() {
        return code;
    }

    Subject(String code) {
        this.code = code;
    }

    public String toString() {
        return code;
    }
}
