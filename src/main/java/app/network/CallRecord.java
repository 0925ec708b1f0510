/*
 * Pairs an HTTP client with the request body factory, kept as immutable fields for later use.
 */
package app.network;

public final class CallRecord {
    public final HttpClient2 client;
    public final RequestBodyFactory requestState;

    public CallRecord(HttpClient2 httpClient2, RequestBodyFactory requestBodyFactory) {
        this.client = httpClient2;
        this.requestState = requestBodyFactory;
    }
}
