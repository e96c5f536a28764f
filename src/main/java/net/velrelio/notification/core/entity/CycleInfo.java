/*
 * Plain data holder; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package net.velrelio.notification.core.entity;

import lombok.Data;

@Data
public class CycleInfo {
    private Integer id;
    private String type;
    private String cycle;
    private int status;
}
