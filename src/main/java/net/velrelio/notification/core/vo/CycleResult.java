/*
 * Lombok @Data bean holding a count, cmid, time and two ints named error and success, with
 * getters, setters, equals, hashCode and toString generated.
 */
package net.velrelio.notification.core.vo;

import java.util.Date;

import lombok.Data;

@Data
public class CycleResult {
    private int count;
    private String cmid;
    private Date time;
    private int error;
    private int success;
}
