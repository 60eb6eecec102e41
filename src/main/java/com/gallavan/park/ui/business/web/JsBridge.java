/*
 * Exposes methods to JavaScript running in a WebView; WebViewActivity registers an instance under
 * the name "JSInterface" with itself as the context. The methods show a message dialog, dial a
 * number after a confirmation and a CALL_PHONE check, open another WebViewActivity page, or close
 * the current one. dispatchCommand takes a JSON command: type 1 picks an action by "act", where
 * "new" resolves an activity class from a full or simple name and starts it with extras built from
 * JSON; type 2 walks a JSON parameter object. Every failure in command parsing or in starting an
 * activity is caught and printed, so a bad command does nothing.
 */
package com.gallavan.park.ui.business.web;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.util.Iterator;

import org.json.JSONObject;

public class JsBridge {
    /**
     * Used to build dialogs, check permissions and start activities; finishAct also needs it to be
     * a WebViewActivity.
     */
    private Context context;

    public JsBridge(Context context) {
        this.context = context;
    }


    @JavascriptInterface
    public void alert(String msg) {
        // An empty message shows no dialog.
        if (msg.length() >= 1) {
            AlertDialog.Builder singleButtonDialog = new AlertDialog.Builder(context);
            singleButtonDialog.setTitle("温馨提示:");
            singleButtonDialog.setMessage(msg);
            singleButtonDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int index) {
                    dialog.dismiss();
                }
            });
            singleButtonDialog.show();
        }
    }

    @JavascriptInterface
    public void call(final String phone) {
        // Asks for confirmation first and checks CALL_PHONE only when "yes" is tapped. If the
        // permission is granted the call is placed directly with ACTION_CALL; otherwise a notice
        // asks the user to grant it, and no permission request is made from here.
        if (phone.length() >= 1) {
            String title = "操作提示:";
            StringBuffer sb = new StringBuffer();
            sb.append("确定要拨打电话：").append(phone).append("?");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title).setMessage(sb.toString());
            builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
                    if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // The number is put into the tel: URI as given, with no formatting.
                        intent.setData(Uri.parse("tel:" + phone));
                        context.startActivity(intent);
                    } else {
                        new AlertDialog.Builder(context).setTitle("友情提示：").setMessage("需要：拨打电话的权限，请先授权！").setPositiveButton("确定", null).show();
                    }
                }
            });
            builder.setNegativeButton("否", null).show();
        }
    }

    @JavascriptInterface
    public void loadWebView(String url, String title) {
        // The keys "web_url" and "action" match the ones WebViewActivity reads in initData, so the
        // new page loads url and shows title.
        Bundle bundle = new Bundle();
        bundle.putString("web_url", url);
        bundle.putString("action", title);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void dealResult(String result) {
    }

    /**
     * Casts the context to WebViewActivity, so calling this from a bridge built with any other
     * context throws ClassCastException.
     */
    @JavascriptInterface
    public void finishAct() {
        ((WebViewActivity) context).finish();
    }

    @JavascriptInterface
    public void goToMainActivity() {
    }

    @JavascriptInterface
    public void goToProductDetailActivity(int issueId) {
    }

    @JavascriptInterface
    public void goToAdvProductBuyActivity(String productId, String productCode) {
    }


    /**
     * 功能描述：处理h5页面调用方法
     */
    @JavascriptInterface
    public void dispatchCommand(String action) {
        // Example command:
        // {"type":1,"act":"new","param":{"activity":"WebViewActivity","param":{"url":"x"},"mode":1}}.
        // Any missing key or wrong type throws JSONException, which the catch below prints, ending
        // the command.
        if (!TextUtils.isEmpty(action)) {
            try {
                JSONObject actionObj = new JSONObject(action);
                int type = actionObj.getInt("type");
                if (type == 1) {
                    String act = actionObj.getString("act");
                    if (TextUtils.isEmpty(act)) return;
                    switch (act) {
                        case "new"://开启新页面
                            // The "param" value is read as text and parsed again, and all three
                            // keys activity, param and mode must be present or the command stops
                            // here.
                            JSONObject param = new JSONObject(actionObj.getString("param"));
                            String targetName = param.getString("activity");
                            String activityParams = param.getString("param");
                            int mode = param.getInt("mode");
                            if (!TextUtils.isEmpty(targetName)) {
                                goToSpecialActivity(targetName, activityParams, mode);
                            }
                            break;


                        // Any act value other than the four listed falls through the switch and
                        // does nothing.
                        case "login": {
                            onLogin();
                            break;
                        }

                        case "logout": {
                            onLogout();
                            break;
                        }
                        case "exit": {
                            onExit();
                            break;
                        }
                    }

                }
                // The type checks are separate ifs, so types other than 1 and 2 are parsed and
                // then ignored.
                if (type == 2) {
                    String param = actionObj.getString("param");
                    if (!TextUtils.isEmpty(param)) {
                        parseJsonParams(param);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析json参数
     *
     * @param param
     */
    private void parseJsonParams(String param) {
        try {
            JSONObject paramJson = new JSONObject(param);
            Iterator<String> iterator = paramJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = paramJson.get(key);
                if (value instanceof String) {
                    String.valueOf(value);
                } else if (value instanceof Integer) {
                    Integer.parseInt(value.toString());
                } else if (value instanceof Boolean) {
                    Boolean.parseBoolean(value.toString());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述：切换页面
     */
    @JavascriptInterface
    public void goToSpecialActivity(String targetName, String params, int mode) {
        // First tries targetName as a fully qualified class name. If that fails, it scans the
        // activities declared for this package for a name ending in "." plus targetName, and the
        // last match wins; for example "WebViewActivity" matches
        // com.gallavan.park.ui.business.web.WebViewActivity. When nothing matches, className stays
        // null, Class.forName below fails and the catch ends the call without starting anything.
        String className = null;
        try {
            className = Class.forName(targetName).getName();
        } catch (ClassNotFoundException e1) {
            // A simple name is looked up among the app's activities.
            try {
                for (ActivityInfo activity : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                    if (activity.name.endsWith("." + targetName)) {
                        className = activity.name;
                    }
                }
            } catch (PackageManager.NameNotFoundException e2) {
                e2.printStackTrace();
            }
        }
        try {
            Class target = Class.forName(className);
            Intent intent = new Intent(context, target);
            // Only String, Integer and Boolean values are copied as extras, each under its JSON
            // key; for {"id":5,"name":"a"} the intent gets an int extra id=5 and a String extra
            // name="a". Values that are doubles, longs, arrays or nested objects are skipped.
            if (!TextUtils.isEmpty(params)) {
                JSONObject paramJson = new JSONObject(params);
                Iterator<String> iterator = paramJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = paramJson.get(key);
                    if (value instanceof String) {
                        intent.putExtra(key, String.valueOf(value));
                    } else if (value instanceof Integer) {
                        intent.putExtra(key, Integer.parseInt(value.toString()));
                    } else if (value instanceof Boolean) {
                        intent.putExtra(key, Boolean.parseBoolean(value.toString()));
                    }
                }
            }
            if (mode == 1) {
                context.startActivity(intent);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onLogin() {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
    }

    private void onLogout() {
    }

    private void onExit() {
    }

}
