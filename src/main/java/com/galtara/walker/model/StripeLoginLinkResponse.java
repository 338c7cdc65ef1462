/*
 * Gson reply with a success flag, an account link URL, and optional error text and code.
 */
package com.galtara.walker.model;

import androidx.annotation.Nullable;

public class StripeLoginLinkResponse {
    public Boolean success;
    public String account_link_url;

    @Nullable
    public String error;

    @Nullable
    public Integer error_code;
}
