/*
 * Receives the outcome of an HTTP call: either an I/O failure or a response.
 */
package app.network;

import java.io.IOException;

public interface Callback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response);
}
