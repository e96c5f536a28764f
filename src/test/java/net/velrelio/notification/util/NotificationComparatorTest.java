/*
 * Checks that NotificationComparator orders notifications by ascending level, then start, then
 * createTime. Comparing anything other than a Notification throws ClassCastException.
 */
package net.velrelio.notification.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import net.velrelio.notification.core.entity.Notification;

public class NotificationComparatorTest {
    /**
     * Builds dates from millisecond values, so small numbers order exactly as written.
     */
    private static Notification notification(int level, long start, long createTime) {
        Notification notification = new Notification();
        notification.setLevel(level);
        notification.setStart(new Date(start));
        notification.setCreateTime(new Date(createTime));
        return notification;
    }

    @Test
    public void sortsByLevelThenStartThenCreateTime() {
        Notification higherLevel = notification(2, 1, 1);
        Notification laterStart = notification(1, 5, 1);
        Notification laterCreated = notification(1, 3, 9);
        Notification first = notification(1, 3, 2);
        List<Notification> list = new ArrayList<>(Arrays.asList(higherLevel, laterStart, laterCreated, first));

        Collections.sort(list, new NotificationComparator());

        // first and laterCreated tie on level 1 and start 3, so createTime 2 before 9 decides
        // between them. laterStart's start of 5 follows, and level 2 comes last despite having the
        // earliest start.
        assertEquals(Arrays.asList(first, laterCreated, laterStart, higherLevel), list);
    }

    @Test
    public void rejectsAnythingButNotifications() {
        assertThrows(ClassCastException.class, () -> new NotificationComparator().compare("mail", notification(1, 1, 1)));
    }
}
