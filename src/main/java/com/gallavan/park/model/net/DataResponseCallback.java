/*
 * Turns an OkGo HTTP reply into a DataResponse and turns a failed server status into an exception.
 * convertSuccess reads the subclass's declared generic argument to pick a path, then parses the
 * body with the responseType given to the constructor. A status other than "0" becomes an
 * IllegalStateException whose message is a user-facing text chosen by error code, and OkGo reports
 * exceptions thrown during conversion through onError.
 */
package com.gallavan.park.model.net;

import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.gallavan.park.util.JsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class DataResponseCallback<T> extends AbsCallback<T> {

    /**
     * The type Gson actually parses into; it is supplied separately because the generic argument
     * read by reflection can be a bare type variable.
     */
    private Type responseType;

    public DataResponseCallback(Type responseType) {
        super();
        this.responseType = responseType;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }


    @Override
    public T convertSuccess(Response response) {
        // getClass() is the concrete or anonymous subclass, so this is its declared superclass,
        // e.g. DataResponseCallback<DataResponse<T>>; a subclass declared without type arguments
        // fails this cast.
        Type superclass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        // The argument must itself be parameterized, like DataResponse<X>; a plain class such as
        // String is rejected here.
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");

        Type rawType = ((ParameterizedType) type).getRawType();
        // Example: for DataResponse<UserInfoEntity> this is UserInfoEntity; for ApiRequest's
        // callbacks it is the type variable T.
        Type dataType = ((ParameterizedType) type).getActualTypeArguments()[0];

        // The body is read as a character stream once, by whichever branch runs below.
        JsonReader jsonReader = new JsonReader(response.body().charStream());
        // Only a subclass declared with DataResponse<Void> itself takes this branch: it parses a
        // SimpleResponse and skips the status check of the else branch. ApiRequest's callbacks
        // carry a type variable here, so they take the else branch.
        if (dataType == Void.class) {
            SimpleResponse simpleResponse;
            try {
                simpleResponse = JsonUtil.fromJson(jsonReader, SimpleResponse.class);
            } finally {
                response.close();
            }
            // The wrapper is converted so both branches return the same DataResponse type to OkGo.
            return (T) simpleResponse.toDataResponse();
        } else {
            // Rejected before reading the body, so the response is closed here explicitly.
            if (rawType != DataResponse.class) {
                response.close();
                throw new IllegalStateException("基类错误无法解析!");
            }

            T data;
            // Closed right after parsing, also when parsing throws, so the connection is released
            // before any exception below is thrown.
            try {
                data = JsonUtil.fromJson(jsonReader, responseType);
            } finally {
                response.close();
            }

            // Casting with the raw type works only if responseType describes a DataResponse; any
            // other type makes this cast throw ClassCastException.
            String status = ((DataResponse) data).getStatus();
            String errorCode = ((DataResponse) data).getErrorCode();

            // Only a status of exactly "0" succeeds; null or any other status falls into the error
            // codes. Example: status "1" with errorCode "E0005001" throws the "space already
            // occupied" message.
            if (TextUtils.equals(status, "0")) return data;
            else {
                // Several codes share a message, e.g. E0000100 and E0000104, E0001107 and
                // E0003081, E0005001 and E0005017, so the message alone cannot tell them apart.
                if (TextUtils.equals(errorCode, "E0000100")) {
                    throw new IllegalStateException("用户名或密码错误，请重新输入");
                } else if (TextUtils.equals(errorCode, "E0000101")) {
                    throw new IllegalStateException("修改密码失败，请稍后再试");
                } else if (TextUtils.equals(errorCode, "E0000104")) {
                    throw new IllegalStateException("用户名或密码错误，请重新输入");
                } else if (TextUtils.equals(errorCode, "E0001107")) {
                    throw new IllegalStateException("数据库连接信息错误，无法建立连接");
                } else if (TextUtils.equals(errorCode, "E0003081")) {
                    throw new IllegalStateException("数据库连接信息错误，无法建立连接");
                } else if (TextUtils.equals(errorCode, "E0005001")) {
                    throw new IllegalStateException("车位已被占用，请重新选择车位");
                } else if (TextUtils.equals(errorCode, "E0005017")) {
                    throw new IllegalStateException("车位已被占用，请重新选择车位");
                } else if (TextUtils.equals(errorCode, "E0005002")) {
                    throw new IllegalStateException("预约失败，请重新选择车位");
                } else if (TextUtils.equals(errorCode, "E0005003")) {
                    throw new IllegalStateException("预约失败，请重新选择车位");
                } else if (TextUtils.equals(errorCode, "E0005004")) {
                    throw new IllegalStateException("订单错误，请联系管理员");
                } else if (TextUtils.equals(errorCode, "E0005005")) {
                    throw new IllegalStateException("车位解锁失败，请重新解锁车位");
                } else if (TextUtils.equals(errorCode, "E0005006")) {
                    throw new IllegalStateException("车位登记失败，该车位还未停车");
                } else if (TextUtils.equals(errorCode, "E0005007")) {
                    throw new IllegalStateException("车位登记失败，该车位已登记");
                } else if (TextUtils.equals(errorCode, "E0005008")) {
                    throw new IllegalStateException("车位登记失败，该车位已登记");
                } else if (TextUtils.equals(errorCode, "E0005009")) {
                    throw new IllegalStateException("您输入的车牌号已经登记，请重新输入");
                } else if (TextUtils.equals(errorCode, "E0005010")) {
                    throw new IllegalStateException("车牌号删除失败");
                } else if (TextUtils.equals(errorCode, "E0005011")) {
                    throw new IllegalStateException("车位解锁失败，已经超过最晚达到时间，请联系管理员。");
                } else if (TextUtils.equals(errorCode, "E0005012")) {
                    throw new IllegalStateException("蓝卡车位预定失败，请联系管理员。");
                } else if (TextUtils.equals(errorCode, "E0005013")) {
                    throw new IllegalStateException("月卡购买或者充值失败，请联系管理员。");
                } else if (TextUtils.equals(errorCode, "E0005014")) {
                    throw new IllegalStateException("车位号输入错误，请联系管理员。");
                } else if (TextUtils.equals(errorCode, "E0005027")) {
                    throw new IllegalStateException("车位登记失败，此车牌已入场并停在其他车位。");
                } else if (TextUtils.equals(errorCode, "E0005100")) {
                    throw new IllegalStateException("发送验证码失败");
                } else if (TextUtils.equals(errorCode, "E0005101")) {
                    throw new IllegalStateException("验证码超时");
                } else if (TextUtils.equals(errorCode, "E0005102")) {
                    throw new IllegalStateException("手机不存在，请注册");
                } else if (TextUtils.equals(errorCode, "E0005199")) {
                    throw new IllegalStateException("注册用户其他错误，请联系管理员");
                }

                // Reached for any code not listed above, including a null errorCode, so every
                // failed status throws.
                throw new IllegalStateException("系统故障，请联系管理员");
            }
        }
    }
}
