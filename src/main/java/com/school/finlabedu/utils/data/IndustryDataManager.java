/*
 * Keeps the industry list in a lazily created singleton, together with a second list holding the
 * same entries minus any named "CFA", plus first- and second-level positions set by callers.
 * Before setEntityList has run, both getters return a fresh empty list. Each clear method resets
 * the selection flags through one list or the other.
 */
package com.school.finlabedu.utils.data;

import com.school.finlabedu.entity.IndustryEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IndustryDataManager {
    private static volatile IndustryDataManager instance;
    private List<IndustryEntity> entityList;
    private List<IndustryEntity> filterEntityList;
    //用来存储选中的第一级行业类别
    private int position;
    //用来存储选中的第二级行业类别
    private int filterPosition;

    private IndustryDataManager() {

    }

    public static IndustryDataManager getInstance() {

        if (instance == null) {
            synchronized (IndustryDataManager.class) {
                if (instance == null) {
                    instance = new IndustryDataManager();
                }
            }
        }
        return instance;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFilterPosition() {
        return filterPosition;
    }

    public void setFilterPosition(int filterPosition) {
        this.filterPosition = filterPosition;
    }

    public void setEntityList(List<IndustryEntity> entityList) {
        this.entityList = entityList;
        // A new filtered list is built on every call; it holds the same entity objects as
        // entityList, so a selection flag set through either list shows in both.
        filterEntityList = new ArrayList<>();
        filterEntityList.addAll(entityList);
        Iterator<IndustryEntity> iterator = filterEntityList.iterator();
        while (iterator.hasNext()) {
            IndustryEntity entity = iterator.next();
            // Removal goes through the iterator so the list can shrink while it is walked; only
            // names exactly equal to "CFA" are dropped.
            if ("CFA".equals(entity.getName())) {
                iterator.remove();
            }
        }
    }

    public List<IndustryEntity> getEntityList() {
        if (entityList == null) {
            return new ArrayList<>();
        }
        return entityList;
    }
    public List<IndustryEntity> getFilterEntityList() {
        if (filterEntityList == null) {
            return new ArrayList<>();
        }
        return filterEntityList;
    }
    public void clearEntityListSelectStatus() {
        if (entityList == null) {
            return;
        }
        // Because the entity objects are shared, this also clears the flags of every entry in the
        // filtered list.
        for (IndustryEntity entity : entityList) {
            entity.setSelect(false);
        }
    }
    public void clearFilterEntityListSelectStatus() {
        if (filterEntityList == null) {
            return;
        }
        for (IndustryEntity entity : filterEntityList) {
            entity.setSelect(false);
        }
    }
    /**
     * Searches the full list, including "CFA" entries. Returns "" when no id matches, also before
     * setEntityList has run.
     */
    public String getName(String id) {
        for (IndustryEntity entity : getEntityList()) {
            if (id.equals(entity.getId())) {
                return entity.getName();
            }
        }
        return "";
    }
}
