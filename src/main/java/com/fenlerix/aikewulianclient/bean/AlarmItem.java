/*
 * Holds one alarm entry: its position, text, and a selection flag that starts false.
 */
package com.fenlerix.aikewulianclient.bean;

public class AlarmItem {
    public int index;
    public String content;
    public boolean isSelected;

    public AlarmItem(int index, String content) {
        this.index = index;
        this.content = content;
    }
}
