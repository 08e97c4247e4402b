/*
 * Carries the options of one friends list request: a page size fixed at construction and an
 * optional sort condition, null until setSortCondition is called, whose value names the field the
 * server sorts by.
 */
package com.tapsdk.friends.entities;

public class FriendRequestConfig {
    private final int pageSize;
    private SortCondition sortCondition;

    public FriendRequestConfig(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public SortCondition getSortCondition() {
        return sortCondition;
    }

    public void setSortCondition(SortCondition sortCondition) {
        this.sortCondition = sortCondition;
    }

    /**
     * The field that the server sorts a list by.
     */
    public static class SortCondition {
        private final String value;

        public SortCondition(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
