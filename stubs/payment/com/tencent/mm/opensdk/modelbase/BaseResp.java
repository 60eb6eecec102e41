// Stand-in for the WeChat Open SDK: WeChat's answer to a request; errCode 0 is success, -2 the user cancelled.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;

    public abstract int getType();
}
