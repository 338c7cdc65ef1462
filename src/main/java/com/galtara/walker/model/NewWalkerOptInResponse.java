/*
 * Response holding only a nullable success flag; unlike similar responses it does not implement
 * Succeeds.
 */
package com.galtara.walker.model;

public class NewWalkerOptInResponse {
    public Boolean success;

    public NewWalkerOptInResponse() {
    }
}
