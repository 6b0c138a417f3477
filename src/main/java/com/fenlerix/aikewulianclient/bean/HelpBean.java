/*
 * Plain holder for one help entry's id, title and content.
 */
package com.fenlerix.aikewulianclient.bean;

public class HelpBean {
    public Long id;
    public String title;
    public String content;
}
