/*
 * Data holder whose level, start and createTime fields give the order NotificationComparator sorts
 * by.
 */
package net.velrelio.notification.core.entity;

import java.util.Date;

import lombok.Data;

@Data
public class Notification {
    private Integer id;
    private String cmid;
    private Integer level;
    private Date start;
    private Date createTime;
}
