/*
 * Response with an untyped payable value, null unless set, and a Stripe redirect URL string.
 */
package com.galtara.walker.model;

public class IsNewUserResponse {
    public Object is_payable = null;
    public String stripe_redirect_url;
}
