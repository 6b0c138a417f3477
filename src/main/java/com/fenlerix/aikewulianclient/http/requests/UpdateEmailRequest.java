/*
 * Plain request body with a code and the new email string.
 */
package com.fenlerix.aikewulianclient.http.requests;

public class UpdateEmailRequest {
    public String code;
    public String newEmail;
}
