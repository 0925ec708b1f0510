/*
 * A single shared ApiOptions value in which no option is set. Equality rests on the identity and
 * type checks plus LoginUiState.equal on null pairs.
 */
package app.auth;

import api.ApiOptions;
import common.LoginUiState;

import java.util.Arrays;

public final class DefaultOptions implements ApiOptions {
    public static final DefaultOptions instance = new DefaultOptions();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultOptions)) {
            return false;
        }
        // Every option field is unset, so all compared values are null.
        return LoginUiState.equal(null, null) && LoginUiState.equal(null, null) && LoginUiState.equal(null, null) && LoginUiState.equal(null, null) && LoginUiState.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The hash is taken from a fixed nine-element array, so every instance gets the same
        // value.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
