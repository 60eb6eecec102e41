/*
 * Receives either the unwrapped data of a request or the exception that ended it.
 */
package com.gallavan.park.model.net;

/**
 * Description:网络请求返回结果，失败有可能是网络失败也有可能是服务端返回错误信息
 */
public interface ResultCallback<T> {
    void onSuccess(T t);

    void onError(Exception e);
}
