/*
 * Fetches pages of friend-relationship lists from the server. Each public query method maps its
 * list kind to a FriendType and hands off to queryFriendDataList. That method picks the endpoint,
 * appends paging and sort parameters, sends an asynchronous JsonWithHeadRequest and turns the
 * reply into a FriendResult for the callback. Paging uses a cursor: a result carries the next skip
 * token, which the caller passes back as skip to get the following page. The service is a single
 * instance reached through getInstance.
 */
package com.tapsdk.friends.service;

import com.tapsdk.friends.Callback;
import com.tapsdk.friends.constants.Constants;
import com.tapsdk.friends.constants.ServerApi;
import com.tapsdk.friends.dao.FriendResultCache;
import com.tapsdk.friends.entities.FriendRequestConfig;
import com.tapsdk.friends.entities.FriendResult;
import com.tapsdk.friends.entities.NetResponse;
import com.tapsdk.friends.entities.TDSFriendInfo;
import com.tapsdk.friends.exceptions.TDSFriendError;
import com.tapsdk.friends.net.JsonWithHeadRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryFriendService {

    private static final String FIRST_PAGE = "first_page";

    private final FriendResultCache friendResultCache = FriendResultCache.getInstance();

    private QueryFriendService() {
    }

    /**
     * Checks config first, since page size and sort come from it; a null config reports
     * invalidParam to the callback and sends nothing. The callback may be null, in which case
     * results and errors are dropped.
     */
    private void queryFriendDataList(final Constants.FriendType type, FriendRequestConfig config, String skip, final Callback<FriendResult> resultCallback) {
        if (config == null) {
            if (resultCallback != null) {
                resultCallback.onFail(TDSFriendError.invalidParam("invalid platform"));
            }
            return;
        }
        String url = ServerApi.QUERY_FRIEND.url;
        switch (type) {
            case FOLLOW:
                url = ServerApi.QUERY_FOLLOW.url;
                break;
            case FAN:
                url = ServerApi.QUERY_FANS.url;
                break;
            case BLACK:
                url = ServerApi.QUERY_BLACK.url;
                break;
            // FRIEND and any other type keep the mutual-friend endpoint chosen above.
            default:

                break;
        }

        StringBuilder urlBuilder = new StringBuilder(url);
        // Parameters are joined with '&' directly onto the endpoint URL; for page size 20, skip "a
        // b" and no sort, the suffix is "&limit=20&skip=a+b", because URLEncoder turns a space
        // into '+'.
        urlBuilder.append("&limit=")
                .append(config.getPageSize());
        try {
            if (skip != null && skip.length() > 0) {
                String encodeSkip = URLEncoder.encode(skip, "utf-8");
                urlBuilder.append("&skip=")
                        .append(encodeSkip);
            }
            if (config.getSortCondition() != null) {
                String sortCondition = URLEncoder.encode(config.getSortCondition().getValue(), "utf-8");
                urlBuilder.append("&sort_field=").append(sortCondition);
            }
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the stack trace is printed and any parameters not yet appended
            // are left out; the request is still sent.
            e.printStackTrace();
        }

        final JsonWithHeadRequest request = new JsonWithHeadRequest(urlBuilder.toString(), new JsonWithHeadRequest.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                NetResponse netResponse = new NetResponse(response, true);
                // NetResponse decides whether the returned body reports success; a failure body
                // becomes an error built from its own code and message.
                if (netResponse.isSuccess()) {
                    // 处理服务端返回
                    String nextSkip = null;
                    // nextSkip stays null on the last page, which tells the caller there is
                    // nothing more; a missing isLastPage counts as not last.
                    if (!response.optBoolean("isLastPage", false)) {
                        nextSkip = response.optString("nextSkip");
                    }
                    List<TDSFriendInfo> resultList = new ArrayList<>();
                    JSONArray friendInfoList = netResponse.getDataArray();
                    if (friendInfoList != null && friendInfoList.length() > 0) {
                        int size = friendInfoList.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject curItem = friendInfoList.optJSONObject(i);
                            resultList.add(TDSFriendInfo.parseData(curItem));
                        }
                    }
                    FriendResult result = new FriendResult(resultList, nextSkip);
                    if (resultCallback != null) {
                        resultCallback.onSuccess(result);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onFail(TDSFriendError.createError(netResponse.getErrorCode(), netResponse.getMessage()));
                    }
                }
            }
        }, new JsonWithHeadRequest.ErrorListener() {
            @Override
            public void onErrorResponse(int errorCode, String errorMsg) {
                if (resultCallback != null) {
                    resultCallback.onFail(TDSFriendError.createError(errorCode, errorMsg));
                }
            }
        });
        request.execute();
    }

    /**
     * 查询 Followee 好友列表
     */
    public void queryFolloweeList(FriendRequestConfig config, String skip, Callback<FriendResult> callback) {
        queryFriendDataList(Constants.FriendType.FOLLOW, config, skip, callback);
    }

    public void queryMutualFriendList(FriendRequestConfig config, String skip, Callback<FriendResult> callback) {
        queryFriendDataList(Constants.FriendType.FRIEND, config, skip, callback);
    }

    /**
     * 查询 Follower 好友列表
     */
    public void queryFollowerList(FriendRequestConfig config, String skip, Callback<FriendResult> callback) {
        queryFriendDataList(Constants.FriendType.FAN, config, skip, callback);
    }

    public void queryBlockList(FriendRequestConfig config, String skip, Callback<FriendResult> callback) {
        queryFriendDataList(Constants.FriendType.BLACK, config, skip, callback);
    }

    /**
     * The enum holder creates the service once, when Single is first initialized on the first
     * call, and every call returns that object.
     */
    public static QueryFriendService getInstance() {
        return Single.INSTANCE.service;
    }

    private enum Single {
        INSTANCE;

        QueryFriendService service;

        Single() {
            this.service = new QueryFriendService();
        }
    }
}
