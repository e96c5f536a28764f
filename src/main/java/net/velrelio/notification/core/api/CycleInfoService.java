/*
 * Declares the operations for storing, changing, removing and looking up CycleInfo records, singly
 * by id or as lists filtered by status, type and cycle.
 */
package net.velrelio.notification.core.api;

import java.util.List;

import net.velrelio.notification.core.entity.CycleInfo;

public interface CycleInfoService {
    void add(CycleInfo cycleInfo);

    void update(CycleInfo cycleInfo);

    void delete(String id);

    CycleInfo detail(String id);

    List<CycleInfo> findByStatus(int status);

    List<CycleInfo> findType(String type);

    /**
     * findAll returns a raw List, so callers get no element type from this signature and must
     * cast.
     */
    List findAll();

    List<CycleInfo> findByTypeAndStatus(String type, int status);

    void update(List<CycleInfo> cycleInfo);

    List<CycleInfo> findByTypeAndCycleAndStatus(String type, String cycle, int status);

    CycleInfo create(CycleInfo cycleInfo);

    CycleInfo findById(Integer id);
}
