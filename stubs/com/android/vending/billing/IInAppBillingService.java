/* Stand-in for the Bazaar store's bound billing service interface (its AIDL is not served by a registry). */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface IInAppBillingService {
    Bundle getFeatureConfig() throws RemoteException;

    Bundle checkTrialSubscription(String packageName) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;
}
