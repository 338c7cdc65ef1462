/*
 * Generic result callback that receives either a typed response or a failure throwable, each
 * paired with the request it came from.
 */
package co.lorbemex.android;

public interface ApiCallback<T> {
    void onResponse(HttpRequest request, HttpResponse<T> response);

    void onFailure(HttpRequest request, Throwable throwable);
}
