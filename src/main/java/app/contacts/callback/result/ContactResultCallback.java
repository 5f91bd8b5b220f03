/*
 * Generic result callback: onSuccess takes an untyped Object, and onError takes an ErrorDetails.
 */
package app.contacts.callback.result;

import app.net.result.ErrorDetails;

public interface ContactResultCallback {

    void onSuccess(Object data);
    void onError(ErrorDetails error);
}
