/* Stand-in for the SDK's listener of a custom data request. */
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String customDataStr);

    void onFail(String error);
}
