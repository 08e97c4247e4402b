/*
 * Checks the friends list queries against a local MockWebServer. Each list must ask its own
 * endpoint with paging and sort parameters, and a page must parse into friends and a next skip.
 * Every failure must reach the callback as a TDSFriendError: a bad argument, a server refusal, an
 * HTTP error or a dropped connection. Answers are posted to the main looper, so the tests wait
 * with await, which drives that looper.
 */
package com.tapsdk.friends.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tapsdk.friends.Callback;
import com.tapsdk.friends.entities.FriendRequestConfig;
import com.tapsdk.friends.entities.FriendResult;
import com.tapsdk.friends.exceptions.TDSFriendError;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MockWebServer plays the friends server. */
@RunWith(RobolectricTestRunner.class)
public class QueryFriendServiceTest {
    /**
     * An empty final page with isLastPage true and no nextSkip; it should give an empty list and a
     * null next skip.
     */
    private static final String LAST_PAGE = "{\"success\":true,\"data\":[],\"isLastPage\":true}";
    /**
     * Static, so one server and one address last across the tests.
     */
    private static MockWebServer server;

    private final QueryFriendService service = QueryFriendService.getInstance();
    private Object answer;

    @Before
    public void startServer() throws Exception {
        // Started only once because ServerApi reads friends.server.url when it is first used, so
        // the property must be set before any query and must not change afterwards.
        if (server == null) {
            server = new MockWebServer();
            server.start();
            System.setProperty("friends.server.url", "http://" + server.getHostName() + ":" + server.getPort());
        }
    }

    /**
     * Stores whichever outcome arrives in answer, the single slot that await reads.
     */
    private final Callback<FriendResult> callback = new Callback<FriendResult>() {
        @Override
        public void onSuccess(FriendResult result) {
            answer = result;
        }

        @Override
        public void onFail(TDSFriendError error) {
            answer = error;
        }
    };

    /** Waits for the answer that the request posts to the main thread. */
    private Object await() throws InterruptedException {
        // Polls at most 500 times, 10 ms apart, for about five seconds in all; each pass idles the
        // main looper so that posted callbacks run. Gives null if nothing arrives.
        for (int i = 0; answer == null && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Object result = answer;
        // Cleared so that the next await cannot return this stale answer.
        answer = null;
        return result;
    }

    private void enqueue(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    @Test
    public void eachListAsksItsOwnEndpointForOnePage() throws Exception {
        FriendRequestConfig config = new FriendRequestConfig(20);
        config.setSortCondition(new FriendRequestConfig.SortCondition("name"));
        enqueue("{\"success\":true,\"data\":[{\"userId\":\"u1\",\"name\":\"Ann\",\"avatar\":\"a.png\"}],"
                + "\"isLastPage\":false,\"nextSkip\":\"s 2\"}");
        // The skip is form-encoded in the path, so its space is sent as a plus: s+1.
        service.queryFolloweeList(config, "s 1", callback);
        FriendResult page = (FriendResult) await();
        assertEquals("/friends/list?type=follow&limit=20&skip=s+1&sort_field=name", server.takeRequest().getPath());
        assertEquals("Ann", page.getFriendList().get(0).getName());
        assertEquals("s 2", page.getNextSkip());

        // With no sort condition and a null or empty skip, the path carries only type and limit,
        // with no skip or sort_field parameter.
        FriendRequestConfig plain = new FriendRequestConfig(5);
        enqueue(LAST_PAGE);
        service.queryMutualFriendList(plain, null, callback);
        assertEmptyLastPage("friend");
        enqueue(LAST_PAGE);
        service.queryFollowerList(plain, null, callback);
        assertEmptyLastPage("fan");
        enqueue(LAST_PAGE);
        service.queryBlockList(plain, "", callback);
        assertEmptyLastPage("black");
    }

    private void assertEmptyLastPage(String type) throws Exception {
        FriendResult page = (FriendResult) await();
        assertEquals("/friends/list?type=" + type + "&limit=5", server.takeRequest().getPath());
        assertEquals(List.of(), page.getFriendList());
        assertNull(page.getNextSkip());
    }

    @Test
    public void failuresReachTheCallbackAsErrors() throws Exception {
        int sent = server.getRequestCount();
        service.queryFolloweeList(null, null, callback);
        // Checked without await because a null config fails at once and sends no request, which
        // the unchanged request count confirms.
        assertEquals(TDSFriendError.INVALID_PARAM, ((TDSFriendError) answer).getCode());
        // Reset by hand, since await would otherwise return this error straight away.
        answer = null;
        assertEquals(sent, server.getRequestCount());

        FriendRequestConfig config = new FriendRequestConfig(10);
        // A 200 reply with success false maps its code and message onto the error.
        enqueue("{\"success\":false,\"code\":403,\"message\":\"blocked\"}");
        service.queryFolloweeList(config, null, callback);
        TDSFriendError error = (TDSFriendError) await();
        assertEquals(403, error.getCode());
        assertEquals("blocked", error.getMessage());

        // An HTTP failure status becomes the error code.
        server.enqueue(new MockResponse().setResponseCode(500));
        service.queryFolloweeList(config, null, callback);
        assertEquals(500, ((TDSFriendError) await()).getCode());

        // A connection dropped before any reply gives code -1.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        service.queryFolloweeList(config, null, callback);
        assertEquals(-1, ((TDSFriendError) await()).getCode());
    }
}
