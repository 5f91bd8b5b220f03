// Stand-in for the AppLovin SDK task framework (internal classes, not served) that the copies in
// src/main/java/app/task name; nothing in the app starts these tasks.
package app.platform.impl.sdk.model;

import java.util.Map;

public final class ApiResult {
    public final String code;
    public final Map<String, String> params;

    public ApiResult(String code, Map<String, String> params) {
        this.code = code;
        this.params = params;
    }
}
