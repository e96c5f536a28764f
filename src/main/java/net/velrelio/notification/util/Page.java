package net.velrelio.notification.util;

import java.util.List;

import lombok.Data;

/**
 * One page of search results: the page asked for, its size, the total count and the rows.
 */
@Data
public class Page {
    private Integer page;
    private Integer pageSize;
    private int total;
    private List rows;
}
