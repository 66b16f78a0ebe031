package components;

import com.google.android.gms.internal.firebase_auth_api.k_2;

/** Makes a component's instance from the instances in the container. */
public interface InstanceFactory {
    Object create(k_2 container);
}
