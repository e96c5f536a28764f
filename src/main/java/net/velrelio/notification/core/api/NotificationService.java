/*
 * Declares the notification operations callers use: sending mail or SMS, storing, updating and
 * deleting records, queueing and consuming pending work, paged search, error and cycle result
 * lists, and lookups by cmid or id.
 */
package net.velrelio.notification.core.api;

import java.util.Date;
import java.util.List;
import java.util.Map;

import net.velrelio.notification.core.entity.Notification;
import net.velrelio.notification.util.Page;

public interface NotificationService {
    /**
     * send, sendSms and add return raw Maps, so their keys and values are set only by the
     * implementing class.
     */
    Map send(Notification notification);
    Map sendSms(Notification notification);
    Map add(Notification notification);
    void update(Notification notification);
    void delete(Integer id);
    void queue();
    void consume();
    Page search(String name, String namespace, Integer type, Date s, Date e, String apiName, String cmid, Integer page, Integer pageSize);
    List<String> getClients();

    void addWithCycle(Notification notification);

    List<Notification> getErrors();

    List cycleResult();

    List<Notification> findByCmid(String cmid);

    void update(List<Notification> notifications);

    void deleteByCmid(String cmid);

    Notification detail(Integer id);
}
