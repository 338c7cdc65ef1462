/*
 * Request callback whose four hooks do nothing by default; subclasses override only those they
 * need.
 */
package com.galtara.walker.rest;

public class RequestListener {
    public void onStart() {
    }

    public void onError(Object error) {
    }

    public void onSuccess(Object response) {
    }

    public void onFinish() {
    }
}
