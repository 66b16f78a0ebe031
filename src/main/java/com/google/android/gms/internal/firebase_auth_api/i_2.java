package com.google.android.gms.internal.firebase_auth_api;

/** The token client: installations c, the messaging client e and the app f. */
public final class i_2 {
    public final installations.InstallationsApi c;
    public final com.google.android.gms.common.api.h_2 e;
    public final apps.AppInstance f;

    public i_2(installations.InstallationsApi c, com.google.android.gms.common.api.h_2 e, apps.AppInstance f) {
        this.c = c;
        this.e = e;
        this.f = f;
    }
}
