package com.tapsdk.friends.net;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * A GET that expects a JSON body. execute() sends it on a thread of its own and answers on the
 * main thread: the body to the Listener, or the HTTP status (-1 when the server can't be reached
 * or its body can't be read) and a message to the ErrorListener.
 */
public class JsonWithHeadRequest {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(int errorCode, String errorMsg);
    }

    private final String url;
    private final Listener<JSONObject> listener;
    private final ErrorListener errorListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsonWithHeadRequest(String url, Listener<JSONObject> listener, ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                send();
            }
        }).start();
    }

    private void send() {
        int status = -1;
        String message;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                status = code;
                message = connection.getResponseMessage();
            } else {
                Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
                final JSONObject json = new JSONObject(body.next());
                body.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(json);
                    }
                });
                return;
            }
        } catch (Exception e) {
            message = e.toString();
        }
        final int errorCode = status;
        final String errorMsg = message;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                errorListener.onErrorResponse(errorCode, errorMsg);
            }
        });
    }
}
