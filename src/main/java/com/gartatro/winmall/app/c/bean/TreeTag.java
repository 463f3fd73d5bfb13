/*
 * Marks a position in a three-level tree with three int indices and a flag, and compares tags by
 * value.
 */
package com.gartatro.winmall.app.c.bean;

public class TreeTag {

    /**
     * Public and mutable, so a tag changed after a comparison may no longer equal the tag it
     * matched.
     */
    public int first, second, third;
    public boolean secondFlag;

    public TreeTag(int first, int second, int third, boolean secondFlag) {

        this.first=first;
        this.second=second;
        this.third=third;
        this.secondFlag = secondFlag;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj==null){
            return false;
        }else{
            if (obj instanceof TreeTag){
                TreeTag thr = (TreeTag) obj;
                // Equal only when all four fields match: (1,2,3,true) and (1,2,3,false) differ
                // because of the flag.
                return thr.first==first && thr.second==second && thr.third==third && thr.secondFlag==secondFlag;
            }else{
                return false;
            }
        }
    }

    @Override
    public String toString() {
        return "TreeTag{" +
                "first=" + first +
                ", second=" + second +
                ", third=" + third +
                ", secondFlag=" + secondFlag +
                '}';
    }
}
