// Stand-in for Baidu native ad request parameters, which the ad config only carries.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
}
