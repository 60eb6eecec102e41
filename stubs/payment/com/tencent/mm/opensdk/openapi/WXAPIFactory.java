// Stand-in for the WeChat Open SDK: billing that answers unpaid. A payment request is answered the way WeChat would, by starting the app's <package>.wxapi.WXPayEntryActivity with a cancelled (-2) response, unless a test asked for another answer.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String EXTRA_TYPE = "wxapi_standin_type";
    private static final String EXTRA_ERR_CODE = "wxapi_standin_err_code";
    private static final String EXTRA_ERR_STR = "wxapi_standin_err_str";
    private static final String EXTRA_PREPAY_ID = "wxapi_standin_prepay_id";

    private static Integer nextPayErrCode;

    /**
     * appId is ignored in this stub; the real SDK keeps it for registering and sending requests.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    /**
     * For tests only: the next payment request is answered once with this errCode (0 = paid).
     */
    public static synchronized void setNextPayResult(int errCode) {
        nextPayErrCode = errCode;
    }

    private static synchronized int takeNextPayErrCode() {
        int code = nextPayErrCode != null ? nextPayErrCode : -2;
        nextPayErrCode = null;
        return code;
    }

    private static class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true here, whereas the real SDK reports whether registering with WeChat
            // worked.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only payment requests get an answer, and their fields go unchecked, unlike the real
            // SDK.
            if (!(req instanceof PayReq)) {
                return false;
            }
            int code = takeNextPayErrCode();
            Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(EXTRA_TYPE, req.getType());
            intent.putExtra(EXTRA_ERR_CODE, code);
            intent.putExtra(EXTRA_ERR_STR, code == 0 ? "" : "用户取消");
            intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only intents built by sendReq above are read, and onReq is never called, unlike the
            // real SDK.
            if (intent == null || handler == null || intent.getIntExtra(EXTRA_TYPE, 0) != 5) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }
    }
}
