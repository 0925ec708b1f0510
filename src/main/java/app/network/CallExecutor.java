/*
 * Declares the single operation that turns an HTTP request into a response.
 */
package app.network;

import app.http.HttpRequest;

public interface CallExecutor {
    HttpResponse execute(HttpRequest request);
}
