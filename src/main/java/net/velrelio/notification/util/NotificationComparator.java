/*
 * Orders Notification objects by level, then by start, then by createTime, each ascending by its
 * own compareTo; a later key is used only when every earlier key ties.
 */
package net.velrelio.notification.util;

import java.util.Comparator;

import net.velrelio.notification.core.entity.Notification;

public class NotificationComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        Notification mail0 = (Notification) o1;

        Notification mail1 = (Notification) o2;

        int flag = mail0.getLevel().compareTo(mail1.getLevel());

        if (flag == 0){
            flag = mail0.getStart().compareTo(mail1.getStart());
            if (flag == 0){
                return( mail0.getCreateTime().compareTo(mail1.getCreateTime()));
            } else {
                return flag;
            }
        } else{
            return flag;
        }
    }
}
