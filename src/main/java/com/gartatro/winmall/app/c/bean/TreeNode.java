/*
 * Models a category tree. A root TreeNode holds an id, name, selected flag and list of
 * ChildrenBean, and each ChildrenBean nests its own ChildrenBean list to any depth, adding an open
 * flag. selected and open have setters, while ids and names have only getters.
 */
package com.gartatro.winmall.app.c.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods category with its sub-categories.
 */
public class TreeNode {

    private int classifyId;
    private String classifyName;
    private boolean selected;
    /**
     * Starts as an empty ArrayList, so getChildren returns a non-null list unless a null is
     * assigned later.
     */
    private List<ChildrenBean> children = new ArrayList<>();

    public int getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * Replaces the list reference itself; the old list is dropped, not merged.
     */
    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public static class ChildrenBean {

        private int classifyId;
        private String classifyName;
        private boolean selected;
        /**
         * open exists only on ChildrenBean; the root TreeNode tracks selected alone.
         */
        private boolean open;
        /**
         * ChildrenBean has no setChildren, so its sub-list changes only through the list that
         * getChildren returns.
         */
        private List<ChildrenBean> children = new ArrayList<>();

        public int getClassifyId() {
            return classifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }
    }
}
