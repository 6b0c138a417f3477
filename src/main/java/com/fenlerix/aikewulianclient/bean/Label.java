/*
 * Serializable pair of a label string and its content, both public and set by the constructor.
 */
package com.fenlerix.aikewulianclient.bean;

import java.io.Serializable;

public class Label implements Serializable {
    public String label;
    public String content;

    public Label(String label, String content) {
        this.label = label;
        this.content = content;
    }
}
