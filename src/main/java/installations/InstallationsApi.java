package installations;

import com.google.android.gms.tasks.Task;

/** This app installation's identity. */
public interface InstallationsApi {
    Task<TokenResult> getToken();
}
