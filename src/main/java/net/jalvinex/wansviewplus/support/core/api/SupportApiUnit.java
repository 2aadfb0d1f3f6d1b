/*
 * Sends the notification-tip requests: fetching tips, fetching notify tips, and marking a tip as
 * finished or to be reminded. Each method builds a JSON body without a device id, posts it through
 * RepoHttp to a path resolved by ApiUrls.getUrl, tags it with this instance, and answers through
 * the given ApiCallback. Transport errors give -100 with the response's message. A reply the
 * server marks as failed gives -1 with the server's message, and its result code is not passed on.
 */
package net.jalvinex.wansviewplus.support.core.api;

import android.content.Context;

import net.jalvinex.network2.model.bean.UserSupportBean;
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean;
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AppEnvironment;
import unnamed.HttpResponse;

public class SupportApiUnit {

    public Context context;

    public SupportApiUnit(Context context) {
        this.context = context;
    }

    /**
     * Hands back only the tips field of the UserSupportBean result, not the whole bean.
     */
    public void fetchNotifyTips(final ApiCallback listener) {
        try {
            JSONObject object = new JSONObject();
            // The body starts from an empty JSON object, so only what buildRequestBody adds is
            // sent.
            RepoHttp.newRequest(ApiUrls.getUrl("/fetch-notify-tips")).tag(this).body(AppEnvironment.buildRequestBody(object, null))
                    .execute(new JsonCallback<ResponseBean<UserSupportBean>>() {
                        @Override
                        public void onError(HttpResponse response) {
                            super.onError(response);
                            // The error text comes from the HTTP response itself, not from a
                            // string resource.
                            listener.onFail(-100, response.getMessage());
                        }

                        @Override
                        public void onSuccess(HttpResponse response) {
                            ResponseBean requestBean = (ResponseBean) response.body();
                            if (requestBean.isSuccess()) {
                                listener.onSuccess(((UserSupportBean) requestBean.result).tips);
                            } else {
                                // The server's own result code is dropped here, so callers always
                                // see -1 for a rejected request.
                                listener.onFail(-1, requestBean.message);
                            }
                        }
                    });
        } catch (Exception e) {
            // Anything thrown while building or queuing the request is only printed, and the
            // listener then gets no call at all.
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as fetchNotifyTips against the fetch-tips path, and also delivers
     * only the tips field.
     */
    public void fetchTips(final ApiCallback listener) {
        try {
            JSONObject object = new JSONObject();
            RepoHttp.newRequest(ApiUrls.getUrl("/fetch-tips")).tag(this).body(AppEnvironment.buildRequestBody(object, null))
                    .execute(new JsonCallback<ResponseBean<UserSupportBean>>() {
                        @Override
                        public void onError(HttpResponse response) {
                            super.onError(response);
                            listener.onFail(-100, response.getMessage());
                        }

                        @Override
                        public void onSuccess(HttpResponse response) {
                            ResponseBean requestBean = (ResponseBean) response.body();
                            if (requestBean.isSuccess()) {
                                listener.onSuccess(((UserSupportBean) requestBean.result).tips);
                            } else {
                                listener.onFail(-1, requestBean.message);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the tip id with an integer status and passes the raw result through on success.
     */
    public void finishNotifyTip(String tipId, int status, final ApiCallback listener) {
        try {
            JSONObject object = new JSONObject();
            object.put("tipId", tipId);
            object.put("status", status);
            RepoHttp.newRequest(ApiUrls.getUrl("/finish-notify-tip")).tag(this).body(AppEnvironment.buildRequestBody(object, null))
                    .execute(new JsonCallback<ResponseBean<Object>>() {
                        @Override
                        public void onError(HttpResponse response) {
                            super.onError(response);
                            listener.onFail(-100, response.getMessage());
                        }

                        @Override
                        public void onSuccess(HttpResponse response) {
                            ResponseBean requestBean = (ResponseBean) response.body();
                            if (requestBean.isSuccess()) {
                                listener.onSuccess(requestBean.result);
                            } else {
                                listener.onFail(-1, requestBean.message);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the tip id and passes the raw result through on success.
     */
    public void remindNotifyTip(String tipId, final ApiCallback listener) {
        try {
            JSONObject object = new JSONObject();
            object.put("tipId", tipId);
            RepoHttp.newRequest(ApiUrls.getUrl("/remind-notify-tip")).tag(this).body(AppEnvironment.buildRequestBody(object, null))
                    .execute(new JsonCallback<ResponseBean<Object>>() {
                        @Override
                        public void onError(HttpResponse response) {
                            super.onError(response);
                            listener.onFail(-100, response.getMessage());
                        }

                        @Override
                        public void onSuccess(HttpResponse response) {
                            ResponseBean requestBean = (ResponseBean) response.body();
                            if (requestBean.isSuccess()) {
                                listener.onSuccess(requestBean.result);
                            } else {
                                listener.onFail(-1, requestBean.message);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
